/*
 * Shows one video's detail page: a player at the top, a scrolling list of sections below it (ads,
 * episode picker, comments), and an address bar that can replace both with a web view. onCreate
 * reads the video id, source group and URLs from the intent, builds the section adapter and asks
 * DetailPresenter for the details. loadDone then sets up the player through PlayerPresenter,
 * resumes from saved history, fills the section list and requests the first comment page.
 * Favourites, comments and episode caching each go through their own presenter or DAO and report
 * back through listener objects held in fields. A device identifier read once at start keys the
 * favourite calls, and those calls are skipped when it is empty.
 */
package com.bribeto.app.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.media.playerlib.manager.PlayerPresenter;
import com.media.playerlib.model.AdConfigDto;
import com.media.playerlib.model.VideoPlayVo;
import com.media.playerlib.widget.GlobalDATA;
import com.bribeto.app.R;
import com.bribeto.app.adapter.DetailAdSection;
import com.bribeto.app.adapter.DetailAdSection2;
import com.bribeto.app.adapter.DetailAdSectionViewBinder;
import com.bribeto.app.adapter.DetailAdSectionViewBinder2;
import com.bribeto.app.adapter.DetailDescSection;
import com.bribeto.app.adapter.DetailPlaySection;
import com.bribeto.app.adapter.DetailPlaySectionViewBinder;
import com.bribeto.app.adapter.DetailRecmmendSection;
import com.bribeto.app.adapter.FooterViewViewBinder;
import com.bribeto.app.adapter.PlayListAdapter;
import com.bribeto.app.adapter.cache.Square;
import com.bribeto.app.adapter.cache.SquareClickListener;
import com.bribeto.app.adapter.cache.SquareViewBinder;
import com.bribeto.app.adapter.detail.CommentContainerSection;
import com.bribeto.app.adapter.detail.CommentContainerSectionViewBinder;
import com.bribeto.app.adapter.event.OnDetailClickListener;
import com.bribeto.app.adapter.event.OnSeriClickListener;
import com.bribeto.app.db.HistoryDBhelper;
import com.bribeto.app.model.FooterView;
import com.bribeto.app.model.VideoVo;
import com.bribeto.app.model.dto.FavorDto;
import com.bribeto.app.model.vo.CommentVo;
import com.bribeto.app.model.vo.CommonVideoVo;
import com.bribeto.app.model.vo.CommonZYVo;
import com.bribeto.app.presenter.CommentPresenter;
import com.bribeto.app.presenter.DetailPresenter;
import com.bribeto.app.presenter.DetailRecommendPresenter;
import com.bribeto.app.presenter.FavorPresenter;
import com.bribeto.app.presenter.iview.ICView;
import com.bribeto.app.presenter.iview.IDetailView;
import com.bribeto.app.presenter.iview.IFavor;
import com.bribeto.app.presenter.iview.IRecView;
import com.bribeto.app.util.ToastUtil;
import com.bribeto.app.util.UserUtil;
import com.bribeto.app.view.dialog.BottomInputSheet;
import com.bribeto.app.view.dialog.DetailDialogWindow;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import jaygoo.library.m3u8downloader.M3U8Library;
import jaygoo.library.m3u8downloader.control.DownloadPresenter;
import jaygoo.library.m3u8downloader.db.M3U8dbManager;
import jaygoo.library.m3u8downloader.db.dao.DoneDao;
import jaygoo.library.m3u8downloader.db.dao.DowningDao;
import jaygoo.library.m3u8downloader.db.table.M3u8DoneInfo;
import jaygoo.library.m3u8downloader.db.table.M3u8DownloadingInfo;
import jaygoo.library.m3u8downloader.utils.MD5Utils;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Acts as the callback target for DetailPresenter (loadDone) and for recommendation results
 * (loadRecmmedDone), and handles clicks on the header buttons and the address bar.
 */
public class OnlineDetailPage3Activity extends AppCompatActivity implements IDetailView, IRecView, View.OnClickListener {

