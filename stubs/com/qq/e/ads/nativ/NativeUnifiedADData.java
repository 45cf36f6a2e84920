package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the GDT ad SDK: a blank native ad, an image ad when it has no video length. Bound
 * to a media view, its video starts and completes after its length unless stopped or destroyed
 * first, or fails at once when it was made to fail.
 */
public class NativeUnifiedADData {
    private final int videoMs;
    private final boolean fails;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NativeADMediaListener mediaListener;
    private final Runnable complete = () -> mediaListener.onVideoCompleted();

    NativeUnifiedADData(int videoMs, boolean fails) {
        this.videoMs = videoMs;
        this.fails = fails;
    }

    public int getAdPatternType() {
        return videoMs > 0 ? 2 : 1;
    }

    public int getVideoDuration() {
        return videoMs;
    }

    public String getImgUrl() {
        return null;
    }

    public List<String> getImgList() {
        return Collections.emptyList();
    }

    public String getTitle() {
        return "";
    }

    public String getDesc() {
        return "";
    }

    public int getPictureWidth() {
        return 0;
    }

    public int getPictureHeight() {
        return 0;
    }

    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return "";
    }

    public void preloadVideo(VideoPreloadListener listener) {
        handler.post(listener::onVideoCached);
    }

    /**
     * Empty in this stub: no views are bound, so no exposure or click is reported, unlike the SDK.
     */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickableViews) {
    }

    /**
     * The listener is dropped, so none of its events ever fire in this stub.
     */
    public void setNativeAdEventListener(NativeADEventListener listener) {
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        mediaListener = listener;
        listener.onVideoInit();
        if (fails) {
            listener.onVideoError(new AdError(5001, "video failed"));
            return;
        }
        listener.onVideoReady();
        listener.onVideoStart();
        handler.postDelayed(complete, videoMs);
    }

    public void setVideoMute(boolean mute) {
    }

    /**
     * Does nothing here: a video halted by stopVideo never restarts or completes.
     */
    public void resume() {
    }

    public void stopVideo() {
        handler.removeCallbacks(complete);
        if (mediaListener != null) {
            mediaListener.onVideoStop();
        }
    }

    public void destroy() {
        handler.removeCallbacks(complete);
    }
}
