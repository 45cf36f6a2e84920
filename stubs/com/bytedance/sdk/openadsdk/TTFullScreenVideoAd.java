package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Pangle ad SDK: a blank full-screen video ad; shown, it plays its length, then completes and closes. */
public class TTFullScreenVideoAd {
    private final int videoMs;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(int videoMs) {
        this.videoMs = videoMs;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** A blank ad offers no app to download. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * Draws nothing, unlike Pangle; only the listener hears the ad.
     */
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        listener.onAdShow();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            listener.onVideoComplete();
            listener.onAdClose();
        }, videoMs);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
