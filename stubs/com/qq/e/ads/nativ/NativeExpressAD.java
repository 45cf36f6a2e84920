package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the GDT ad SDK (com.qq.e): loads express (ready-drawn) ads. Every load answers
 * "no ad" on the main thread, unless a test has set nextAdMs to 0 or more: then that load delivers
 * one blank picture ad, and nextAdMs goes back to -1.
 */
public class NativeExpressAD {
    public static int nextAdMs = -1;

    private final Context context;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String appId, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * count is ignored: at most one ad arrives, where the GDT SDK asks for count ads.
     */
    public void loadAD(int count) {
        final boolean fill = nextAdMs >= 0;
        nextAdMs = -1;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                listener.onADLoaded(Collections.singletonList(new NativeExpressADView(context, listener)));
            } else {
                listener.onNoAD(new AdError(5004, "no ad"));
            }
        });
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> adList);

        void onRenderFail(NativeExpressADView adView);

        void onRenderSuccess(NativeExpressADView adView);

        void onADExposure(NativeExpressADView adView);

        void onADClicked(NativeExpressADView adView);

        void onADClosed(NativeExpressADView adView);

        void onADLeftApplication(NativeExpressADView adView);

        void onADOpenOverlay(NativeExpressADView adView);

        void onADCloseOverlay(NativeExpressADView adView);
    }
}
