package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the Pangle (TT) ad SDK's entry point (an ad service, not rebuilt): init keeps the
 * config and reports success; the manager's ads answer "no ad".
 */
public class TTAdSdk {
    private static TTAdManager manager;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    /**
     * Never fails, unlike Pangle's init.
     */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        manager = new TTAdManager(config);
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
