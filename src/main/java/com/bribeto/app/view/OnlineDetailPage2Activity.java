/*
 * Shows a video's online-viewing detail page as a stack of sections in one RecyclerView, filled in
 * step by step as presenter callbacks arrive. onCreate asks for the detail. loadDone adds the
 * header section and a comment container, then asks for the playback sources. loadZYDone inserts
 * the source section above the comments and asks for recommendations, which loadRecmmedDone
 * appends at the end. The shared items list, videoVo, zyVos and groupPlay carry state between
 * these callbacks and the click handlers. Other paths handle comments (reply, delete, paging),
 * episode caching once storage permission is granted, and a coin broadcast that raises the
 * player's auth code.
 */
package com.bribeto.app.view;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.media.playerlib.manager.PlayerPresenter;
import com.media.playerlib.model.VideoPlayVo;
import com.media.playerlib.widget.GlobalDATA;
import com.bribeto.app.R;
import com.bribeto.app.adapter.DetailAdSection;
import com.bribeto.app.adapter.DetailDescSection;
import com.bribeto.app.adapter.DetailJSSection;
import com.bribeto.app.adapter.DetailJSSectionViewBinder;
import com.bribeto.app.adapter.DetailPlaySection;
import com.bribeto.app.adapter.DetailRecmmendSection;
import com.bribeto.app.adapter.DetailRecmmendSectionViewBinder;
import com.bribeto.app.adapter.DetailZYSection;
import com.bribeto.app.adapter.DetailZYSectionViewBinder;
import com.bribeto.app.adapter.FooterViewViewBinder;
import com.bribeto.app.adapter.Page2AdSectionViewBinder;
import com.bribeto.app.adapter.PlayListAdapter;
import com.bribeto.app.adapter.cache.Square;
import com.bribeto.app.adapter.cache.SquareClickListener;
import com.bribeto.app.adapter.cache.SquareViewBinder;
import com.bribeto.app.adapter.detail.CommentContainerSection;
import com.bribeto.app.adapter.detail.CommentContainerSectionViewBinder;
import com.bribeto.app.adapter.event.OnDetailClickListener;
import com.bribeto.app.adapter.event.OnSeriClickListener;
import com.bribeto.app.category.adapter.CateTabAdapter;
import com.bribeto.app.category.adapter.CateTabAdapter2;
import com.bribeto.app.db.HistoryDBhelper;
import com.bribeto.app.model.FooterView;
import com.bribeto.app.model.VideoVo;
import com.bribeto.app.model.dto.FavorDto;
import com.bribeto.app.model.dto.LoginDto;
import com.bribeto.app.model.vo.CommentVo;
import com.bribeto.app.model.vo.CommonVideoVo;
import com.bribeto.app.model.vo.CommonZYVo;
import com.bribeto.app.presenter.CommentPresenter;
import com.bribeto.app.presenter.DetailPresenter;
import com.bribeto.app.presenter.DetailRecommendPresenter;
import com.bribeto.app.presenter.DetailZYPresenter;
import com.bribeto.app.presenter.FavorPresenter;
import com.bribeto.app.presenter.iview.ICView;
import com.bribeto.app.presenter.iview.IDetailView;
import com.bribeto.app.presenter.iview.IFavor;
import com.bribeto.app.presenter.iview.IRecView;
import com.bribeto.app.util.ToastUtil;
import com.bribeto.app.util.UserUtil;
import com.bribeto.app.view.dialog.BottomInputSheet;
import com.bribeto.app.view.dialog.DetailDialogWindow;
import com.bribeto.app.view.list.CategoryListFragment;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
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
 * Receives loadDone, loadZYDone and loadRecmmedDone because the detail, source and recommendation
 * presenters are each constructed with this activity as their view.
 */
