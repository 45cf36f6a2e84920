/*
 * Plays a full-screen video ad over the player and then hands control back to it. Receiver event
 * 1016 makes sure the shared TTAdNative exists and calls loadAd. loadAd's listener stores the
 * loaded ad, attaches interaction and download listeners, and shows the ad once the no-argument
 * cached callback fires. A load error and the ad's close callback both go through playMovie, which
 * hides the cover, sends event 1015 to the other receivers and asks the player to resume.
 */
package com.media.playerlib.cover;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.lib.common.util.AppUtils;
import com.media.playerlib.R;
import com.bribeto.app.TTAdManagerHolder;

public class TTAdCover extends BaseCover implements OnTimerUpdateListener {
    private static final String TAG = "FullScreenVideoActivity";
    /**
     * Ad from the latest load; set to null right after it is shown, so a later cached callback
     * cannot show it a second time.
     */
    private TTFullScreenVideoAd mttFullVideoAd;
    View root;
    /**
     * While false, loadAd builds a slot with only the code id and no accepted size.
     */
    private boolean mIsExpress = false; //是否请求模版广告

    private boolean mIsLoaded = false;
    /**
     * Set when a download of the advertised app becomes active and reset when the download goes
     * idle.
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * Kept because showing the ad casts it to Activity, so the cover must be built with an
     * Activity context.
     */
    private Context context;
    public TTAdCover(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        setLoadingState(false);

    }

    @Override
    public View onCreateCoverView(Context context) {
        root = View.inflate(context, R.layout.layout_ad_cover, null);
        // The cover starts hidden; playMovie sets it to GONE again after the ad.
        root.setVisibility(View.GONE);
        return root;
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
    }

    @Override
    public void onTimerUpdate(int currentPosition, int duration, int bufferingPersent) {

    }
    private void setLoadingState(boolean isLoading) {

    }


    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
        // Event 1016 starts the ad flow with a fixed code id, creating the static shared
        // TTAdNative first if it is still null.
        if (eventCode==1016){
            if (AppUtils.mTTAdNative == null) {
                TTAdManagerHolder.init(getContext(), "YOUR_TT_APP_ID");
                AppUtils.mTTAdNative = TTAdManagerHolder.get().createAdNative(getContext());
            }
            loadAd("947380847", 1);

        }
    }

    private void loadAd(String codeId, int orientation) {
        //创建全屏广告请求参数AdSlot
        AdSlot adSlot = null;
        if (mIsExpress) {
            //设置广告宽高
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setExpressViewAcceptedSize(500, 500)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .build();
        }

        // On the event path the instance already exists, so this block runs only when loadAd is
        // reached while the shared field is still null.
        if (AppUtils.mTTAdNative == null) {
            TTAdManagerHolder.init(getContext(), "YOUR_TT_APP_ID");
            AppUtils.mTTAdNative = TTAdManagerHolder.get().createAdNative(getContext());
        }
        //请求广告
        AppUtils.mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed request skips the ad and resumes the movie straight away.
                playMovie();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                mttFullVideoAd = ad;
                // The ad is not shown here; showing waits for onFullScreenVideoCached.
                mIsLoaded = false;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {

                        // Closing the ad is the path back to the movie.
                        playMovie();

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {

                // mIsLoaded is set just before the check, so only a null ad stops the show, for
                // example when it was already shown and cleared.
                mIsLoaded=true;
                if (mttFullVideoAd != null && mIsLoaded) {
                    //在获取到广告后展示
                    mttFullVideoAd.showFullScreenVideoAd(((Activity)context), TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    mttFullVideoAd = null;
                }

            }

            // This variant does nothing; only the no-argument callback shows the ad.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });

    }

    /**
     * Shared exit path: hide the cover, send event 1015 to the other receivers, then request
     * resume with no bundle, in that order.
     */
    private void playMovie(){
        //隐藏广告层并恢复播放
        setCoverVisibility(View.GONE);
        notifyReceiverEvent(1015,null);
        requestResume(null);

    }

    private String getPosID() {
        return "3091236970941348";

    }


}
