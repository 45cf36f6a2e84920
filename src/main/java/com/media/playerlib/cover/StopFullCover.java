/*
 * Shows a native express ad inside the player's pause cover and clears it on request. Receiver
 * event 7777 reads the "adtype" preference and either loads a NativeExpressAD through refreshAd,
 * whose results come back to this class's onADLoaded and onNoAD, or loads a TTNativeExpressAd
 * through loadListAd, whose results come back to anonymous listeners, or alternates between the
 * two using a second stored flag. Event 666 empties the container. Both load paths place one ad
 * view into adContent, which is looked up only in onReceiverBind, so binding must happen before
 * these events arrive. The previous ad of each kind is destroyed when a new one of that kind
 * loads.
 */
package com.media.playerlib.cover;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.lib.common.util.AppUtils;
import com.lib.common.util.SharePreferencesUtil;
import com.media.playerlib.R;
import com.bribeto.app.TTAdManagerHolder;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class StopFullCover extends BaseCover implements View.OnClickListener,NativeExpressAD.NativeExpressADListener, CompoundButton.OnCheckedChangeListener {
    private NativeExpressAD nativeExpressAD;
    private String TAG = "NativeExpressPicActivity";
    /**
     * Last NativeExpressAD view placed in adContent; kept so onADLoaded can destroy it before
     * showing the next one.
     */
    private NativeExpressADView nativeExpressADView;
    private boolean isPreloadVideo;


    /**
     * Inflated cover layout; its context is used for the rotation flag and the NativeExpressAD
     * request, so those calls work only after onCreateCoverView has run.
     */
    View root;


    public StopFullCover(Context context) {
        super(context);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public View onCreateCoverView(Context context) {
        root=View.inflate(context, R.layout.item_stop_ad_full_entity,null);

        return root;
    }

    @Override
    public int getCoverLevel() {
        return levelHigh(20);
    }
    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

        // Event 7777 requests a new ad; adType defaults to 1 when the preference is absent, and a
        // value other than 1, 2 or 3 loads nothing.
        if (eventCode==7777){
            int adType =  SharePreferencesUtil.getIntSharePreferences(getContext(),"adtype", 1);
            if (adType == 1) {
                refreshAd();
            }else if(adType == 2) {
                loadListAd("947380531");
            }else if (adType == 3) {
                //双貂轮训
                int nextAdType = SharePreferencesUtil.getIntSharePreferences(root.getContext(), "adlxtype_stop_full", 1);//1表示gdt,2表示下一次显示tt
                // The flag alternates: a stored 1 (or no value) writes 2 and loads the
                // NativeExpressAD, and a stored 2 loads the TTNativeExpressAd and writes back 1,
                // so three events in a row load NativeExpressAD, TTNativeExpressAd,
                // NativeExpressAD. Any other stored value loads nothing.
                if (nextAdType == 1) {
                    SharePreferencesUtil.setIntSharePreferences(root.getContext(), "adlxtype_stop_full", 2);

                    refreshAd();
                } else if (nextAdType == 2) {
                    loadListAd("947380531");
                    SharePreferencesUtil.setIntSharePreferences(root.getContext(), "adlxtype_stop_full", 1);

                }
            }

        } else if (eventCode==666){
            // Event 666 drops the ad view being shown but keeps the container for the next load.
            if (adContent.getChildCount()>0){
                adContent.removeAllViews();
            }
        }
    }

    private void refreshAd() {
        try {
            // Requests one ad sized by getMyADSize; the result arrives later in onADLoaded or
            // onNoAD on this object. Only NumberFormatException is caught, and it is logged as an
            // invalid size.
            nativeExpressAD = new NativeExpressAD(root.getContext(), getMyADSize(), "YOUR_GDT_APP_ID", getPosId(), this);
            nativeExpressAD.loadAD(1);

        } catch (NumberFormatException e) {
            Log.w(TAG, "ad size invalid.");
        }
    }

    private ADSize getMyADSize() {
        // With both flags at their initial true values this gives MATCH_PARENT by WRAP_CONTENT, so
        // full width with height fitted to the ad; clearing the flags gives a fixed 200 by 100.
        int adWidth = isAdFullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : 200;
        int adHeight = isAdAutoHeight ? ViewGroup.LayoutParams.WRAP_CONTENT : 100;

        return new ADSize(adWidth, adHeight);
    }
    private boolean isAdAutoHeight = true;
    private boolean isAdFullWidth=true;
    /**
     * Ad host view, assigned only in onReceiverBind; every load and clear path writes into it.
     */
    FrameLayout adContent;
    @Override
    public void onNoAD(AdError error) {
        Log.i(
                TAG,
                String.format("onNoAD, error code: %d, error msg: %s", error.getErrorCode(),
                        error.getErrorMsg()));
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        Log.i(TAG, "onADLoaded: " + adList.size());
        // 释放前一个展示的NativeExpressADView的资源
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }

        // The container is made visible and emptied so the new ad ends up as its only child.
        if (adContent.getVisibility() != View.VISIBLE) {
            adContent.setVisibility(View.VISIBLE);
        }
        if (adContent.getChildCount() > 0) {
            adContent.removeAllViews();
        }

        nativeExpressADView = adList.get(0);
        // A video ad is the only type that can leave isPreloadVideo set. Since the field
        // starts false, the ad is added and rendered in every case shown here.
        if (nativeExpressADView.getBoundData().getAdPatternType() != AdPatternType.NATIVE_VIDEO) {
            isPreloadVideo = false;
        }

        if (!isPreloadVideo) {
            adContent.addView(nativeExpressADView);
            nativeExpressADView.render();
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {

    }


    @Override
    public void onRenderFail(NativeExpressADView adView) {

    }

    @Override
    public void onADExposure(NativeExpressADView adView) {

    }

    @Override
    public void onADClicked(NativeExpressADView adView) {

    }


    @Override
    public void onADClosed(NativeExpressADView adView) {
        Log.i(TAG, "onADClosed");
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView adView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView adView) {

    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    // 1：始终自动播放；0：仅WIFI下自动播放；2：不自动播放
    public static int getVideoPlayPolicy(int autoPlayPolicy, Context context) {
        // Maps a requested policy to the effective one: 1 stays 1, 2 stays 2, and 0 becomes 1 only
        // while a Wi-Fi network reports connected, else 2, so 0 on mobile data returns 2. Any
        // other input returns 0.
        if (autoPlayPolicy == 1) {
            return 1;
        } else if (autoPlayPolicy == 0) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return wifiNetworkInfo != null && wifiNetworkInfo.isConnected() ? 1 : 2;
        } else if (autoPlayPolicy == 2) {
            return 2;
        }
        return 0;
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();

        getView();
        // adContent is assigned here and nowhere else, so ad events handled before the cover is
        // bound would find it null.
        adContent = findViewById(R.id.stopwebview);
    }
    @Override
    public void onClick(View v) {

    }

    /**
     * Current TTNativeExpressAd; replaced, with the old one destroyed, on each non-empty load in
     * loadListAd.
     */
    private TTNativeExpressAd mTTAd;


    private void bindAdListener(TTNativeExpressAd ad) {
        // A successful render swaps the container's content for the rendered view, and a click
        // removes the ad.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                adContent.removeAllViews();
            }


            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                adContent.removeAllViews();
                adContent.addView(view);

            }

        });

    }

    private void loadListAd(String adid) {

        // Asks for one express ad with deep links allowed and an accepted size of 400 by 230.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adid)
                .setSupportDeepLink(true)
                .setAdCount(1).setExpressViewAcceptedSize(400, 230)
                .build();

        // The TTAdNative instance sits in a static AppUtils field shared with the other covers, so
        // the SDK is initialized and the instance created only when that field is still null.
        if (AppUtils.mTTAdNative == null) {
            TTAdManagerHolder.init(getContext(), "YOUR_TT_APP_ID");
            AppUtils.mTTAdNative = TTAdManagerHolder.get().createAdNative(getContext());
        }
        AppUtils.mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                adContent.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result is ignored, leaving any current ad in place.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                mTTAd = ads.get(0);
                // The interaction listener is attached before render() so that onRenderSuccess can
                // place the view into adContent.
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });

    }

    private String getPosId() {
          return "5051632725274816";

    }

}
