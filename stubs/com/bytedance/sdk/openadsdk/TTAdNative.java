package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): loads ads. Every load answers
 * "no ad" on the main thread, unless a test has set nextAdMs: then that load delivers one blank
 * ad (a full-screen video of that many milliseconds, or an express ad), and nextAdMs goes back
 * to -1.
 */
public class TTAdNative {
    public static int nextAdMs = -1;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * The slot is ignored here; Pangle loads what it asks for.
     */
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        final int videoMs = nextAdMs;
        nextAdMs = -1;
        handler.post(() -> {
            if (videoMs < 0) {
                listener.onError(20001, "no ad");
            } else {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(videoMs));
                listener.onFullScreenVideoCached();
            }
        });
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        final boolean fill = nextAdMs >= 0;
        nextAdMs = -1;
        handler.post(() -> {
            if (fill) {
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context)));
            } else {
                listener.onError(20001, "no ad");
            }
        });
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
