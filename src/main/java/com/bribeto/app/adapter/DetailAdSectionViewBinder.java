/*
 * Fills a detail-page list row with one native express ad, chosen on each bind by AppUtils.AdType:
 * 1 loads from the com.qq.e NativeExpressAD SDK, 2 from the bytedance TTAdNative SDK, and 3
 * alternates between them through a shared-preference flag. Both loads are asynchronous and finish
 * in callbacks. The qq.e callbacks write into myholder, which is the holder from the most recent
 * bind, and they share nativeExpressADView and isPreloadVideo across every row this binder serves.
 * The bytedance path instead captures the holder passed to loadListAd. SDK contexts come from
 * root, the row that was inflated last.
 */
package com.bribeto.app.adapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lib.common.util.AppUtils;
import com.lib.common.util.SharePreferencesUtil;
import com.bribeto.app.R;
import com.bribeto.app.TTAdManagerHolder;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class DetailAdSectionViewBinder extends ItemViewBinder<DetailAdSection, DetailAdSectionViewBinder.ViewHolder>
        implements View.OnClickListener, NativeExpressAD.NativeExpressADListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Rebuilt on every refreshAd call, with this binder as its listener.
     */
    private NativeExpressAD nativeExpressAD;
    /**
     * Ad view currently placed in the container; onADLoaded destroys it before replacing it, and
     * onVideoCached re-adds it when preloading.
     */
    private NativeExpressADView nativeExpressADView;
    private String TAG = "NativeExpressPicActivity";
    /**
     * With both size flags true, getMyADSize returns FULL_WIDTH by AUTO_HEIGHT; the 400 and 150
     * values apply only when a flag is false.
     */
    private boolean isAdFullWidth = true;
    private boolean isAdAutoHeight = true;
    /**
     * When true, a video ad is added and rendered only after onVideoCached instead of in
     * onADLoaded; onClick and non-video ads reset it to false.
     */
    private boolean isPreloadVideo;
    /**
     * Replaced with a new instance on every loadListAd call.
     */
    public TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;
    /**
     * Set in onCreateViewHolder, so it holds the most recently inflated row; its context is used
     * for SDK calls and preferences.
     */
    View root;
    /**
     * Set on every bind; the qq.e callbacks fill whichever holder was bound last.
     */
    ViewHolder myholder;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        root = inflater.inflate(R.layout.item_detail_ad_entity, parent, false);
        return new ViewHolder(root);

    }

    /**
     * Every bind starts a new network load, with no reuse across rebinds. In mode 3, "adlxtype_bf"
     * defaults to 1. The first bind stores 2 and loads a qq.e ad, the next reads 2, loads a
     * bytedance ad and stores 1, and so on. A stored value other than 1 or 2, or an AdType outside
     * 1–3, loads nothing.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DetailAdSection item) {
        this.myholder = holder;
        if (AppUtils.AdType == 1) {
            refreshAd();
        } else if (AppUtils.AdType == 2) {
            // 穿山甲广告;
            loadListAd("947380550", holder);
        } else if (AppUtils.AdType == 3) {
            // 两种广告轮流展示
            int nextAdType = SharePreferencesUtil.getIntSharePreferences(root.getContext(), "adlxtype_bf", 1);
            if (nextAdType == 1) {
                SharePreferencesUtil.setIntSharePreferences(root.getContext(), "adlxtype_bf", 2);
                refreshAd();
            } else if (nextAdType == 2) {
                loadListAd("947380550", holder);
                SharePreferencesUtil.setIntSharePreferences(root.getContext(), "adlxtype_bf", 1);
            }

        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        FrameLayout adContent;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            adContent = itemView.findViewById(R.id.webview);
        }
    }

    /**
     * Clears the preload flag so the next loaded ad is shown at once, then requests a new ad.
     */
    @Override
    public void onClick(View view) {
        isPreloadVideo = false;
        refreshAd();
    }

    /**
     * Results arrive in onNoAD or onADLoaded; loadAD(1) asks for a single ad. Only
     * NumberFormatException is caught and logged as an invalid size, and any other exception
     * propagates.
     */
    private void refreshAd() {
        try {
            nativeExpressAD = new NativeExpressAD(root.getContext(), getMyADSize(), "YOUR_GDT_APP_ID", getPosId(), this);
            nativeExpressAD.loadAD(1);
        } catch (NumberFormatException e) {
            Log.w(TAG, "ad size invalid.");
        }
    }

    /**
     * Example: isAdFullWidth false and isAdAutoHeight true gives ADSize(400, AUTO_HEIGHT).
     */
    private ADSize getMyADSize() {
        int inputWidth = isAdFullWidth ? ADSize.FULL_WIDTH : 400;
        int inputHeight = isAdAutoHeight ? ADSize.AUTO_HEIGHT : 150;
        return new ADSize(inputWidth, inputHeight);
    }

    /**
     * Builds "title:…,desc:…,patternType:…" and appends the player state for NATIVE_VIDEO ads. It
     * logs eCPM as a side effect and returns null when the view has no bound data.
     */
    private String getAdInfo(NativeExpressADView nativeExpressADView) {
        AdData adData = nativeExpressADView.getBoundData();
        if (adData != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("title:").append(adData.getTitle()).append(",");
            infoBuilder.append("desc:").append(adData.getDesc()).append(",");
            infoBuilder.append("patternType:").append(adData.getAdPatternType());
            if (adData.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                infoBuilder.append(", video info: ");
                AdData.VideoPlayer videoPlayer = adData.getProperty(AdData.VideoPlayer.class);
                infoBuilder.append(getVideoInfo(videoPlayer));
            }
            Log.d(TAG, "eCPM = " + adData.getECPM() + " , eCPMLevel = " + adData.getECPMLevel() + " , videoDuration = " + adData.getVideoDuration());
            return infoBuilder.toString();
        }

        return null;

    }

    /**
     * Returns null for a null player, otherwise "{state:…,duration:…,position:…}".
     */
    private String getVideoInfo(AdData.VideoPlayer videoPlayer) {

        if (videoPlayer != null) {
            return "{state:" + videoPlayer.getVideoState() + ",duration:" + videoPlayer.getDuration() + ",position:" + videoPlayer.getCurrentPosition() + "}";

        }
        return null;

    }

    @Override
    public void onNoAD(AdError adError) {
        Log.i(TAG, String.format("onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
    }

    /**
     * Order matters: destroy the previous ad view, make the container visible again in case
     * onADClosed hid it, and clear old children before adding the first ad. get(0) requires a
     * non-empty list.
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {

        Log.i(TAG, "onADLoaded: " + adList.size());
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        if (myholder.adContent.getVisibility() != View.VISIBLE) {
            myholder.adContent.setVisibility(View.VISIBLE);
        }
        if (myholder.adContent.getChildCount() > 0) {
            myholder.adContent.removeAllViews();
        }
        nativeExpressADView = adList.get(0);
        Log.i(TAG, "onADLoaded, video info: " + getAdInfo(nativeExpressADView));
        // Video ads get the media listener so onVideoCached can attach them when preloading, while
        // non-video ads clear the flag so they display immediately below.
        if (nativeExpressADView.getBoundData().getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
            nativeExpressADView.setMediaListener(mediaListener);
            if (isPreloadVideo) {
                nativeExpressADView.preloadVideo();
            }
        } else {
            isPreloadVideo = false;
        }
        // When preloading a video, adding and rendering are deferred to onVideoCached.
        if (!isPreloadVideo) {
            myholder.adContent.addView(nativeExpressADView);
            nativeExpressADView.render();
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
    }

    /**
     * Empties and hides the container; the next onADLoaded makes it visible again.
     */
    @Override
    public void onADClosed(NativeExpressADView adView) {
        Log.i(TAG, "onADClosed");
        if (myholder.adContent != null && myholder.adContent.getChildCount() > 0) {
            myholder.adContent.removeAllViews();
            myholder.adContent.setVisibility(View.GONE);
        }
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

    /**
     * Maps a policy to a result. 1 gives 1 and 2 gives 2. 0 gives 1 if Wi-Fi is connected,
     * otherwise 2, and a null Wi-Fi NetworkInfo counts as not connected. Any other input gives 0.
     */
    public static int getVideoPlayPolicy(int videoPolicy, Context context) {
        int result = 0;
        if (videoPolicy == 1) {
            result = 1;
        } else if (videoPolicy == 0) {
            NetworkInfo wifiInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiInfo != null && wifiInfo.isConnected()) {
                result = 1;
            } else {
                result = 2;
            }
        } else if (videoPolicy == 2) {
            result = 2;
        }
        return result;
    }

    /**
     * Every callback only logs, except onVideoCached, which finishes the deferred display.
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView adView) {
            Log.i(TAG, "onVideoInit: " + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView adView) {
            Log.i(TAG, "onVideoLoading");
        }

        // Completes a preload started in onADLoaded by replacing the container's children with the
        // stored ad view and rendering it. It does nothing when preloading is off, since the view
        // was already added.
        @Override
        public void onVideoCached(NativeExpressADView adView) {
            Log.i(TAG, "onVideoCached");
            if (isPreloadVideo && nativeExpressADView != null) {
                if (myholder.adContent.getChildCount() > 0) {
                    myholder.adContent.removeAllViews();
                }
                myholder.adContent.addView(nativeExpressADView);
                nativeExpressADView.render();
            }
        }

        @Override
        public void onVideoReady(NativeExpressADView adView, long videoDuration) {
            Log.i(TAG, "onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView adView) {
            Log.i(TAG, "onVideoStart: " + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView adView) {
            Log.i(TAG, "onVideoPause: " + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView adView) {
            Log.i(TAG, "onVideoComplete: " + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoError(NativeExpressADView adView, AdError adError) {
            Log.i(TAG, "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView adView) {
            Log.i(TAG, "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView adView) {
            Log.i(TAG, "onVideoPageClose");
        }
    };

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    /**
     * The myholder parameter hides the field, so rendered views go to the holder captured at load
     * time; only onRenderSuccess acts, replacing the container's content with the rendered view.
     */
    private void bindAdListener(TTNativeExpressAd mTTAd, ViewHolder myholder) {

        mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                myholder.adContent.removeAllViews();

                //返回view的宽高 单位 dp
                myholder.adContent.addView(view);
            }
        });
    }

    /**
     * Requests one express ad at an accepted width of 400 with height 0, using a fresh TTAdNative
     * and a permission request first. On error the container is emptied, and a null or empty
     * result is ignored. Otherwise the first ad gets its listener before render(), so the render
     * callbacks have a receiver, and the view appears in onRenderSuccess.
     */
    private void loadListAd(String id, ViewHolder myholder) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id) //广告位id 详情页广告
                .setSupportDeepLink(true)
                //模板广告需要设置期望个性化模板广告的大小,单位dp
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(400, 0) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();

        mTTAdNative = TTAdManagerHolder.get().createAdNative(root.getContext());
        TTAdManagerHolder.get().requestPermissionIfNecessary(root.getContext());
        //调用feed广告异步请求接口
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                myholder.adContent.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                bindAdListener(mTTAd, myholder);
                mTTAd.render();

            }
        });
    }
    /**
     * Fixed placement id passed to each NativeExpressAD request.
     */
    private String getPosId() {
        return "8061235795670819";
    }
}