    FrameLayout videoContainer;
    RecyclerView detailContent;
    FrameLayout fullContainer;
    ImageView shoucang;
    ImageView fenxiang;
    private MultiTypeAdapter detailAdapter;
    private DetailPresenter detailPresenter;
    List<Object> items;
    static final String[] PERMISSIONS = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private PlayerPresenter playerPresenter;
    private FavorPresenter favorPresenter;
    /**
     * Set by loadDone. The play listener saves history against it when playback exits.
     */
    private CommonVideoVo videoVo;
    /**
     * Play URLs of the episodes in the current source group. A position in this list matches the
     * episode position the player and history use.
     */
    private ArrayList<String> urls;
    /**
     * Comment page number. It starts at 1 and is passed with a page size of 18 when loadDone
     * requests comments.
     */
    private int index;
    private CommentPresenter commentPresenter;
    /**
     * Supplied by the comment container's view binder once it binds. Until then it is null, and
     * comment callbacks are dropped.
     */
    private CommentContainerSectionViewBinder.OnLoadMoreListener loadListener;
    /**
     * Set only after loadPlay has confirmed the video has play URLs. startCache treats null as
     * "details not loaded yet".
     */
    private CommonVideoVo globalVideoVo;
    /**
     * Device identifier from getImei. When it is empty or null, every favourite action in this
     * class is skipped.
     */
    private String szImei;
    private int vodId;
    ImageView refresh;
    ImageView close;
    ImageView s_close;
    EditText search_url;
    ImageView apiAd;
    TextView tx_sc;
    FrameLayout webViewLayout;
    private WebView webView;
    FrameLayout search_head_layout;
    /**
     * Snapshot of queued downloads, refreshed under lockObj on each cache click before the
     * queue-size check.
     */
    List<M3u8DownloadingInfo> daoAll;
    /**
     * Static, so cache clicks from all instances of this activity serialize their queue check and
     * task add on the same lock.
     */
    public static Object lockObj = new Object();
    private String playUrl;
    /**
     * Index of the play source group: which inner list of getMovPlayUrlList() and which
     * "$$$"-separated name in getVodPlayFrom(). It defaults to 0 from the intent and changes when
     * the episode section switches group.
     */
    private int groupPlay=0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only "update_coin" is acted on, even though "exit.login" is also registered. After a
            // coin update, an authorised user gets auth code 3, the same value checkUserPlayAuth
            // gives at setup.
            if (intent.getAction().equals("update_coin")) {
                if (playerPresenter != null) {
                    if (UserUtil.checkAuth()) {
                        playerPresenter.setAuthCode(3);
                    }
                }
            }
        }
    };

    HistoryDBhelper.OnPlaySwitchListener playSwitchListener = new HistoryDBhelper.OnPlaySwitchListener() {
        @Override
        public void onPlay(int selectPosition) {
            // History may name a position past the current group's episode list. The bounds check
            // skips the switch in that case rather than calling get out of range.
            if (urls.size() > selectPosition) {
                playerPresenter.switchPlay(urls.get(selectPosition),selectPosition,"");
                // Records the resumed episode position in shared player state.
                GlobalDATA.PLAY_INDEX = selectPosition;
            }
        }
    };

    PlayerPresenter.OnPlayListener playListener = new PlayerPresenter.OnPlayListener() {
        @Override
        public void onExit(int index, int position, int totalDua) {
            // index is the episode position and position/totalDua come from the player; these are
            // stored with the current video so checkHistoryAndPlay can resume it later.
            HistoryDBhelper.saveHistory(videoVo, index, position, totalDua);
        }

        @Override
        public void toVipPay() {
            // Logged-in users go to the coin shop; others are sent to log in first.
            if (UserUtil.isLogin()) {
                CoinShopActivity.start(OnlineDetailPage3Activity.this);
            } else {
                LoginActivity.start(OnlineDetailPage3Activity.this);
            }
        }

    };

    IFavor iFavor = new IFavor() {

        @Override
        public void favorDone(FavorDto dto) {


            ToastUtil.showMessage("已添加收藏");
            // tx_sc is set only when the favourite toggle came from an episode section or sheet.
            // The label and icon update only then, while the toast always shows.
            if (tx_sc != null) {
                tx_sc.setText("已收藏");
                shoucang.setSelected(true);
            }
        }


        @Override
        public void cancelDone(int loc) {
            ToastUtil.showMessage("已取消收藏");
            if (tx_sc != null) {
                tx_sc.setText("收藏");
                shoucang.setSelected(false);
            }
        }

        @Override
        public void loadHaveDone(boolean isHave) {
            // Result of the initial favourite lookup in initFavorAbout. It only marks the header
            // icon.
            shoucang.setSelected(isHave);
        }

        @Override
        public void loadEmpty() {

        }

        @Override
        public void loadError() {

        }

        @Override
        public void loadDone(ArrayList<CommonVideoVo> videos) {

        }

        @Override
        public void loadError2() {

        }
    };
    private String zyUrl;
    private String zyCode;

    ICView icView = new ICView() {
        @Override
        public void loadEmpty() {

        }

        @Override
        public void loadError() {

        }

        @Override
        public void loadError2() {

        }

        @Override
        public void loadAllDone(ArrayList<CommentVo> list) {
            // Comments that arrive before the container has bound go to the section's own
            // listener, and wait in its list until it binds.
            if (loadListener != null) {
                loadListener.loadMore(list);
            }
        }

        @Override
        public void publishDone(CommentVo vo) {
            if (loadListener != null) {
                loadListener.addComment(vo);
            }
        }

        @Override
        public void loadMoreDone(ArrayList<CommentVo> list) {
            if (loadListener != null) {
                loadListener.loadMore(list);
            }
        }
    };


    private class SearchUrlActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Returns false in every branch, so the editor action is never reported as consumed.
            if (v.getId() == R.id.search_url)
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(search_url.getText().toString())) {
                        return false;
                    } else {
                        // An address opens in a web view in place of the player and the
                        // details; other text does nothing.
                        if (!search_url.getText().toString().toLowerCase().startsWith("http")) {
                            return false;
                        }
                        // The web view is created and attached once, on the first address entered.
                        // Later searches reuse it and just load the new URL.
                        if (webView == null) {
                            webView = new WebView(OnlineDetailPage3Activity.this);
                            webView.setWebViewClient(new WebViewClient());
                            webViewLayout.addView(webView);
                        }
                        webView.loadUrl(search_url.getText().toString());
                        // Hiding the player and the detail list leaves only the web view layout
                        // visible. Nothing in this class makes them visible again.
                        videoContainer.setVisibility(View.GONE);
                        detailContent.setVisibility(View.GONE);
                        search_url.clearFocus();
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                    }
                }
            return false;
        }
    }
    CommentContainerSectionViewBinder.OnCommentLoadListener onloadListener = new CommentContainerSectionViewBinder.OnCommentLoadListener() {
        @Override
        public void setOnLoadMoreListener(CommentContainerSectionViewBinder.OnLoadMoreListener listener) {
            // Handed over by the comment container binder. This is what lets icView's callbacks
            // reach the bound comment list.
            loadListener = listener;
        }

        @Override
        public void onReply(CommentVo vo) {
            // The reply is published with the replied-to comment as root and its id as parent.
            showCommentDialog(vo, vo.getCommentId());
        }

        @Override
        public void onReport(CommentVo vo) {

        }

        @Override
        public void onDelete(CommentVo vo) {
            new XPopup.Builder(OnlineDetailPage3Activity.this).asConfirm("提示：", "确定删除该条评论？", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // The delete is sent to the presenter and the item is removed from the list at
                    // once, without waiting for the result.
                    commentPresenter.deleteComment(vo.getCommentId());
                    loadListener.removeItem(vo);
                }
            }).show();
        }
    };
    /**
     * Returns 1 when the user lacks play authorisation and 3 when they have it. The value is
     * passed to the player as its auth code.
     */
    private int checkUserPlayAuth() {
        if (!UserUtil.checkAuth()) {
            return 1;
        }
        return 3;
    }

    /**
     * 滤镜效果：复制位图，与 idColor 相同的像素保留为透明
     */
    private static Bitmap getAlphaBitmap(Bitmap bitmap, int idColor) {
        Bitmap targetBmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        int w = targetBmp.getWidth();
        int h = targetBmp.getHeight();

        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                int pixel = bitmap.getPixel(j, i);
                if (pixel != idColor) {
                    targetBmp.setPixel(j, i, pixel);
                }
            }
        }
        return targetBmp;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The light status-bar flag is applied before setContentView, so the dark status icons are
        // in effect when the layout first appears.
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(R.layout.movie_detail_layout3);
        ButterKnife.bind(this);
        //手机常亮 不黑
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 0 means no id was passed, and the page stops below.
        vodId = getIntent().getIntExtra("movie_vod_id", 0);
         // Source group index, 0 when the extra is missing.
         groupPlay = getIntent().getIntExtra("movie_vod_formgroup",0);
        zyUrl=getIntent().getStringExtra("movie_vod_url");
        zyCode=getIntent().getStringExtra("movie_zy_code");
        // Initial text of the address bar, and the URL that search submits.
        playUrl = getIntent().getStringExtra("movie_vod_play_url");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // On an early return the adapter, presenters and receiver are never set up.
        // onPause/onResume guard the player presenter against null, and onDestroy catches the
        // unregister failure.
        if (vodId == 0) {
            ToastUtil.showMessage("数据有误");
            return;
        }
        if (TextUtils.isEmpty(zyUrl)) {
            ToastUtil.showMessage("数据有误");
            return;
        }
        detailAdapter = new MultiTypeAdapter();
        LinearLayoutManager linearManager = new LinearLayoutManager(this);
        detailContent.setLayoutManager(linearManager);
        detailContent.setAdapter(detailAdapter);
        detailAdapter.register(DetailPlaySection.class, new DetailPlaySectionViewBinder());
        detailAdapter.register(DetailAdSection.class, new DetailAdSectionViewBinder());
        detailAdapter.register(DetailAdSection2.class, new DetailAdSectionViewBinder2());
        detailAdapter.register(FooterView.class, new FooterViewViewBinder());
        detailAdapter.register(CommentContainerSection.class, new CommentContainerSectionViewBinder());
        // The details request is sent before items is created and given to the adapter. The page
        // relies on loadDone arriving after the rest of onCreate has run.
        detailPresenter = new DetailPresenter(this);
        detailPresenter.getDetail(vodId);
        items = new ArrayList<>();
        playerPresenter = new PlayerPresenter();
        detailAdapter.setItems(items);
        // Read before initFavorAbout, which needs it to look up the favourite state.
        szImei = getImei();

        initFavorAbout();
        initCommentAbout();
        initLisener();
        registReceiver();
        //加载广告
        if (!TextUtils.isEmpty(GlobalDATA.AD_INFO)) {
            // GlobalDATA.AD_INFO holds JSON for AdConfigDto.DataBean. The banner image and its
            // click link are each applied only when present, so a missing link leaves the banner
            // without a click action.
            Gson gson = new Gson();
            final AdConfigDto.DataBean dataBean = gson.fromJson(GlobalDATA.AD_INFO, AdConfigDto.DataBean.class);
            if(dataBean!=null&&dataBean.getAd_user_center()!=null&&!TextUtils.isEmpty(dataBean.getAd_user_center().getImg())){
                Glide.with(getApplicationContext()).load(dataBean.getAd_user_center().getImg()).into(apiAd);
            }
            if(dataBean!=null&&dataBean.getAd_user_center()!=null&&!TextUtils.isEmpty(dataBean.getAd_user_center().getLink())) {
                apiAd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri uri = Uri.parse(dataBean.getAd_user_center().getLink());
                        Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                        // NEW_TASK lets the link open in whichever app handles the URI, outside
                        // this activity's task.
                        intent.setFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
            }
       }

        refresh.setOnClickListener(this);
        close.setOnClickListener(this);
        s_close.setOnClickListener(this);
        search_url.setOnClickListener(this);
        fenxiang.setOnClickListener(this);
        shoucang.setOnClickListener(this);
        // Setting the text here fires the TextWatcher below, so the clear button shows as soon as
        // playUrl is non-empty.
        search_url.setText(playUrl);
        search_url.setOnEditorActionListener(new SearchUrlActionListener());
        search_url.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the clear button in step with the text: visible while there is any text,
                // invisible (still taking space) when empty.
                if (!TextUtils.isEmpty(s)) {
                    s_close.setVisibility(View.VISIBLE);
                } else {
                    s_close.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    private String getImei() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE, Android 11 (API 30) and later fall back to ANDROID_ID, while
        // older versions return an empty string, which turns favourites off.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Settings.Secure.getString(getApplicationContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            return "";
        }
        String imei = tm.getDeviceId();
        // With the permission granted but no device id, it falls back to ANDROID_ID. If that
        // lookup throws, the null id is returned, and TextUtils.isEmpty treats null as empty.
        if(imei==null){
            try {
                return Settings.Secure.getString(getApplicationContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }catch (Exception e){

            }
        }
        return imei;
    }
    private void registReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("update_coin");
        intentFilter.addAction("exit.login");
        // Unregistered in onDestroy.
        registerReceiver(receiver, intentFilter);
    }

    private void initCommentAbout() {
        index = 1;
        commentPresenter = new CommentPresenter(icView);
    }

    private void initFavorAbout() {
        favorPresenter = new FavorPresenter(iFavor);
        // Favourite state is looked up only when a device identifier exists; otherwise the icon
        // keeps its default state.
        if (!TextUtils.isEmpty(szImei)) {
            favorPresenter.getHaveFavor(szImei, vodId);
        }
    }

    @Override
    public void loadDone(CommonVideoVo vo) {
        videoVo = vo;

        // loadPlay adds no list item. The list is built as ad section (0), episode section (1),
        // second ad section (2) and comment container (3), and the full refresh after that redraws
        // them all.
        loadPlay(vo);
        items.add(new DetailAdSection());
        detailAdapter.notifyItemChanged(0);
        loadSeri(vo);
        // The container starts empty and gets its comments through loadListener once bound and the
        // first page arrives.
        CommentContainerSection commentContainerSection = new CommentContainerSection(new ArrayList<>(), onloadListener);
        items.add(commentContainerSection);
        detailAdapter.notifyDataSetChanged();
        commentPresenter.getCommentByVodId(vodId, index, 18);
    }

    private void loadSeri(CommonVideoVo vo) {
        // groupPlay sets which source group the episode section opens on. A switch inside the
        // section writes the new group back to this activity's field.
        DetailPlaySection detailPlaySection = new DetailPlaySection(groupPlay, vo, new OnSeriClickListener() {
            @Override
            public void switchPlay(String url, int pos,int groupPlay,String from) {
                playerPresenter.switchPlay(url, pos,from);
                OnlineDetailPage3Activity.this.groupPlay=groupPlay;
                // The address bar follows the chosen episode's URL, so a later search in it loads
                // that episode's page.
                search_url.setText(url);
            }

            @Override
            public void showAllSeri(CommonVideoVo vo) {
                // The sheet lists episodes of the group current at click time, which may have
                // changed since the section was built.
                showPlaySheetDialog(vo.getMovPlayUrlList().get(groupPlay));
            }

            @Override
            public void clickDownload(String url) {
                showDownloadWindow();
            }

            @Override
            public void clickShouCang(String url, TextView shouCang) {
                if (TextUtils.isEmpty(szImei)) {
                    return;
                }
                tx_sc = shouCang;
                // The url argument is parsed as the integer video id, so non-numeric text throws
                // NumberFormatException. The header star's selected state decides whether this
                // adds or removes the favourite.
                favorPresenter.toggleFavor(OnlineDetailPage3Activity.this.shoucang, Integer.parseInt(url), OnlineDetailPage3Activity.this.shoucang.isSelected(), szImei, -1);
            }
        });
        items.add(detailPlaySection);
        detailAdapter.notifyItemChanged(1);
        items.add(new DetailAdSection2());
        detailAdapter.notifyItemChanged(1);
    }

    private void loadRecommend(CommonVideoVo vo) {
        DetailRecommendPresenter presenter = new DetailRecommendPresenter(this);
        presenter.getRecommend(vo.getMovTypeId());
    }

    private void loadDetail(CommonVideoVo vo) {
        DetailDescSection detailDescSection = new DetailDescSection(vo, new OnDetailClickListener() {
            @Override
            public void clickShare(String url) {

            }

            @Override
            public void clickDownload(String url) {
                showDownloadWindow();
            }

            @Override
            public void clickReport(String url) {
                ReportActivitys.start(OnlineDetailPage3Activity.this);
            }

            @Override
            public void clickDesc(CommonVideoVo vo) {
                showDetailSheetDialog(vo);

            }

            @Override
            public void clickSC(String url) {

            }


        });
        items.add(detailDescSection);
        detailAdapter.notifyItemChanged(0);
        items.add(new DetailAdSection());
        detailAdapter.notifyItemChanged(1);
    }

    private void loadPlay(CommonVideoVo vo) {
        // With no play URLs, the player is never set up and globalVideoVo stays null, so caching
        // later reports that data is still loading.
        if (vo.getMovPlayUrlList() == null || vo.getMovPlayUrlList().size() == 0) {
            ToastUtil.showMessage("当前影片没有可播放地址");
            return;
        }
        int auth = checkUserPlayAuth();
        globalVideoVo = vo;
        // The player is bound to the video container, full-screen container, web view layout and
        // address-bar header, so it can rearrange these views itself.
        playerPresenter.initView(this, videoContainer, fullContainer,webViewLayout,search_head_layout, null, auth,"");
        VideoPlayVo videoPlayVo = new VideoPlayVo();
        // The play URL is left empty here. Actual playback starts through switchPlay, either from
        // history in checkHistoryAndPlay or from an episode click.
        videoPlayVo.setPlayUrl("");
        videoPlayVo.setVodId(Integer.parseInt(vo.getMovId()));
        videoPlayVo.setTitle(vo.getMovName());
        urls = new ArrayList<>();
        // Only the current source group's URLs are collected. For example, with groupPlay 1, every
        // entry of getMovPlayUrlList().get(1) is added in order.
        for (int i = 0; i < vo.getMovPlayUrlList().get(groupPlay).size(); i++) {
            urls.add(vo.getMovPlayUrlList().get(groupPlay).get(i).getPlayUrl());
        }
        videoPlayVo.setSeriUrls(urls);
        playerPresenter.initData(videoPlayVo);
        playerPresenter.configOrientationSensor(this);
        playerPresenter.setPlayListener(playListener);
        // Resumes the saved episode of this vod id, if any, through playSwitchListener. It runs
        // last because it needs urls and the player to be set up.
        HistoryDBhelper.checkHistoryAndPlay(vodId, playSwitchListener);

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playerPresenter != null) {
            // Playback pauses whenever the activity leaves the foreground and resumes in onResume.
            playerPresenter.pause();
        }
    }


    @Override
    protected void onDestroy() {
        if (playerPresenter != null) {
            // The player is released before the receiver and the superclass, while the activity's
            // views still exist.
            playerPresenter.destroy();
        }
        try {
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // onCreate 提前返回时接收器未注册
        }

        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Needed because the activity handles configuration changes itself, so the player must
        // rearrange for the new orientation.
        playerPresenter.onConfigurationChange(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playerPresenter != null) {
            playerPresenter.resume();
        }
    }


    private void showPlaySheetDialog(ArrayList<VideoVo> vos) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);

        View view = LayoutInflater.from(this).inflate(R.layout.play_all_list_layout, null);
        dialog.setContentView(view);
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        PlayListAdapter playListAdapter = new PlayListAdapter(vos, new OnSeriClickListener() {
            @Override
            public void switchPlay(String url, int pos,int groupPlay,String titles) {
                // pos is 0-based, so the toast shows pos + 1. For example, the first tile reports
                // episode 1.
                Toast.makeText(OnlineDetailPage3Activity.this, "即将播放第" + (pos + 1) + "集", Toast.LENGTH_SHORT).show();
                playerPresenter.switchPlay(url, pos,titles);
               dialog.dismiss();
            }

            @Override
            public void showAllSeri(CommonVideoVo vo) {

            }

            @Override
            public void clickDownload(String url) {

            }

            @Override
            public void clickShouCang(String url, TextView shouCang) {
                if (TextUtils.isEmpty(szImei)) {
                    return;
                }
                tx_sc = shouCang;
                favorPresenter.toggleFavor(OnlineDetailPage3Activity.this.shoucang, Integer.parseInt(url), OnlineDetailPage3Activity.this.shoucang.isSelected(), szImei, -1);
            }
        },groupPlay);
        TextView title;
        ImageView close;
        RecyclerView allList;


        allList = view.findViewById(R.id.all_list);
        title = view.findViewById(R.id.title);
        // getVodPlayFrom holds the source names separated by "$$$". For example, "a$$$b" with
        // groupPlay 1 titles the sheet with "b".
        title.setText("所有剧集（"+videoVo.getVodPlayFrom().split("[$][$][$]")[groupPlay]+")");
        close = view.findViewById(R.id.close);



        // Five episodes per row, scrolling vertically.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        allList.addItemDecoration(new GridItemDecoration(this, R.drawable.grid_item_decor));

        allList.setLayoutManager(manager);
        allList.setAdapter(playListAdapter);
        dialog.show();
        close.setOnClickListener(v -> dialog.dismiss());
    }




    private void startCache() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.cache_all_list_layout, null);
        dialog.setContentView(view);
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RecyclerView allList;
        TextView title;
        ImageView close;
        // The dialog is created first but shown only after this check passes, so an early return
        // just shows the toast.
        if (globalVideoVo == null || globalVideoVo.getMovPlayUrlList() == null || globalVideoVo.getMovPlayUrlList().size() == 0) {
            ToastUtil.showMessage("正在请求数据，请稍后");
            return;
        }

        // Both DAOs come from the download library's own database, not from this activity. They
        // tell this sheet which episodes are queued and which are finished.
        final DowningDao downingDao = M3U8dbManager.getInstance(M3U8Library.getContext()).downingDao();
        final DoneDao doneDao = M3U8dbManager.getInstance(M3U8Library.getContext()).doneDao();
        allList = view.findViewById(R.id.all_list);
        List<Square> squares = new ArrayList<>();
        int newGroupPlay=groupPlay;
        // dbm3u8 资源时取第一个不是 dbm3u8 的播放源
        if ("dbm3u8".equals(zyCode)) {
            String[] froms = globalVideoVo.getVodPlayFrom().split("[$][$][$]");
            for (int i = 0; i < froms.length; i++) {
                if (!"dbm3u8".equals(froms[i])) {
                    newGroupPlay = i;
                    break;
                }
            }
        }
        final int finalNewGroupPlay = newGroupPlay;

        for (VideoVo v : globalVideoVo.getMovPlayUrlList().get(finalNewGroupPlay)) {
            // indexOf returns the first equal element, so the episode number relies on VideoVo
            // entries in one list not being equal to each other. For the third entry, episodeIndex
            // is 2 and the square shows 3.
            int episodeIndex = globalVideoVo.getMovPlayUrlList().get(finalNewGroupPlay).indexOf(v);
            SquareClickListener clickListener = new SquareClickListener() {
                @Override
                public void onClick(View view) {

                }

                @Override
                public void onClick(View view, Square square, ImageView imageView) {
                    String title = "";
                    // The episode number goes into the download title only when the first group
                    // has more than one entry. A single-episode video is titled with its name
                    // alone.
                    if (globalVideoVo.getMovPlayUrlList().size() > 0 && globalVideoVo.getMovPlayUrlList().get(0).size() > 1) {
                        title = globalVideoVo.getMovName() + "第" + (globalVideoVo.getMovPlayUrlList().get(finalNewGroupPlay).indexOf(v) + 1) + "集";
                    } else {
                        title = globalVideoVo.getMovName();
                    }
                    synchronized (lockObj) {
                        daoAll = downingDao.getAll();
                        // A new task is added only while fewer than 20 downloads are in the queue,
                        // and a null list refuses as well. On refusal the tile's selected mark and
                        // icon are reset and the sheet closes before the notice appears.
                        if (daoAll != null && daoAll.size() < 20) {
                            Toast.makeText(OnlineDetailPage3Activity.this, "开始缓存第" + (globalVideoVo.getMovPlayUrlList().get(finalNewGroupPlay).indexOf(v) + 1) + "集", Toast.LENGTH_SHORT).show();
                            // The task is keyed by the episode's play URL, titled as above and
                            // shown with the video poster.
                            DownloadPresenter.addM3u8Task(OnlineDetailPage3Activity.this, v.getPlayUrl(), title, globalVideoVo.getMovPoster());
                        } else {
                            square.isSelected = false;
                            imageView.setVisibility(View.GONE);
                            dialog.dismiss();
                            new XPopup.Builder(allList.getContext()).asConfirm("提示！", "有10个影片在排队下载了，请缓存完之后再添加新的任务！", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {

                                }
                            }).show().bringToFront();
                        }
                    }
                }
            };
            // Square numbers are 1-based episode numbers: episodeIndex 0 becomes 1.
            Square square = new Square(episodeIndex + 1, clickListener);
            square.isSelected = false;
            square.finished = false;
            //判断列表中是否有这个记录
            List<M3u8DownloadingInfo> downloadingInfos = downingDao.getById(MD5Utils.encode(v.getPlayUrl()));
            if (downloadingInfos != null && downloadingInfos.size() > 0) {
                square.isSelected = true;
                square.finished = false;
            }
            List<M3u8DoneInfo> doneInfos = doneDao.getById(MD5Utils.encode(v.getPlayUrl()));
            // A finished record wins over a downloading one: the tile shows finished and not
            // selected.
            if (doneInfos != null && doneInfos.size() > 0) {
                square.isSelected = false;
                square.finished = true;
            }
            squares.add(square);
        }


        // Shared with the square binder. This activity only creates it and never reads it.
        TreeSet<Integer> ids = new TreeSet<>();
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(Square.class, new SquareViewBinder(ids));

        ArrayList<Object> items = new ArrayList<>();
        items.addAll(squares);
        adapter.setItems(items);


        title = view.findViewById(R.id.title);
        TextView center = view.findViewById(R.id.down_center);
        center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full download list without closing this sheet.
                AllDownLoadActivity.startTo(OnlineDetailPage3Activity.this);
            }
        });
        title.setText("缓存剧集");
        close = view.findViewById(R.id.close);

        GridLayoutManager manager = new GridLayoutManager(this, 5);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        allList.addItemDecoration(new GridItemDecoration(this, R.drawable.grid_item_decor));

        allList.setLayoutManager(manager);
        allList.setAdapter(adapter);
        dialog.show();
        close.setOnClickListener(v -> dialog.dismiss());
    }

    private void showDetailSheetDialog(CommonVideoVo vo) {
        new XPopup.Builder(this).asCustom(new DetailDialogWindow(this, vo)).show();
    }

    @Override
    public void loadRecmmedDone(ArrayList<CommonVideoVo> vos) {
        // Inserts the recommendation section just before the last item, so the comment container
        // added by loadDone stays at the end of the list. If items is empty, size() - 1 is -1 and
        // add throws IndexOutOfBoundsException. Comments are requested by loadDone: page index
        // (starts at 1), 18 per page.
        items.add(items.size() - 1, new DetailRecmmendSection(vos));
        // After the insert, the new section sits at size() - 2, the index that was size() - 1
        // before adding.
        detailAdapter.notifyItemInserted(items.size() - 2);
    }


    @Override
    public void loadEmpty() {

    }

    @Override
    public void loadError() {

    }

    @Override
    public void loadError2() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                // This header close button finishes the whole activity, not just the web view.
                finish();
                break;

            case R.id.s_close:
                //清空搜索内容

                search_url.setText("");
                s_close.setVisibility(View.INVISIBLE);
                break;

            case R.id.search_url:
                // Re-syncs the clear button on tap, which matters when the text was set before the
                // watcher ran.
                if (!TextUtils.isEmpty(search_url.getText())) {
                    s_close.setVisibility(View.VISIBLE);
                } else {
                    s_close.setVisibility(View.INVISIBLE);
                }

                break;
            case R.id.shoucang:
                if (!TextUtils.isEmpty(szImei)) {
                    // Header favourite uses vodId from the intent, and the icon's selected state
                    // decides between adding and removing.
                    favorPresenter.toggleFavor(OnlineDetailPage3Activity.this.shoucang, vodId, OnlineDetailPage3Activity.this.shoucang.isSelected(), szImei, -1);
                }

                break;
            default:
                break;
        }
    }

    private void showDownloadWindow() {
        // Caching starts only after the storage permission result arrives.
        getPermission();

    }

    private void showCommentDialog(CommentVo commentRoot, int pid) {
        new XPopup.Builder(this).asCustom(new BottomInputSheet(this, commentRoot, new BottomInputSheet.OnPublishListener() {
            @Override
            public void onSend(String text) {
                // pid is the parent comment id. The new comment reaches the list through
                // icView.publishDone.
                commentPresenter.publishComment(text, vodId, commentRoot, pid);
            }
        })).show();


    }

    @Override
    public void loadZYDone(ArrayList<CommonZYVo> arrayList) {

    }

    public void getPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // The request is asked each time. If the permission is already granted, RxPermissions
        // emits true right away and the cache sheet opens.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        startCache();
                    } else {
                        Toast.makeText(this, "你没有授权读写文件权限，将无法下载影片", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    @Override

    public void onBackPressed() {
        // In landscape the back key goes to the player, and the activity closes only from
        // portrait.
        if (playerPresenter != null && playerPresenter.getIsLandscape()) {
            playerPresenter.onBackPress();
        } else {
            super.onBackPressed();
        }

    }

    private void initLisener() {


    }
}
