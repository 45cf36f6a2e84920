package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the TT ad SDK's manager (an ad service, not rebuilt), holding the init config.
 */
public class TTAdManager {
    private final TTAdConfig config;

    TTAdManager(TTAdConfig config) {
        this.config = config;
    }
}
