package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.Collections;

/**
 * Stand-in for the GDT ad SDK (com.qq.e): loads native ads. Every load answers "no ad" on the
 * main thread, unless a test has set nextAdMs: then that load delivers one blank ad, a video of
 * that many milliseconds or an image ad for 0, and nextAdMs goes back to -1. A video loaded while
 * nextVideoFails is set fails to play, and nextVideoFails goes back to false.
 */
public class NativeUnifiedAD {
    public static int nextAdMs = -1;
    public static boolean nextVideoFails;

    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String appId, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void setVideoADContainerRender(int render) {
    }

    /**
     * count is ignored: at most one ad arrives, where the GDT SDK asks for count.
     */
    public void loadData(int count) {
        final int videoMs = nextAdMs;
        nextAdMs = -1;
        final boolean fails = nextVideoFails;
        nextVideoFails = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (videoMs < 0) {
                listener.onNoAD(new AdError(5004, "no ad"));
            } else {
                listener.onADLoaded(Collections.singletonList(new NativeUnifiedADData(videoMs, fails)));
            }
        });
    }
}