public class OnlineDetailPage2Activity extends AppCompatActivity implements IDetailView, IRecView, View.OnClickListener {
    FrameLayout fullContainer;
    TextView mov_title, search_bd_bth;
    RecyclerView detailContent;
    ImageView backup;
    /**
     * 当前影片id
     */
    private int vodId;
    private PlayerPresenter playerPresenter;
    private int requestTypeId;
    private String requestArea;
    private int requestYear;
    /**
     * Source list from loadZYDone; it stays null until then, so a header click before it arrives
     * finds no source and does nothing.
     */
    private ArrayList<CommonZYVo> zyVos;
    private HashMap<String, String> dataPair;
    private String typeContent;
    private CateTabAdapter areaTabAdapter;
    private CateTabAdapter yearTabAdapter;
    private CateTabAdapter2 movTabAdapter;
    /**
     * Detail from loadDone; read later by the search button, history saving on exit and the play
     * sheet title.
     */
    private CommonVideoVo videoVo;
    private CategoryListFragment cateListFragment;
    /**
     * Index of the selected source group; it picks both the inner list in getMovPlayUrlList and
     * the matching name in the "$$$"-separated vodPlayFrom, for playback, the episode sheet and
     * caching.
     */
    private int groupPlay = 0;
    /**
     * Backing list of detailAdapter; sections are appended or inserted in callback order, so
     * positions depend on which responses have already arrived.
     */
    List<Object> items;

