/*
 * Shows a native ad over the player before the movie plays, with a countdown and a skip control,
 * then hands playback back. Event 1016 starts a round: loadAd asks the ad manager for one ad, and
 * onADLoaded pauses the player and passes the ad through AdHandler to initAd, which may cache the
 * video before showAd renders and binds it. Video ads start the countdown from onVideoStart, and
 * other ads start it by posting a Runnable. The first countdown leads into showSkipCountdown, and
 * playMovie ends a round, whether the ad ran or failed, by releasing the ad, sending event 1015
 * and asking the player to resume. The flags canCutDown, canJump and isJump are shared by the
 * countdowns, the skip tap and the SDK callbacks, and decide which of them may still end the
 * round.
 */
package com.media.playerlib.cover;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.media.playerlib.R;
import com.media.playerlib.manager.RxCountDown;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.VideoPreloadListener;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 播放前展示广告的遮罩层
 */
public class AdCover extends BaseCover implements OnTimerUpdateListener, NativeADUnifiedListener {

    private static final String TAG = "NativeADUnifiedSample";

    /**
     * onADLoaded reads only index 0 of the returned list, so a larger count would fetch ads that
     * are never shown.
     */
    private static final int AD_COUNT = 1; // 请求广告的条数
    /**
     * Built in onReceiverBind with this cover as its listener, so request results arrive in
     * onADLoaded or onNoAD; loadAd skips the request while it is null.
     */
    private NativeUnifiedAD mAdManager;
    private TextView timeCut;
    private RelativeLayout mADInfoContainer;
    private NativeAdContainer mContainer;
    private AQuery mAQuery;
    private MediaView mMediaView;
    private ImageView mImagePoster;
    /**
     * The ad in use. loadAd, onDestroy and playMovie destroy it and null it, and resetAdViews and
     * onResume do nothing while it is null.
     */
    private NativeUnifiedADData mAdData;
    private ViewGroup btn_container;
    private Button btn_showad;
    View root;
    private static final int MSG_INIT_AD = 0;
    private static final int MSG_VIDEO_START = 1;
    /**
     * A default Handler, bound to the looper of the thread that builds the cover. It carries the
     * loaded ad into initAd and, for video ads, swaps the poster for the media view.
     */
    private AdHandler mHandler = new AdHandler();
    /**
     * Ad length in whole seconds. onVideoStart sets it from the SDK duration, and non-video ads
     * set it to 0. showSkipCountdown takes 5 from it in place.
     */
    private int videoTime = 0;

