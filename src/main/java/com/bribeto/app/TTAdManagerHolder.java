/*
 * Holds a once-only init of TTAdSdk and hands out its TTAdManager; get must be called after init
 * or it throws.
 */
package com.bribeto.app;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTAdManagerHolder {
    /**
     * Set right after TTAdSdk.init is called, not when the callback reports success, so it only
     * records that init was requested.
     */
    private static boolean sInit;

    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context,String appId){
        doInit(context,appId);
    }

    private static void doInit(Context context, String appId) {
        // Later calls keep the first appId and context.
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context,appId),new MyInitCallback());
            sInit = true;
        }
    }

    private static TTAdConfig buildConfig(Context context,String appId) {
        return new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true) 
                .appName("图云影视大全")
                .titleBarTheme(1)
                .allowShowNotify(true) 
                .allowShowPageWhenScreenLock(true) 
                .directDownloadNetworkType(4, 3) 
                .supportMultiProcess(false) 
                .build();
    }


}
