/*
 * Plays a reward video ad when asked and resumes the player afterwards. Event 1016 builds a new
 * RewardVideoAD with this class as its listener and starts loading it. onADLoad then shows the ad
 * only if it has not been shown and is more than a minute from expiry. Each other outcome handled
 * here, closing, an error, or a stale or already shown ad, calls playMovie, which hides the cover,
 * sends event 1015 and requests resume.
 */
package com.media.playerlib.cover;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.media.playerlib.R;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class TXAdCover extends BaseCover implements OnTimerUpdateListener, RewardVideoADListener, AdapterView.OnItemSelectedListener {

    private static final String TAG = TXAdCover.class.getSimpleName();
    View root;
    private RewardVideoAD rewardVideoAD;
    private boolean adLoaded;// 广告是否已加载完毕，后续才能调用showAD
    private boolean videoCached;// 视频是否已缓存完毕
    public TXAdCover(Context context) {
        super(context);
    }
    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {

    }
    @Override
    public void onTimerUpdate(int currentPosition, int duration, int bufferingPersent) {

    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

        setLoadingState(false);
    }


    @Override
    public View onCreateCoverView(Context context) {
        root = View.inflate(context, R.layout.layout_ad_cover, null);
        root.setVisibility(View.GONE);
        return root;
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
    }

    private void setLoadingState(boolean isLoading) {


    }
    @Override
    public void onADLoad() {

        adLoaded = true;// 广告加载成功，可调用show方法
        // The ad is shown only if it has not been shown and the current elapsed time is more than
        // 60000 ms before its expiry timestamp: with expiry 500000, a load at 430000 shows the ad
        // (430000 < 440000), while one at 445000 goes straight to playMovie.
        if (adLoaded) {
            if (adLoaded && rewardVideoAD != null) {// 在SDK的回调接口中，应当检查show时间的有效性
                if (!rewardVideoAD.hasShown()) {
                    long delta = 60000;// 距过期不足一分钟则不再展示
                    if (SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - delta)) {
                        rewardVideoAD.showAD();
                    } else {
                        playMovie();
                    }
                } else {
                    playMovie();
                }
            } else {
                playMovie();
            }

        }else {
            playMovie();

        }
    }

    @Override
    public void onADShow() {

    }

    @Override
    public void onADExpose() {

    }

    @Override
    public void onReward(Map<String, Object> map) {

    }

    @Override
    public void onADClick() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onADClose() {
       playMovie();
    }

    @Override
    public void onError(AdError adError) {
       // Load or play failures also resume the movie, so an error does not leave the player
       // waiting behind the cover.
       playMovie();
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
        if (eventCode==1016){
            // 注意：onADLoad()之后，才可以调用showAD
            rewardVideoAD = new RewardVideoAD(getContext(), getPosID(), this, false);// 此时仅加载广告，并未播放
            adLoaded = false;
            videoCached=false;
            rewardVideoAD.loadAD();
        }

    }


    private String getPosID() {
        return "7092173419349009";
    }



    @Override
    public void onVideoCached() {

      videoCached=true;//视频缓存完成

    }

    private void playMovie(){
        //隐藏广告层并恢复播放
        setCoverVisibility(View.GONE);
        notifyReceiverEvent(1015,null);
        requestResume(null);

    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
