/*
 * Drives a full-screen video player built on the playerbase RelationAssist. initView creates the
 * assist, a receiver group of covers and an event dispatcher over that group; initData or
 * switchPlay then hand the assist a source. Play key, title, current index and the landscape flag
 * live in the receiver group's group value, which the covers and the three listeners below read
 * and write. A source switch may, depending on AppUtils.VideoType and a stored timestamp, reset
 * the player and show an ad cover first, and receiver event 1015 later marks the ad done and
 * starts playback. Positions are saved per play key in the Room record table, reloaded into
 * progress, and sought to when the player reports -99018.
 */
package com.media.playerlib.manager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.kk.taurus.playerbase.assist.AssistPlay;
import com.kk.taurus.playerbase.assist.OnAssistPlayEventHandler;
import com.kk.taurus.playerbase.assist.RelationAssist;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.EventDispatcher;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.lib.common.util.AppDbManager;
import com.lib.common.util.AppUtils;
import com.lib.common.util.SharePreferencesUtil;
import com.lib.common.util.data.PlayRecordInfo;
import com.lib.common.util.room.RecordDao;
import com.lib.common.util.tool.StringUtil;
import com.media.playerlib.cover.AdCover;
import com.media.playerlib.cover.ControllerCover;
import com.media.playerlib.cover.ErrorCover;
import com.media.playerlib.cover.GestureCover;
import com.media.playerlib.cover.LoadingCover;
import com.media.playerlib.cover.StopFullCover;
import com.media.playerlib.cover.TTAdCover;
import com.media.playerlib.cover.TXAdCover;
import com.media.playerlib.model.VideoPlayVo;
import com.media.playerlib.widget.OrientationSensor;

import java.util.List;

public class FullPlayerPresenter {

    /**
     * Created in initView, so every other method needs initView to have run first.
     */
    private RelationAssist mAssist;
    private OnControlListener controlListener;
    private OnPlayListener playListener;
    /**
     * Set once on the assist in initView; nothing in this class changes it afterwards.
     */
    private AspectRatio mAspectRatio = AspectRatio.AspectRatio_FIT_PARENT;
    private ViewGroup fullContent;

    private String playform;

    private ReceiverGroup receiverGroup;

    /**
     * Static, so it is shared by every presenter instance; the only write here is the reset to
     * false in destroy.
     */
    public static boolean ignoreMobile;
    /**
     * Kept in step by onConfigurationChanged and read by toggleFull and onBackPress to choose the
     * target orientation.
     */
    private boolean isLandScape;
    private Context context;

    /**
     * False while an ad cover owns the screen, set in switchPlay's ad branches. It becomes true
     * again only on receiver event 1015, and resume and destroy read it to send the ad-specific
     * events instead of touching the player.
     */
    private Boolean adIsComplete = true;

    private int originHeight;

    /**
     * Sends receiver events to the covers in receiverGroup; used for the ad and resume events
     * rather than the assist itself.
     */
    private EventDispatcher dispatcher;

    private OrientationSensor mOrientationSensor;

    /**
     * Start position in milliseconds, loaded by refreshStartPosition and applied in the -99018
     * branch of eventListener; it stays at its last value until the next refresh.
     */
    private int progress;

    /**
     * context must be an Activity, because onBackPress and toggleFull cast it, and playform must
     * be non-null, because the -99018 branch calls equals on it.
     */
    public void initView(Context context, FrameLayout full_content, String playform) {

        this.fullContent = full_content;
        this.context = context;
        this.playform = playform;
        //增加各种层
        receiverGroup = new ReceiverGroup(null);
        receiverGroup.addReceiver("error_cover", new ErrorCover(context));
        receiverGroup.addReceiver("gesture_cover", new GestureCover(context));
        receiverGroup.addReceiver("loading_cover", new LoadingCover(context));
        // The dispatcher is built over the same group that is later handed to the assist, so
        // events it sends reach the covers the assist shows.
        dispatcher = new EventDispatcher(receiverGroup);

        mAssist = new RelationAssist(context);
        mAssist.setAspectRatio(mAspectRatio);
        mAssist.setOnReceiverEventListener(receiverEventListener);
        mAssist.setReceiverGroup(receiverGroup);
        mAssist.setEventAssistHandler(eventHandler);
        mAssist.setOnPlayerEventListener(eventListener);
        // Attaching binds the render view and covers to full_content; initData attaches again
        // after setting a source.
        mAssist.attachContainer(fullContent);

        // Replaces the three covers just added with a fresh set plus the controller cover.
        changeMode(true);

        initDlna(context);

    }

