package com.qq.e.comm.managers;

import android.content.Context;

/**
 * Stand-in for the GDT ad SDK's start-up (an ad service, not rebuilt): records the app id; its ads
 * answer "no ad".
 */
public class GDTAdSdk {
    private static String appId;

    public static void init(Context context, String id) {
        appId = id;
    }
}
