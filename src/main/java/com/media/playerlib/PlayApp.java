package com.media.playerlib;

import android.app.Application;

/**
 * The player module's start-up: keeps the application for the player's parts that need a context
 * outside an activity.
 */
public class PlayApp {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        // Null until init has been called.
        return app;
    }
}
