/*
 * Empty init callback for the ad SDK; success and failure are ignored.
 */
package com.bribeto.app;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public class MyInitCallback implements TTAdSdk.InitCallback {
    @Override
    public void success() {
    }

    @Override
    public void fail(int code, String msg) {
    }
}