    public AdCover(Context context) {
        super(context);
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        setLoadingState(false);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
        // canCutDown, isJump and canJump are set back before loading, because an earlier ad left
        // them set. Otherwise the new countdown's takeWhile would stop at once, a skip would work
        // at once, and the countdown's end would not resume the movie.
        if (eventCode == 1016) {
            canCutDown = true;
            isJump = false;
            canJump = false;
            // root is hidden when created, so it has to be shown here before the ad loads.
            root.setVisibility(View.VISIBLE);
            loadAd(false);

        } else if (eventCode == 9999) {
            // Event 9999 only resumes the held ad through onResume, which does nothing when no ad
            // is held.
            onResume();
        } else if (eventCode == 8888) {
            // Event 8888 ends the ad without playMovie, so no 1015 event is sent and requestResume
            // is not called on this path.
            onDestroy();
            root.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateCoverView(Context context) {
        // Inflated with no parent and kept hidden until event 1016 shows it.
        root = View.inflate(context, R.layout.layout_ad_cover, null);
        root.setVisibility(View.GONE);
        return root;
    }


    @Override
    public int getCoverLevel() {
        return levelHigh(20);
    }

    private boolean mPlayMute = true;
    /**
     * Set by loadAd and read by initAd. When true, a video ad caches its material before showAd
     * runs.
     */
    private boolean mPreloadVideo = false;
    /**
     * Guards against overlapping requests: loadAd sets it and returns early while it is set, and
     * only onADLoaded and onNoAD clear it.
     */
    private boolean mLoadingAd = false;
    /**
     * Turns true once the movie has been or is being resumed: on a skip, video end or error, no
     * ad, a failed cache, or onDestroy with an ad held. The skip countdown's end checks it, so
     * playMovie does not run a second time.
     */
    private Boolean isJump = false;
    /**
     * Starts the first countdown for non-video ads, which have no onVideoStart callback to start
     * it.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        public void run() {
            timeCut.setVisibility(View.VISIBLE);
            showFirstCountdown();
        }
    };
    /**
     * Turns true when the first countdown completes. Until then a tap on timeCut does nothing.
     */
    private Boolean canJump = false;

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        getView();
        timeCut = findViewById(R.id.time_cut);
        initView();
        mAdManager = new NativeUnifiedAD(getContext(), "YOUR_APP_ID", getPosId(), this);
        // An input of 1 always maps to 1 in getVideoPlayPolicy, so the WiFi check there is not
        // reached from here.
        int videoPlayPolicy = getVideoPlayPolicy(1, getContext());
        mAdManager.setVideoPlayPolicy(videoPlayPolicy);
        // 视频广告容器由 SDK 渲染
        mAdManager.setVideoADContainerRender(2);
    }

    /**
     * The views come from the layout inflated in onCreateCoverView. AQuery is rooted at R.id.root,
     * so the id lookups in renderAdUi and resetAdViews search under it.
     */
    private void initView() {
        mMediaView = findViewById(R.id.gdt_media_view);
        mImagePoster = findViewById(R.id.img_poster);
        mContainer = findViewById(R.id.native_ad_container);
        mAQuery = new AQuery(findViewById(R.id.root));
    }

    /**
     * Pauses the player as soon as a response arrives, and playMovie holds the matching
     * requestResume. The ad is stored in mAdData and then posted to mHandler, so initAd runs on
     * the handler's looper rather than inside this callback.
     */
    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        mLoadingAd = false;
        setCoverVisibility(View.VISIBLE);
        requestPause(null);
        if (list != null && list.size() > 0) {
            Message message = Message.obtain();
            message.what = MSG_INIT_AD;
            mAdData = list.get(0);
            message.obj = mAdData;
            mHandler.sendMessage(message);
        }
    }


    /**
     * Same as onShowAdClicked but with needBindMediaView true, so a video ad's material is cached
     * before it is shown.
     */
    public void onPreloadVideoClicked(View view) {
        loadAd(true);
    }

    public void onShowAdClicked(View view) {
        loadAd(false);
    }

    /**
     * Starts one ad request unless one is already in flight. resetAdViews has to run before the
     * old ad is destroyed and nulled, because it reads that ad's pattern type to know which views
     * to clear.
     */
    private void loadAd(boolean needBindMediaView) {
        if (mLoadingAd) {
            return;
        }
        mLoadingAd = true;
        resetAdViews();
        if (mAdData != null) {
            mAdData.destroy(); // 在新拉广告时，需要销毁掉原有广告
            mAdData = null;
        }
        mPreloadVideo = needBindMediaView;
        if (mAdManager != null) {
            mAdManager.loadData(AD_COUNT);
        }
    }

    /**
     * Called from AdHandler with the ad stored by onADLoaded. Every branch ends in showAd, or in
     * playMovie when caching fails.
     */
    private void initAd(final NativeUnifiedADData ad) {
        // 视频广告：需要预加载时先缓存视频素材再展示
        if (ad.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
            if (mPreloadVideo) {
                Toast.makeText(getContext(), "正在加载视频素材", Toast.LENGTH_SHORT).show();
                // With preloading, showAd runs only once the video is cached. A cache failure goes
                // back to the movie, as onNoAD does.
                ad.preloadVideo(new VideoPreloadListener() {
                    @Override
                    public void onVideoCached() {
                        Log.d(TAG, "onVideoCached");
                        showAd(ad);
                    }

                    @Override
                    public void onVideoCacheFailed(int errCode, String msg) {
                        Log.d(TAG, "onVideoCacheFailed : " + msg);
                        isJump = true;
                        playMovie();
                    }
                });
            } else {
                showAd(ad);
            }
        } else {
            showAd(ad);
        }
    }