    private void initDlna(Context context) {
    }

    public void initData(final VideoPlayVo videoPlayVo) {
        // The whole VO is stored as JSON in the group value so that covers can read the movie
        // details without a reference to this presenter.
        String videoData = new Gson().toJson(videoPlayVo);
        mAssist.getReceiverGroup()
                .getGroupValue()
                .putString("online_movie_info", videoData);
        mAssist.getReceiverGroup()
                .getGroupValue()
                .putString("online_play_key", videoPlayVo.getPlayUrl());
        mAssist.getReceiverGroup()
                .getGroupValue()
                .putString("current_play_title", videoPlayVo.getTitle());
        DataSource dataSource = new DataSource(videoPlayVo.getPlayUrl());
        dataSource.setTitle(videoPlayVo.getTitle());
        mAssist.setDataSource(dataSource);
        mAssist.attachContainer(fullContent);
    }

    /**
     * In landscape, back only rotates to portrait; the Activity's own back handling runs only in
     * portrait.
     */
    public void onBackPress() {
        if (isLandScape) {
            toggleFull();
        } else {
            ((Activity) context).onBackPressed();
        }
    }

    /**
     * 切换横竖屏
     */
    private void toggleFull() {
        ((Activity) context).setRequestedOrientation(
                isLandScape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * A state of 6 leaves the player untouched. If the player is not in a playback state it is
     * stopped instead of paused.
     */
    public void pause() {
        if (mAssist == null)
            return;
        if (mAssist.getState() == 6)
            return;
        if (mAssist.isInPlaybackState()) {
            mAssist.pause();
        } else {
            mAssist.stop();
        }
    }

    public void resume() {
        // While an ad is showing, the player is not resumed; event 9999 goes to the covers and the
        // method returns.
        if (!adIsComplete) {
            dispatcher.dispatchReceiverEvent(9999, null);
            return;
        } else {
            dispatcher.dispatchReceiverEvent(666, null);
        }
        if (mAssist == null)
            return;
        if (mAssist.getState() == 6)
            return;

        if (mAssist.isInPlaybackState()) {
            mAssist.resume();
        } else {
            // A player outside a playback state is restarted from position 0, not from progress.
            mAssist.rePlay(0);
        }
    }

    /**
     * Saves position, reports exit to the listener, then releases the player; the assist is not
     * nulled, so it must not be used after this.
     */
    public void destroy() {
        if (!adIsComplete) {
            dispatcher.dispatchReceiverEvent(8888, null);
        }
        if (null != mAssist) {
            String videokey = mAssist.getReceiverGroup()
                    .getGroupValue()
                    .getString("online_play_key");
            // The position goes to shared preferences keyed by the raw play key, separate from the
            // MD5-keyed Room record that saveProgress writes.
            SharePreferencesUtil.setIntSharePreferences(context, videokey, mAssist.getCurrentPosition());

            if (null != playListener) {
                playListener.onExit(mAssist.getCurrentPosition(),
                        mAssist.getDuration(),
                        mAssist.getReceiverGroup()
                                .getGroupValue()
                                .getInt("current_play_index"));
            }
            mAssist.reset();
            mAssist.destroy();
            fullContent.removeAllViews();
            ignoreMobile = false;
        }
    }

    private void changeMode(boolean isFull) {
        if (isFull) {
            // Clearing first keeps the covers from initView from being registered twice; the
            // controller cover is then added ahead of the other three.
            mAssist.getReceiverGroup().clearReceivers();
            mAssist.getReceiverGroup().addReceiver("controller_cover", new ControllerCover(context, 2, playform));
            receiverGroup.addReceiver("error_cover", new ErrorCover(context));
            receiverGroup.addReceiver("gesture_cover", new GestureCover(context));
            receiverGroup.addReceiver("loading_cover", new LoadingCover(context));
        }
    }

    public void setControlListener(OnControlListener listener) {
        this.controlListener = listener;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        isLandScape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        ViewGroup.LayoutParams params = fullContent.getLayoutParams();
        // Only landscape changes the size; in portrait the current layout params are written back
        // unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        fullContent.setLayoutParams(params);
        // Covers read this flag from the group value to adapt to the orientation.
        mAssist.getReceiverGroup().getGroupValue().putBoolean("isLandscape", isLandScape);
    }

    public interface OnControlListener {
        void onPlayParseUrl(String playKey, int currentIndex);

        void closeSwd();
    }

    public interface OnPlayListener {
        void onExit(int currentPosition, int duration, int currentIndex);
    }

    public void setPlayListener(OnPlayListener listener) {
        this.playListener = listener;
    }

    /**
     * Does nothing if the assist was never created. The new source always gets its stored start
     * position, so the -99018 seek resumes it, and VideoType picks how playback starts.
     */
    public void switchPlay(String playKey, int index) {
        if(mAssist != null){
            mAssist.pause();

            //更换源的时候同步进度
            refreshStartPosition(playKey);
            DataSource data = new DataSource(playKey);
            mAssist.setDataSource(data);

            mAssist.getReceiverGroup()
                    .getGroupValue()
                    .putString("online_play_key", playKey);
            mAssist.getReceiverGroup()
                    .getGroupValue()
                    .putInt("current_play_index", index);

            // Type 0 plays at once; types 1 to 3 may first show an ad, limited by a timestamp kept
            // in shared preferences.
            if(AppUtils.VideoType == 0){
                mAssist.play();
            }else if(AppUtils.VideoType == 1){
                String jlsp_download_time = SharePreferencesUtil.getStringSharePreferences(context,"download_jlsp_time","0");
                long time_l;
                if(!jlsp_download_time.equals("0")){
                    // Elapsed milliseconds since the last ad. A stored value of "0" means no ad
                    // yet and gives 0.
                    time_l = System.currentTimeMillis() - Long.valueOf(jlsp_download_time);
                }else{
                    time_l = 0;
                }
                // The ad is shown when none has been recorded or more than VideoTime minutes have
                // passed; with VideoTime 5 the limit is 300000 ms, so a gap of 400000 ms shows the
                // ad.
                if(jlsp_download_time == "0" || time_l > (AppUtils.VideoTime*60*1000)){
                    SharePreferencesUtil.setStringSharePreferences(context,"download_jlsp_time",String.valueOf(System.currentTimeMillis()));
                    // The player is reset and not started here; playback begins only when receiver
                    // event 1015 arrives.
                    adIsComplete = false;
                    mAssist.reset();
                    // The ad cover is added only if none is registered, so repeated switches reuse
                    // the first one.
                    if(receiverGroup.getReceiver("ad_cover") == null){
                        receiverGroup.addReceiver("ad_cover", new TXAdCover(context));
                    }
                    receiverGroup.addReceiver("video_stop_cover", new StopFullCover(context));
                    dispatcher.dispatchReceiverEvent(1016,null);
                }else{
                    receiverGroup.addReceiver("video_stop_cover", new StopFullCover(context));
                    mAssist.play();
                }
            }else if(AppUtils.VideoType == 2){
                //切换视频 需要判断广告多久刷新一次
                String jlsp_download_time = SharePreferencesUtil.getStringSharePreferences(context,"download_jlsp_time","0");
                long time_l;
                if(!jlsp_download_time.equals("0")){
                    time_l = System.currentTimeMillis() - Long.valueOf(jlsp_download_time);
                }else{
                    time_l = 0;
                }
                if(jlsp_download_time == "0" || time_l > (AppUtils.VideoTime*60*1000)){
                    SharePreferencesUtil.setStringSharePreferences(context,"download_jlsp_time",String.valueOf(System.currentTimeMillis()));
                    adIsComplete = false;
                    mAssist.reset();
                    if(receiverGroup.getReceiver("ad_cover") == null){
                        receiverGroup.addReceiver("ad_cover", new TTAdCover(context));
                    }
                    receiverGroup.addReceiver("video_stop_cover", new StopFullCover(context));
                    dispatcher.dispatchReceiverEvent(1016,null);
                }else{
                    receiverGroup.addReceiver("video_stop_cover", new StopFullCover(context));
                    mAssist.play();
                }
            }else if(AppUtils.VideoType == 3){
                //切换视频 需要判断广告多久刷新一次
                String jlsp_download_time = SharePreferencesUtil.getStringSharePreferences(context,"download_jlsp_time","0");
                long time_l;
                if(!jlsp_download_time.equals("0")){
                    time_l = System.currentTimeMillis() - Long.valueOf(jlsp_download_time);
                }else{
                    time_l = 0;
                }
                if(jlsp_download_time == "0" || time_l > (AppUtils.VideoTime*60*1000)){
                    String jlsp_download_play_type = SharePreferencesUtil.getStringSharePreferences(context,"jlsp_download_play_type","0");
                    // This branch flips the flag to "1" but leaves the timestamp as it was, so if
                    // it had expired, the next switch takes the "1" branch at once.
                    if(jlsp_download_play_type.equals("0")){
                        adIsComplete = false;
                        mAssist.reset();
                        if(receiverGroup.getReceiver("ad_cover") == null){
                            receiverGroup.addReceiver("ad_cover", new TXAdCover(context));
                        }
                        dispatcher.dispatchReceiverEvent(1016,null);
                        receiverGroup.addReceiver("video_stop_cover", new StopFullCover(context));
                        SharePreferencesUtil.setStringSharePreferences(context,"jlsp_download_play_type","1");
                    }else if(jlsp_download_play_type.equals("1")){
                        adIsComplete = false;
                        mAssist.reset();
                        if(receiverGroup.getReceiver("ad_cover") == null){
                            receiverGroup.addReceiver("ad_cover", new TTAdCover(context));
                        }
                        dispatcher.dispatchReceiverEvent(1016,null);
                        SharePreferencesUtil.setStringSharePreferences(context,"jlsp_download_play_type","0");
                        SharePreferencesUtil.setStringSharePreferences(context,"download_jlsp_time",String.valueOf(System.currentTimeMillis()));
                        receiverGroup.addReceiver("video_stop_cover", new StopFullCover(context));
                    }
                }else{
                    receiverGroup.addReceiver("video_stop_cover", new StopFullCover(context));
                    mAssist.play();
                }
            }
        }
    }

    private void resetAdCover(){
        adIsComplete = false;
        mAssist.reset();
        receiverGroup.removeReceiver("ad_cover");
        receiverGroup.addReceiver("ad_cover", new AdCover(context));
        receiverGroup.addReceiver("video_stop_cover", new StopFullCover(context));
        dispatcher.dispatchReceiverEvent(1016,null);
    }

    /**
     * If no record exists for the key, progress is 0, so a new source starts from the beginning.
     */
    private void refreshStartPosition(String key) {
        // Reset first so that an empty key or a missing record leaves no position from the
        // previous source.
        progress = 0;
        if (!TextUtils.isEmpty(key)) {
            //更新起播位置
            RecordDao videodao = AppDbManager.getInstance(context).recordDao();
            // Records are keyed by the MD5 of the play key, the same key saveProgress writes.
            List<PlayRecordInfo> recordlist = videodao.getById(StringUtil.stringToMD5(key));
            if (null != recordlist && recordlist.size() > 0) {
                progress = recordlist.get(0).getStartPos();
            }
        } else {
            Toast.makeText(context, "当前影片无法播放", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Handles events that the covers raise through the assist.
     */
    OnAssistPlayEventHandler eventHandler = new OnAssistPlayEventHandler() {
        @Override
        public void onAssistHandle(AssistPlay assist, int eventCode, Bundle bundle) {
            super.onAssistHandle(assist, eventCode, bundle);
            switch (eventCode) {
                case 212:
                    // A key ending in .html is passed to controlListener along with the current
                    // index. Without a listener, it is played directly like any other key.
                    String switchKey = bundle.getString("online_play_key");
                    int switchIndex = mAssist.getReceiverGroup().getGroupValue().getInt("current_play_index");
                    if (switchKey.endsWith(".html") && null != controlListener) {
                        controlListener.onPlayParseUrl(switchKey,switchIndex);
                    } else {
                        refreshStartPosition(switchKey);
                        DataSource data = new DataSource(switchKey);
                        // Reset before setting the new source so the old one is released; the
                        // stored start position is applied later on -99018.
                        mAssist.reset();
                        mAssist.setDataSource(data);
                        mAssist.play();
                    }
                    break;
                case 1001:
                    showDlna();
                    break;
                case 1013:
                    String ekey = bundle.getString("online_play_key");
                    saveProgress(ekey, mAssist.getCurrentPosition());
                    break;
                case 1011:
                    // chose must be 0 to 4 to index the array; for example, 2 gives 1.5x.
                    int chose = bundle.getInt("speed_up_chose", 0);
                    float[] speeds = {1.0f, 1.3f, 1.5f, 1.8f, 2.0f};
                    mAssist.setSpeed(speeds[chose]);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Upserts the record for the MD5 of playKey: the first match is updated, otherwise a new row
     * is inserted. An empty key writes nothing.
     */
    private void saveProgress(String playKey, int position) {

        if (!TextUtils.isEmpty(playKey)) {
            //更新起播位置
            RecordDao videodao = AppDbManager.getInstance(context).recordDao();
            List<PlayRecordInfo> recordlist = videodao.getById(StringUtil.stringToMD5(playKey));
            if (null != recordlist && recordlist.size() > 0) {
                PlayRecordInfo info = recordlist.get(0);
                info.setStartPos(position);
                videodao.update(info);
            } else {
                PlayRecordInfo info = new PlayRecordInfo();
                info.setVodId(StringUtil.stringToMD5(playKey));
                info.setStartPos(position);
                videodao.insert(info);
            }
        }
    }


    /**
     * Only checks the key: an empty one and one that is not http or https each show a toast.
     */
    private void showDlna() {
        String key = mAssist.getReceiverGroup().getGroupValue().getString("online_play_key");
        String title = mAssist.getReceiverGroup().getGroupValue().getString("current_play_title");
        if (TextUtils.isEmpty(key)) {
            Toast.makeText(context, "投屏功能暂不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!key.startsWith("https://") && !key.startsWith("http://")) {
            Toast.makeText(context, "暂不支持本地文件投屏", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles events sent by the covers through the receiver group.
     */
    private OnReceiverEventListener receiverEventListener = new OnReceiverEventListener() {
        @Override
        public void onReceiverEvent(int eventCode, Bundle bundle) {
            switch (eventCode) {
                case -100:
                    onBackPress();
                    break;
                case 1002:
                    if (mAssist.isPlaying()) {
                        // These go through the presenter's pause and resume, so resume's ad checks
                        // and the state 6 guard apply.
                        pause();
                    } else {
                        resume();
                    }
                    break;
                case -104:
                case 1003:
                    toggleFull();
                    break;
                case 1008:
                    // Closing, pausing and stopping all happen only when a controlListener is set.
                    if (null != controlListener) {
                        controlListener.closeSwd();
                        mAssist.pause();
                        mAssist.stop();
                    }
                    break;
                case 3333:
                    // Skips ahead 30 seconds from the current position.
                    mAssist.seekTo(mAssist.getCurrentPosition() + 30000);
                    break;
                case 1015:
                    // The ad is done, so playback starts, and with no break the code runs on into
                    // the 5555 rewind.
                    adIsComplete = true;
                    mAssist.play();
                    // 继续执行：回退 10 秒
                case 5555:
                    int currentTimes = mAssist.getCurrentPosition();

                    // Rewinds 10 seconds, clamped at the start: 25000 ms becomes 15000, 7000
                    // becomes 0.
                    if(currentTimes < 10000){
                        currentTimes = 0;
                    }else{
                        currentTimes = currentTimes - 10000;
                    }
                    mAssist.seekTo(currentTimes);
                    break;
                case -66001:
                    // Event 7777 is passed on only when no ad is showing.
                    if(adIsComplete){
                        dispatcher.dispatchReceiverEvent(7777, null);
                    }
                    break;
                case -66003:
                    dispatcher.dispatchReceiverEvent(666, null);
                    break;
            }
        }
    };

    /**
     * Handles player state events from the assist.
     */
    private OnPlayerEventListener eventListener = new OnPlayerEventListener() {
        @Override
        public void onPlayerEvent(int eventCode, Bundle bundle) {
            switch (eventCode) {
                case -99021:
                    fullContent.setBackgroundColor(Color.BLACK);
                    break;
                case -99007:
                case -99005:
                    // On these two events the current position is saved for the current play key,
                    // so a later switch can resume from it.
                    String playKey = mAssist.getReceiverGroup().getGroupValue().getString("online_play_key");
                    mAssist.getReceiverGroup().getGroupValue().getInt("current_progress");
                    saveProgress(playKey, mAssist.getCurrentPosition());
                    break;
                case -99001:
                    updateCurrentIndexToDetail();
                    break;
                case -99018:
                    // For the xkm3u8 playform the seek is never earlier than 32000 ms: a progress
                    // of 0 seeks to 32000 and 60000 seeks to 59000.
                    if(playform.equals("xkm3u8")){
                        if (progress > 32 * 1000) {
                            mAssist.seekTo(progress - 1000);
                        } else {
                            mAssist.seekTo(32 * 1000);
                        }
                    }else{
                        // Elsewhere the seek lands 100 ms before the saved position: 5000 seeks to
                        // 4900, while 80 seeks to 80.
                        if (progress > 100) {
                            mAssist.seekTo(progress - 100);
                        } else {
                            mAssist.seekTo(progress);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void updateCurrentIndexToDetail() {
    }

    /** The assist, for PlayerPresenter, which runs this presenter's player in the detail pages. */
    RelationAssist getAssist() {
        return mAssist;
    }

}
