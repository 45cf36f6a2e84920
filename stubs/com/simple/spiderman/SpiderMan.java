package com.simple.spiderman;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the SpiderMan crash-display library (not served on Maven Central): installs a handler
 * that logs an uncaught crash, then hands it to the handler that was there before.
 */
public class SpiderMan {
    private static SpiderMan instance;
    private int theme;

    public static SpiderMan init(Application application) {
        if (instance == null) {
            instance = new SpiderMan();
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            // Logs only; the real library opens a crash screen.
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                Log.e("SpiderMan", "crash in " + application.getPackageName(), e);
                if (previous != null) previous.uncaughtException(thread, e);
            });
        }
        return instance;
    }

    /** The theme of the crash screen. */
    public SpiderMan setTheme(int theme) {
        this.theme = theme;
        return this;
    }
}
