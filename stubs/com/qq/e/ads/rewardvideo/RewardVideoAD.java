package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ad SDK (com.qq.e): a reward video ad. A load answers "no ad" on the main
 * thread, unless a test has set nextAdMs: then it loads one blank video of that many milliseconds
 * (nextAdMs goes back to -1), valid for 30 minutes from the request. Shown, it plays its length,
 * then completes and closes.
 */
public class RewardVideoAD {
    public static int nextAdMs = -1;

    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int videoMs;
    private long expireTimestamp;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    public void loadAD() {
        videoMs = nextAdMs;
        nextAdMs = -1;
        expireTimestamp = SystemClock.elapsedRealtime() + 30 * 60 * 1000;
        handler.post(() -> {
            if (videoMs < 0) {
                listener.onError(new AdError(5004, "no ad"));
            } else {
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public boolean hasShown() {
        return shown;
    }

    /** In SystemClock.elapsedRealtime() time. */
    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void showAD() {
        shown = true;
        listener.onADShow();
        // onReward and onADExpose never fire here; the GDT SDK calls both during a shown ad.
        handler.postDelayed(() -> {
            listener.onVideoComplete();
            listener.onADClose();
        }, videoMs);
    }
}