    /**
     * Lets a coin top-up elsewhere unlock playback on this page without reloading it.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both update_coin and exit.login are registered, but only update_coin is acted on
            // here.
            if (intent.getAction().equals("update_coin")) {
                if(playerPresenter==null){
                    return;
                }
                if (UserUtil.checkAuth()) {
                    // 3 is the same code checkUserPlayAuth returns for an authorized user.
                    playerPresenter.setAuthCode(3);
                }
            }
        }
    };
    private MultiTypeAdapter detailAdapter;
    private DetailPresenter detailPresenter;
    private FavorPresenter favorPresenter;
    static final String[] PERMISSIONS = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private CommentPresenter commentPresenter;
    /**
     * Stays null until the comment container binder calls setOnLoadMoreListener; comment results
     * that arrive earlier are dropped by the null checks in icView.
     */
    private CommentContainerSectionViewBinder.OnLoadMoreListener loadListener;//更新评论adapter

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_detail_layout2);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Zero is the default when the extra is missing and is treated as bad input.
        vodId = getIntent().getIntExtra("movie_vod_id", 0);
        if (vodId == 0) {
            ToastUtil.showMessage("数据有误");
            // Returning here skips the presenters and the receiver, so later lifecycle methods
            // must cope with a null playerPresenter and an unregistered receiver.
            return;
        }
        search_bd_bth.setOnClickListener(this);
        backup.setOnClickListener(this);
        detailAdapter = new MultiTypeAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        detailContent.setLayoutManager(linearLayoutManager);
        detailContent.setAdapter(detailAdapter);
        // Each section class put into items needs a binder registered here, otherwise
        // MultiTypeAdapter cannot bind it.
        detailAdapter.register(DetailJSSection.class, new DetailJSSectionViewBinder());
        detailAdapter.register(DetailZYSection.class, new DetailZYSectionViewBinder());
        detailAdapter.register(DetailAdSection.class, new Page2AdSectionViewBinder());
        detailAdapter.register(DetailRecmmendSection.class, new DetailRecmmendSectionViewBinder());
        detailAdapter.register(FooterView.class, new FooterViewViewBinder());
        detailAdapter.register(CommentContainerSection.class, new CommentContainerSectionViewBinder());
        detailPresenter = new DetailPresenter(this);
        // The result comes back through loadDone, or loadEmpty or loadError.
        detailPresenter.getDetail(vodId);
        items = new ArrayList<>();
        playerPresenter = new PlayerPresenter();
        detailAdapter.setItems(items);
        initFavorAbout();//初始化收藏
        initCommentAbout();//初始化评论
        initLisener();
        registReceiver();
    }

    private void refreshData() {
        final int typeId = requestTypeId;
        final String area = requestArea;
        final int year = requestYear;
        if (TextUtils.isEmpty(area)) {
        }

    }


    /**
     * Paired with unregisterReceiver in onDestroy.
     */
    private void registReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("update_coin");
        intentFilter.addAction("exit.login");
        registerReceiver(receiver, intentFilter);
    }

    private void initCommentAbout() {
        // Comment paging starts at page 1; loadDone sends this value with a page size of 18.
        index = 1;
        commentPresenter = new CommentPresenter(icView);
    }

    /**
     * 分页起点
     */
    private int index;

    private void initFavorAbout() {
        favorPresenter = new FavorPresenter(iFavor);
        String userInfo = UserUtil.getUserInfo(this);
        // Without a stored login there is no user id, so the favorite check is skipped.
        if (TextUtils.isEmpty(userInfo)) {
            return;
        }
        // The stored user info is JSON that maps onto LoginDto.DataBean; the answer comes back
        // through iFavor.loadHaveDone.
        LoginDto.DataBean userBean = new Gson().fromJson(userInfo, LoginDto.DataBean.class);
        favorPresenter.getHaveFavor(userBean.getUser_id(), vodId);
    }

    private void initLisener() {
    }

    @Override
    public void loadEmpty() {

    }

    @Override
    public void loadError() {

    }

    @Override
    public void loadDone(CommonVideoVo bean) {
        // Stored for later handlers, since the lambdas below and other callbacks read videoVo
        // rather than the bean.
        videoVo = bean;
        if (bean != null) {
            mov_title.setText(bean.getMovName() + " - 在线观看");
        }
        // The header section's click opens the third page for the first playback source, but only
        // when that source's name matches an entry in zyVos.
        items.add(new DetailJSSection(bean,v->{
            if(bean.getMovPlayUrlList()==null|| bean.getMovPlayUrlList().size() == 0){
                ToastUtil.showMessage("当前影片没有可播放地址");
                return;
            }
            // vodPlayFrom holds source names separated by "$$$", and each $ is bracketed because
            // it is special in a regex; for example "srcA$$$srcB" gives ["srcA", "srcB"], and the
            // first name is the one matched.
            String[] split = bean.getVodPlayFrom().split("[$][$][$]");
            String zyURL=null;
            //电影源
            if (split != null && split.length > 0 && zyVos != null) {
                for (int i = 0; i < zyVos.size(); i++) {
                    CommonZYVo commonZYVo = zyVos.get(i);
                    if (commonZYVo.getZyName().equals(split[0])) {
                        zyURL = commonZYVo.getZyUrl();
                        break;
                    }
                }
            }
            // If no source name matched or the match has an empty URL, the click is ignored.
            if(!TextUtils.isEmpty(zyURL)){
                Intent intent = new Intent(getApplication(), OnlineDetailPage3Activity.class);
                // movId is a string and must be numeric, or parseInt throws.
                intent.putExtra("movie_vod_id", Integer.parseInt(videoVo.getMovId()));
                intent.putExtra("movie_vod_url", zyURL);
                startActivity(intent);
            }
        }));
        detailAdapter.notifyDataSetChanged();
        // Asks for the sources asynchronously; loadZYDone continues the chain.
        loadZYList(bean);
        // Added last so that loadZYDone can insert the source section just above it.
        CommentContainerSection commentContainerSection=new CommentContainerSection(new ArrayList<>(), onloadListener);
        items.add(commentContainerSection);
        detailAdapter.notifyDataSetChanged();
        // The first page of up to 18 comments comes back through icView.loadAllDone.
        commentPresenter.getCommentByVodId(vodId, index, 18);

    }

    /**
     * Callbacks from the comment container binder; besides reply and delete, it uses
     * setOnLoadMoreListener to hand over the handle for updating its own list.
     */
    CommentContainerSectionViewBinder.OnCommentLoadListener onloadListener = new CommentContainerSectionViewBinder.OnCommentLoadListener() {
        @Override
        public void setOnLoadMoreListener(CommentContainerSectionViewBinder.OnLoadMoreListener onCommentLoadListener) {
            loadListener=onCommentLoadListener;
        }

        @Override
        public void onReply(CommentVo commentVo) {
            // A reply uses the target comment's id as the parent id of the new comment.
            showCommentDialog(commentVo,commentVo.getCommentId());
        }

        @Override
        public void onDelete(CommentVo commentVo) {
            new XPopup.Builder(OnlineDetailPage2Activity.this).asConfirm("提示：", "确定删除该条评论？", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // The comment is removed from the list right after the delete request is sent,
                    // without waiting for the server's answer.
                    commentPresenter.deleteComment(commentVo.getCommentId());
                    loadListener.removeItem(commentVo);
                }
            }).show();
        }

        @Override
        public void onReport(CommentVo commentVo) {

        }
    };

    private void loadSeri(CommonVideoVo dataBean) {
        DetailPlaySection detailPlaySection = new DetailPlaySection(groupPlay, dataBean, new OnSeriClickListener() {
            @Override
            public void showAllSeri(CommonVideoVo videoVo) {
                //弹框显示所有播放
                showPlaySheetDialog(videoVo.getMovPlayUrlList().get(groupPlay));
            }

            @Override
            public void clickShouCang(String id, TextView faPost) {

            }

            // Keeping groupPlay in step means later sheets and caching use the source the user
            // picked.
            @Override
            public void switchPlay(String url, int index, int group,String ifrom) {
                playerPresenter.switchPlay(url, index,"");
                groupPlay = group;
            }

            @Override
            public void clickDownload(String root) {

            }
        });
        items.add(detailPlaySection);
        detailAdapter.notifyItemChanged(1);
    }

    private void loadZYList(CommonVideoVo bean) {
        DetailZYPresenter detailZYPresenter = new DetailZYPresenter(OnlineDetailPage2Activity.this);
        detailZYPresenter.getVodPLayer(bean.getMovId(), bean.getMovName());
    }

    private void loadRecommend(CommonVideoVo dataBean) {
        // Recommendations are chosen by the video's type id and arrive in loadRecmmedDone.
        new DetailRecommendPresenter(this).getRecommend(dataBean.getMovTypeId());
    }

    private void loadDetail(CommonVideoVo dataBean) {
        new DetailDescSection(dataBean, new OnDetailClickListener() {
            @Override
            public void clickDesc(CommonVideoVo videoVo) {
                showDetailSheetDialog(videoVo);
            }

            @Override
            public void clickSC(String id) {
            }

            @Override
            public void clickShare(String url) {
            }

            @Override
            public void clickDownload(String id) {

                // Downloading first needs the storage permission; see getPermission.
                showDownloadWindow();
            }

            @Override
            public void clickReport(String id) {
                ReportActivitys.start(OnlineDetailPage2Activity.this);
            }
        });
        items.add(new DetailAdSection());
    }

    /**
     * 加载试播地址
     *
     * @param dataBean
     */
    private void loadPlay(CommonVideoVo dataBean) {
        // With no play URLs there is nothing to set up, so the player is left uninitialised.
        if(dataBean.getMovPlayUrlList()==null|| dataBean.getMovPlayUrlList().size() == 0){
            ToastUtil.showMessage("当前影片没有可播放地址");
            return;
        }
        checkUserPlayAuth();
        this.globalVideoVo = dataBean;
        VideoPlayVo videoPlayVo = new VideoPlayVo();
        // Starts from the first episode of the selected source group.
        videoPlayVo.setPlayUrl(dataBean.getMovPlayUrlList().get(groupPlay).get(0).getPlayUrl());
        videoPlayVo.setVodId(Integer.parseInt(dataBean.getMovId()));
        videoPlayVo.setTitle(dataBean.getMovName());
        urls = new ArrayList<>();
        // Collects every episode URL of that group, in order, so the player can switch episodes by
        // index.
        for (int i = 0; i < dataBean.getMovPlayUrlList().get(groupPlay).size(); i++) {
            urls.add(dataBean.getMovPlayUrlList().get(groupPlay).get(i).getPlayUrl());
        }
        videoPlayVo.setSeriUrls(urls);
        playerPresenter.initData(videoPlayVo);
        playerPresenter.configOrientationSensor(this);//加入全屏控制
        playerPresenter.setPlayListener(playListener);
        // If a history entry exists, playSwitchListener jumps to the saved episode instead of the
        // first.
        HistoryDBhelper.checkHistoryAndPlay(vodId, playSwitchListener);
    }

    private ArrayList<String> urls;
    private CommonVideoVo globalVideoVo;
    HistoryDBhelper.OnPlaySwitchListener playSwitchListener = new HistoryDBhelper.OnPlaySwitchListener() {
        @Override
        public void onPlay(int playIndex) {
            // The saved index is only used while it is within the current group's episode count,
            // e.g. index 5 is ignored when the group has 3 episodes.
            if (urls.size() > playIndex) {
                playerPresenter.switchPlay(urls.get(playIndex), playIndex,"");
                // Also records the index globally for the player library.
                GlobalDATA.PLAY_INDEX = playIndex;
            }
        }
    };


    PlayerPresenter.OnPlayListener playListener = new PlayerPresenter.OnPlayListener() {
        @Override
        public void onExit(int nowIndex, int skip, int duration) {
            // Stores the episode, position and duration at exit, keyed by the current detail.
            HistoryDBhelper.saveHistory(videoVo, nowIndex, skip, duration);
        }

        @Override
        public void toVipPay() {
            // Logged-in users go to the coin shop; others must log in first.
            if (UserUtil.isLogin()) {
                CoinShopActivity.start(OnlineDetailPage2Activity.this);
            } else {
                LoginActivity.start(OnlineDetailPage2Activity.this);
            }

        }
    };

    /**
     * Returns 1 for a user without VIP and 3 for one with it, the same codes the player's auth
     * uses.
     */
    private int checkUserPlayAuth() {
        if (!UserUtil.checkAuth()) {
            //未购买VIP
            return 1;
        } else {
            return 3;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null when onCreate returned early for a missing id.
        if (playerPresenter != null)
            playerPresenter.pause();
    }

    @Override
    protected void onDestroy() {
        if (playerPresenter != null)
            playerPresenter.destroy();
        try {
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // receiver was never registered
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards rotation so the player can switch between inline and full-screen layout.
        playerPresenter.onConfigurationChange(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playerPresenter != null)
            playerPresenter.resume();
    }

    /**
     * Bottom sheet listing every episode of one source group in a five-column grid; picking one
     * switches the player directly.
     */
    private void showPlaySheetDialog(ArrayList<VideoVo> videoVos) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.play_all_list_layout, null);
        dialog.setContentView(contentView);
        // Clears the sheet container's default background so the inflated layout's own background
        // shows.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        PlayListAdapter adapter = new PlayListAdapter(videoVos, new OnSeriClickListener() {
            @Override
            public void showAllSeri(CommonVideoVo videoVo) {

            }

            @Override
            public void clickShouCang(String id, TextView faPost) {

            }

            @Override
            public void clickDownload(String root) {

            }

            @Override
            public void switchPlay(String url, int index, int group,String ifrom) {
                // index is zero-based, so the toast adds 1; picking index 0 shows episode 1.
                Toast.makeText(OnlineDetailPage2Activity.this, "即将播放第" + (index + 1) + "集", Toast.LENGTH_SHORT).show();
                playerPresenter.switchPlay(url, index,"");
            }
        }, groupPlay);
        RecyclerView recyclerView = contentView.findViewById(R.id.all_list);
        TextView title = contentView.findViewById(R.id.title);
        String playFrom = videoVo.getVodPlayFrom();
        String[] split = playFrom.split("[$][$][$]");
        // The title shows the source name at groupPlay; for "srcA$$$srcB" with groupPlay 1 it
        // shows srcB.
        title.setText("所有剧集（" + split[groupPlay] + ")");
        View closeButton = contentView.findViewById(R.id.close);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new GridItemDecoration(this, R.drawable.grid_item_decor));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        dialog.show();
        closeButton.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Bottom sheet of episode squares for the selected group, each marked as downloading or
     * finished from the m3u8 download database; tapping one queues it.
     */
    private void startCache() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.cache_all_list_layout, null);
        dialog.setContentView(contentView);
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This check comes after the dialog is built, so with no data it returns without ever
        // showing it.
        if (globalVideoVo == null ||globalVideoVo.getMovPlayUrlList()==null|| globalVideoVo.getMovPlayUrlList().size() == 0) {
            ToastUtil.showMessage("正在请求数据，请稍后");
            return;
        }
        DowningDao downingDao = M3U8dbManager.getInstance(M3U8Library.getContext()).downingDao();
        DoneDao doneDao = M3U8dbManager.getInstance(M3U8Library.getContext()).doneDao();
        //先把数据转一下
        List<Square> squares = new ArrayList<>();
        for (VideoVo element : globalVideoVo.getMovPlayUrlList().get(groupPlay)) {
            // Squares are numbered from 1 by the episode's position in the group, so the first
            // episode gets 1.
            Square e = new Square(globalVideoVo.getMovPlayUrlList().get(groupPlay).indexOf(element) + 1, new SquareClickListener() {
                @Override
                public void onClick(View view, Square square, ImageView img) {

                }

                @Override
                public void onClick(View view) {
                    //点击事件
                    //开始下载
                    String title = globalVideoVo.getMovPlayUrlList().size() > 0 && globalVideoVo.getMovPlayUrlList().get(0).size() > 1 ? globalVideoVo.getMovName() + "第" + (globalVideoVo.getMovPlayUrlList().get(groupPlay).indexOf(element) + 1) + "集" : globalVideoVo.getMovName();
                    Toast.makeText(OnlineDetailPage2Activity.this, "开始缓存第" + (globalVideoVo.getMovPlayUrlList().get(groupPlay).indexOf(element) + 1) + "集", Toast.LENGTH_SHORT).show();
                    // Queues the m3u8 download with the title and the poster.
                    DownloadPresenter.addM3u8Task(OnlineDetailPage2Activity.this, element.getPlayUrl(), title, globalVideoVo.getMovPoster());
                }
            });
            e.isSelected = false;
            e.finished = false;
            // Download records are keyed by the MD5 of the play URL, so the same URL maps to the
            // same record in both tables.
            List<M3u8DownloadingInfo> m3u8DownloadingInfos = downingDao.getById(MD5Utils.encode(element.getPlayUrl()));
            if (m3u8DownloadingInfos != null && m3u8DownloadingInfos.size() > 0) {
                //正在下载的影片
                e.isSelected = true;
                e.finished = false;
            }
            // Checked after the downloading table, so a finished record wins: finished true,
            // selected false.
            List<M3u8DoneInfo> m3u8DoneInfos = doneDao.getById(MD5Utils.encode(element.getPlayUrl()));
            if (m3u8DoneInfos != null && m3u8DoneInfos.size() > 0) {
                e.isSelected = false;
                e.finished = true;
            }
            squares.add(e);
        }
        TreeSet<Integer> positions = new TreeSet<>();
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // The binder receives the shared positions set to track its own selection state.
        SquareViewBinder binder = new SquareViewBinder(positions);
        adapter.register(Square.class, binder);
        ArrayList<Object> objects = new ArrayList<>();
        objects.addAll(squares);
        adapter.setItems(objects);
        RecyclerView recyclerView = contentView.findViewById(R.id.all_list);
        TextView title = contentView.findViewById(R.id.title);
        TextView downcenter = contentView.findViewById(R.id.down_center);
        downcenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full download manager.
                AllDownLoadActivity.startTo(OnlineDetailPage2Activity.this);
            }
        });
        title.setText("缓存剧集");
        View closeButton = contentView.findViewById(R.id.close);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new GridItemDecoration(this, R.drawable.grid_item_decor));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        dialog.show();
        closeButton.setOnClickListener(v -> dialog.dismiss());
    }

    private void showCommentDialog(CommentVo commentVo,int pid) {
        new XPopup.Builder(this)
                .asCustom(new BottomInputSheet(OnlineDetailPage2Activity.this,commentVo, new BottomInputSheet.OnPublishListener() {
                    @Override
                    public void onSend(String commentContent) {
                        // Publishes against this video; on success icView.publishDone adds the new
                        // comment to the list.
                        commentPresenter.publishComment(commentContent, vodId, commentVo,pid);
                    }
                }))
                .show();

    }

    private void showDetailSheetDialog(CommonVideoVo videoVo) {
        new XPopup.Builder(this)
                .asCustom(new DetailDialogWindow(this, videoVo))
                .show();
    }

    /**
     * Routes comment presenter results into the comment container through loadListener; first-page
     * and next-page results are both appended with loadMore.
     */
    ICView icView = new ICView() {
        @Override
        public void loadAllDone(ArrayList<CommentVo> commentVos) {
            if(loadListener!=null){
                loadListener.loadMore(commentVos);
            }
        }

        @Override
        public void publishDone(CommentVo commentVo) {
            if(loadListener!=null){
                loadListener.addComment(commentVo);
            }
        }

        @Override
        public void loadMoreDone(ArrayList<CommentVo> commentVos) {
            if(loadListener!=null){
                loadListener.loadMore(commentVos);
            }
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
    };

    @Override
    public void loadZYDone(ArrayList<CommonZYVo> commonZYVos) {
        zyVos = commonZYVos;
        // Inserts just before the last item, the comment container; for example [header, comments]
        // becomes [header, sources, comments], and size 3 minus 2 gives inserted position 1.
        items.add(items.size() - 1, new DetailZYSection(commonZYVos,videoVo));
        detailAdapter.notifyItemInserted(items.size() - 2);
        // Recommendations are requested only after the sources arrive, so they always come after
        // this insert.
        loadRecommend(videoVo);
    }

    @Override
    public void loadError2() {

    }


    @Override
    public void loadRecmmedDone(ArrayList<CommonVideoVo> vos) {
        // Appended after the comment container, so the ad and recommendations sit at the bottom of
        // the page.
        items.add(new DetailAdSection());
        items.add(new DetailRecmmendSection(vos));
        detailAdapter.notifyDataSetChanged();

    }

    /**
     * Favorite results only show toasts; the favorite check result is received here.
     */
    IFavor iFavor=new IFavor() {

        @Override
        public void loadDone(ArrayList<CommonVideoVo> commonVideoVos) {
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
        public void favorDone(FavorDto favorDto) {
            Toast.makeText(getBaseContext(),"已添加收藏",Toast.LENGTH_LONG).show();
        }

        @Override
        public void cancelDone(int code) {
            Toast.makeText(getBaseContext(),"已取消收藏",Toast.LENGTH_LONG).show();
        }

        @Override
        public void loadHaveDone(boolean haveFavor) {

        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_bd_bth:
                // Before the detail has loaded there is no title to search for.
                if (videoVo == null) {
                    break;
                }
                String searchUrl = null;
                try {
                    // Builds a mobile web search for the title plus "在线观看", URL-encoded as UTF-8.
                    searchUrl = "https://m.baidu.com/s?wd=" + URLEncoder.encode(videoVo.getMovName() + " 在线观看", "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If encoding threw, searchUrl is still null and is passed on as such.
                Intent intent = new Intent(this, SearchWebViewActivity.class);
                intent.putExtra("search_url", searchUrl);
                startActivity(intent);
                break;
            case R.id.backup:
                finish();
                break;
        }
    }

    /**
     * 开始下载
     */
    private void showDownloadWindow() {
        getPermission();
    }

    /**
     * Asks only for write access; the cache sheet opens only when it is granted.
     */
    public void getPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // The lambda runs once the user has answered the permission request.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            //aBoolean是用户赋予权限标识
            if (aBoolean) {
                startCache();
            } else {
                //说明用户拒绝了权限
                Toast.makeText(this, "你没有授权读写文件权限，将无法下载影片", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // In landscape the player handles back itself; otherwise the activity closes normally.
        if (playerPresenter != null && playerPresenter.getIsLandscape()) {
            playerPresenter.onBackPress();
        } else {
            super.onBackPressed();
        }
    }
}