    /**
     * Checked by takeWhile in both countdowns. Once it is false, the running countdown completes
     * at its next value, and that runs its completion action. onDestroy clears it and event 1016
     * sets it again.
     */
    private Boolean canCutDown = true;

    /**
     * Shows each value of a 3-step countdown in timeCut; its completion then enables skipping and
     * chains into showSkipCountdown. takeWhile ends the stream by completing, so a stop through
     * canCutDown still runs that completion.
     */
    private void showFirstCountdown() {

        Observable<Integer> integerObservable = RxCountDown.countdown(3)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .takeWhile(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer integer) throws Exception {
                        return canCutDown;
                    }
                });

        integerObservable.subscribe(
                        new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                timeCut.setText("  " + integer + "  ");
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        },
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                canJump = true;
                                showSkipCountdown();
                            }
                        });
    }

    /**
     * Counts down the rest of the ad after the first countdown. For a 15-second video, videoTime
     * becomes 10 and timeCut shows the skip label with each value. At the end the movie resumes
     * unless isJump shows it already has. At 5 seconds or less, including 0 for non-video ads, the
     * movie resumes at once.
     */
    private void showSkipCountdown() {

        if (videoTime > 5) {
            videoTime = videoTime - 5;
            Observable<Integer> integerObservable = RxCountDown.countdown(videoTime)
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                        }
                    })
                    .takeWhile(new Predicate<Integer>() {
                        @Override
                        public boolean test(Integer integer) throws Exception {
                            return canCutDown;
                        }
                    });

            integerObservable.subscribe(
                            new Consumer<Integer>() {
                                @Override
                                public void accept(Integer integer) throws Exception {
                                    timeCut.setText(" 跳过：" + integer + " ");
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                }
                            },
                            new Action() {
                                @Override
                                public void run() throws Exception {
                                    if (!isJump) {
                                        playMovie();
                                    }
                                }
                            }
                    );
        } else {
            if (!isJump) {
                playMovie();
            }
        }
    }

    /**
     * Stops both countdowns through canCutDown and clears the label. The ad is stopped and
     * destroyed only if one is held, and only then is isJump set. Callers that reach here with no
     * ad, such as onNoAD, set isJump themselves.
     */
    protected void onDestroy() {
        canCutDown = false;
        timeCut.setText("");
        if (mAdData != null) {
            mAdData.stopVideo();
            mAdData.destroy();
            mAdData = null;
            isJump = true;
            if (root != null) {
                root.setVisibility(View.GONE);
            }
            setCoverVisibility(View.GONE);
        }
    }

    /**
     * Ends an ad round. It hides the cover and label, releases the ad through onDestroy, sends
     * event 1015 to the other receivers, and resumes the player that onADLoaded paused.
     */
    private void playMovie() {
        setCoverVisibility(View.GONE);
        timeCut.setVisibility(View.GONE);
        onDestroy();
        notifyReceiverEvent(1015, null);
        requestResume(null);
    }

    /**
     * Renders the ad's views and binds the ad to mContainer with an empty list of clickable views.
     * Video ads then get the media view, sound on and a skip listener on timeCut, and their
     * countdown waits for onVideoStart. Other ads start the countdown straight away.
     */
    private void showAd(final NativeUnifiedADData ad) {
        renderAdUi(ad);
        List<View> clickableViews = new ArrayList<>();
        ad.bindAdToView(getContext(), mContainer, null, clickableViews);
        if (ad.getAdPatternType() == AdPatternType.NATIVE_VIDEO) { // 视频广告
            // Sent before bindMediaView. Once the handler hides the poster, renderImages' callback
            // no longer draws a late bitmap into it.
            mHandler.sendEmptyMessage(MSG_VIDEO_START);
            final VideoOption videoOption = getVideoOption();
            ad.bindMediaView(mMediaView, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                    Log.d(TAG, "onVideoInit: ");
                }

                @Override
                public void onVideoLoading() {
                    Log.d(TAG, "onVideoLoading: ");
                }

                @Override
                public void onVideoReady() {
                    Log.d(TAG, "onVideoReady");
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    Log.d(TAG, "onVideoLoaded: ");
                }

                @Override
                public void onVideoStart() {
                    // The duration is in milliseconds, and integer division keeps whole seconds:
                    // 14999 gives 14.
                    videoTime = ad.getVideoDuration() / 1000;
                    Log.d(TAG, "onVideoStart");
                    timeCut.setVisibility(View.VISIBLE);
                    showFirstCountdown();
                }

                @Override
                public void onVideoPause() {
                    Log.d(TAG, "onVideoPause: ");
                }

                @Override
                public void onVideoResume() {
                    Log.d(TAG, "onVideoResume: ");
                }

                @Override
                public void onVideoCompleted() {
                    Log.d(TAG, "onVideoCompleted: ");
                    // Marks the round as ended, so a skip countdown that is stopped afterwards
                    // does not resume the movie a second time.
                    isJump = true;
                    playMovie();
                }

                @Override
                public void onVideoError(AdError adError) {
                    Log.d(TAG, "onVideoError: ");
                    // The ad cannot play, so the movie goes on, as onNoAD does.
                    isJump = true;
                    playMovie();
                }

                @Override
                public void onVideoStop() {
                    Log.d(TAG, "onVideoStop");
                }

                @Override
                public void onVideoClicked() {
                    Log.d(TAG, "onVideoClicked");
                }
            });
            // Together with setAutoPlayMuted(false) in getVideoOption, this plays the ad with
            // sound.
            ad.setVideoMute(false);

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap counts only after the first countdown has set canJump. It clears
                    // canCutDown so both countdowns end, stops the video, then resumes the movie.
                    if (view == timeCut && canJump) {
                        isJump = true;
                        canCutDown = false;
                        timeCut.setText("");
                        ad.stopVideo();
                        playMovie();
                    }
                }
            };
            timeCut.setOnClickListener(listener);
        } else {
            // Other ads show for the first countdown only, then the movie resumes.
            videoTime = 0;
            handler.post(runnable);
        }
        // These ad event callbacks only log; exposure, clicks and status changes alter no state.
        ad.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                Log.d(TAG, "onADExposed: ");
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADError(AdError error) {
                Log.d(TAG, "onADError error code :" + error.getErrorCode()
                        + "  error msg: " + error.getErrorMsg());
            }

            @Override
            public void onADStatusChanged() {
                Log.d(TAG, "onADStatusChanged: ");
            }
        });
    }


    /**
     * MSG_INIT_AD carries the loaded ad in msg.obj and starts initAd. MSG_VIDEO_START comes from
     * showAd for video ads and shows the media view in place of the poster. Other message codes
     * are ignored.
     */
    private class AdHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT_AD:
                    NativeUnifiedADData nativeUnifiedADData = (NativeUnifiedADData) msg.obj;
                    Log.d(TAG, String.format(
                            Locale.getDefault(),
                            "(pic_width,pic_height) = (%d , %d)",
                            nativeUnifiedADData.getPictureWidth(),
                            nativeUnifiedADData.getPictureHeight()
                    ));
                    initAd(nativeUnifiedADData);
                    Log.d(TAG, "eCPM = " + nativeUnifiedADData.getECPM()
                            + " , eCPMLevel = " + nativeUnifiedADData.getECPMLevel()
                            + " , videoDuration = " + nativeUnifiedADData.getVideoDuration());
                    break;
                case MSG_VIDEO_START:
                    mImagePoster.setVisibility(View.GONE);
                    mMediaView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * mLoadingAd is cleared so a later event 1016 can request again. isJump is set here because
     * mAdData is already null, so onDestroy inside playMovie will not set it.
     */
    @Override
    public void onNoAD(AdError adError) {
        Log.d(TAG, "onNoAd error code: " + adError.getErrorCode()
                + ", error msg: " + adError.getErrorMsg());
        mLoadingAd = false;
        isJump = true;
        playMovie();

    }

    @Override
    public void onTimerUpdate(int current, int duration, int bufPercent) {

    }

    private void setLoadingState(boolean show) {
    }

    /**
     * Builds new options on each call, and showAd passes them to bindMediaView. Autoplay is not
     * muted, so the video starts with sound.
     */
    public static VideoOption getVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(1);
        builder.setAutoPlayMuted(false);
        builder.setDetailPageMuted(false);
        builder.setNeedCoverImage(true); // 设置是否需要视频封面
        builder.setNeedProgressBar(true);
        // 允许在视频详情页播放广告
        builder.setEnableDetailPage(true);
        // 不允许用户手动点击播放/暂停
        builder.setEnableUserControl(false);

        return builder.build();
    }

    /**
     * Maps a policy choice to the value given to the ad manager. Inputs 1 and 2 pass through, and
     * any input not listed becomes 0. Input 0 becomes 1 when the WiFi network reports connected
     * and 2 otherwise; for example, 0 with WiFi off gives 2.
     */
    public static int getVideoPlayPolicy(int videoPolicy, Context context) {
        if (videoPolicy == 1) {
            return 1;
        } else if (videoPolicy == 0) {
            // 仅在 WiFi 已连接时自动播放
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (activeNetInfo != null && activeNetInfo.isConnected()) {
                return 1;
            } else {
                return 2;
            }
        } else if (videoPolicy == 2) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Position id passed with the app id when onReceiverBind builds the ad manager.
     */
    private String getPosId() {

        return "YOUR_POS_ID";
    }


    protected void onResume() {
        if (mAdData != null) mAdData.resume();

    }

    /**
     * Fills the views for the ad's pattern type. Type 1 and video ads share the poster image, type
     * 3 fills three images plus a title and description, type 4 clears the poster, and other types
     * change nothing. resetAdViews mirrors these cases.
     */
    private void renderAdUi(NativeUnifiedADData ad) {
        switch (ad.getAdPatternType()) {
            case 1:
                renderImages(ad);
                break;
            case AdPatternType.NATIVE_VIDEO:
                renderImages(ad);
                break;
            case 3:
                // getImgList must hold at least three URLs, since indexes 0 to 2 are read. These
                // loads skip the memory cache and use the file cache.
                mAQuery.id(R.id.img_1).image(ad.getImgList().get(0), false, true);
                mAQuery.id(R.id.img_2).image(ad.getImgList().get(1), false, true);
                mAQuery.id(R.id.img_3).image(ad.getImgList().get(2), false, true);
                mAQuery.id(R.id.native_3img_title).text(ad.getTitle());
                mAQuery.id(R.id.native_3img_desc).text(ad.getDesc());
                break;
            case 4:
                clearImages();
                break;
            default:
                break;
        }
    }

    /**
     * Clears the views of the ad still held in mAdData before loadAd destroys it. With no ad held,
     * nothing is cleared.
     */
    private void resetAdViews() {
        if (mAdData == null) return;
        switch (mAdData.getAdPatternType()) {
            case 1:
                clearImages();
                break;
            case AdPatternType.NATIVE_VIDEO:
                clearImages();
                break;
            case 3:
                mAQuery.id(R.id.img_1).clear();
                mAQuery.id(R.id.img_2).clear();
                mAQuery.id(R.id.img_3).clear();
                mAQuery.id(R.id.native_3img_title).clear();
                mAQuery.id(R.id.native_3img_desc).clear();
                break;
            case 4:
                clearImages();
                break;
            default:
                break;
        }
    }

    /**
     * Makes the poster visible and loads the ad's image into it. The callback sets the bitmap only
     * while the poster is still visible, so an image that arrives after MSG_VIDEO_START hid the
     * poster is not drawn.
     */
    private void renderImages(NativeUnifiedADData ad) {
        mImagePoster.setVisibility(View.VISIBLE);
        mAQuery.id(R.id.img_poster)
                .image(ad.getImgUrl(), false, true, 0, 0,
                        new BitmapAjaxCallback() {
                            @Override
                            protected void callback(String url, ImageView iv, Bitmap bm,
                                                    AjaxStatus status) {
                                if (iv.getVisibility() == View.VISIBLE)
                                    iv.setImageBitmap(bm);
                            }
                        });
    }

    /**
     * Clears only the poster. Three-image ads clear their own views in resetAdViews.
     */
    private void clearImages() {
        mAQuery.id(R.id.img_poster).clear();
    }

}
