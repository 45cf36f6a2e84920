package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the TT ad SDK's manager (an ad service, not rebuilt), holding the init config.
 */
public class TTAdManager {
    private final TTAdConfig config;

    TTAdManager(TTAdConfig config) {
        this.config = config;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The stand-in's blank ads need no permission. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
