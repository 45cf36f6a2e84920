/*
 * Drives the detail screens under Robolectric against a local HTTP server that is started once per
 * class, with its address written into UrlConfig.BASE_URL before any activity is built. Each test
 * builds an activity and pumps the main looper through await or row until asynchronously loaded
 * sections are bound. It then checks views, started intents, toasts, dialogs, the play history and
 * the download database. The static host, the media shadow captured by the create listener in
 * startPage3, and the page3 controller are shared, so startPage3 must run before any check of
 * media or use of page3.
 */
package com.bribeto.app.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bribeto.app.R;
import com.bribeto.app.adapter.DetailPlaySection;
import com.bribeto.app.adapter.DetailRecmmendSection;
import com.bribeto.app.adapter.DetailZYSection;
import com.bribeto.app.adapter.detail.CommentContainerSection;
import com.bribeto.app.db.HistoryDBhelper;
import com.bribeto.app.http.UrlConfig;
import com.bribeto.app.model.vo.CommentVo;
import com.bribeto.app.model.vo.CommonVideoVo;
import com.bribeto.app.util.UserUtil;
import com.bribeto.stub.server.ApiServer;
import com.google.gson.Gson;
import com.lxj.xpopup.impl.ConfirmPopupView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import jaygoo.library.m3u8downloader.db.M3U8dbManager;
import jaygoo.library.m3u8downloader.db.table.M3u8DoneInfo;
import jaygoo.library.m3u8downloader.db.table.M3u8DownloadingInfo;
import jaygoo.library.m3u8downloader.utils.MD5Utils;
import me.drakeet.multitype.MultiTypeAdapter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The detail pages and the screens they open, against the API server stand-in on a free local port. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h1600dp")
public class DetailPagesTest {
    /**
     * Server address without its trailing slash; url() and the expected intent extras are built
     * from it.
     */
    private static String host;
    /**
     * Replaced by the create listener with the shadow of the newest player, so its data source
     * shows which episode the page last started.
     */
    private ShadowMediaPlayer media;
    /**
     * Kept so a test can destroy the page and then read what destruction wrote to the play
     * history.
     */
    private ActivityController<OnlineDetailPage3Activity> page3;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the OS pick a free port. The returned address ends in a slash, which is cut
        // off for host and added back for BASE_URL.
        String started = ApiServer.start(0);
        host = started.substring(0, started.length() - 1);
        UrlConfig.BASE_URL = host + "/";
    }

    @AfterClass
    public static void stopServer() {
        ApiServer.stop();
    }

    /** Runs the main looper (frames too) until done, a few seconds at most. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Each pass advances the looper's clock by 20 ms and also sleeps 10 ms of real time, so
        // server answers on other threads can arrive. The loop ends early once done is true,
        // giving at most 300 passes.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // Checks once more after the loop, so a timeout fails here rather than later with a null
        // holder.
        assertTrue(done.getAsBoolean());
    }

    private static String url(String name) {
        // For example, url("h2") is host + "/media/201/h2.m3u8", the same form startPage3
        // registers with ShadowMediaPlayer.
        return host + "/media/201/" + name + ".m3u8";
    }

    /** The row of the list's first item of the type, once bound. */
    private static View row(RecyclerView list, Class<?> type) throws InterruptedException {
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        // One-element array so the lambda can write the index it finds.
        int[] at = {-1};
        await(() -> {
            for (int i = 0; i < items.size(); i++) {
                if (type.isInstance(items.get(i))) {
                    at[0] = i;
                }
            }
            // Needs a view holder as well as an index, because an item that is not laid out, or is
            // off screen, has none yet.
            return at[0] >= 0 && list.findViewHolderForAdapterPosition(at[0]) != null;
        });
        // Non-null here, since await has already asserted the condition.
        return list.findViewHolderForAdapterPosition(at[0]).itemView;
    }

    private static View item(View list, int index) {
        // Does not wait: the row at index must already be bound, or the holder lookup returns
        // null.
        return ((RecyclerView) list).findViewHolderForAdapterPosition(index).itemView;
    }

    /** The popup laid over the activity's content last. */
    private static View popup(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Relies on the popup being the child added last, so call it right after the popup opens.
        return content.getChildAt(content.getChildCount() - 1);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String next(Activity activity) {
        // Takes the next started intent off the shadow's queue, so consecutive calls see different
        // intents.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Page3 of 山海之间 as its hnm3u8 source row opens it, the six episode urls playable. */
    private OnlineDetailPage3Activity startPage3() throws InterruptedException {
        // Group 1 and code hnm3u8 are the same extras that page2's second source row sends in the
        // first test.
        return startPage3(1, "hnm3u8");
    }

    private OnlineDetailPage3Activity startPage3(int group, String code) throws InterruptedException {
        // All six episode URLs get 600000 ms of media, so whichever episode the page picks can be
        // prepared.
        for (String name : new String[]{"d1", "d2", "d3", "h1", "h2", "h3"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url(name)), new ShadowMediaPlayer.MediaInfo(600000, 0));
        }
        // Runs for every player created, so media always follows the latest one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> media = shadow);
        // Fixes Secure.ANDROID_ID before setup, so every test sees the same value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        Intent intent = new Intent().putExtra("movie_vod_id", 201).putExtra("movie_vod_formgroup", group)
                .putExtra("movie_vod_url", host + "/site/hnm3u8/201").putExtra("movie_vod_play_url", url("h1"))
                .putExtra("movie_zy_code", code);
        page3 = Robolectric.buildActivity(OnlineDetailPage3Activity.class, intent).setup();
        OnlineDetailPage3Activity page = page3.get();
        // Waits for the play section so callers can use the episode and download views at once.
        row(page.detailContent, DetailPlaySection.class);
        return page;
    }

    @Test
    public void page2ListsIntroSourcesAndRecommendations_andOpensPage3AndTheSearch() throws Exception {
        OnlineDetailPage2Activity page = Robolectric.buildActivity(OnlineDetailPage2Activity.class,
                new Intent().putExtra("movie_vod_id", 201)).setup().get();
        // The recommendation row is looked up first; row() waits until it is bound.
        View recommend = row(page.detailContent, DetailRecmmendSection.class).findViewById(R.id.recommend_list);
        assertEquals("山海之间 - 在线观看", page.mov_title.getText().toString());
        assertEquals(2, ((RecyclerView) recommend).getAdapter().getItemCount());
        View sources = row(page.detailContent, DetailZYSection.class).findViewById(R.id.rec_list);
        assertEquals("山海之间-dbm3u8", text(item(sources, 0), R.id.zy_name));
        assertEquals("山海之间-hnm3u8", text(item(sources, 1), R.id.zy_name));

        // The second source row opens Page3 with that source's group, site URL, first episode URL
        // and code.
        item(sources, 1).performClick();
        Intent source = shadowOf(page).getNextStartedActivity();
        assertEquals(OnlineDetailPage3Activity.class.getName(), source.getComponent().getClassName());
        assertEquals(201, source.getIntExtra("movie_vod_id", 0));
        assertEquals(1, source.getIntExtra("movie_vod_formgroup", 0));
        assertEquals(host + "/site/hnm3u8/201", source.getStringExtra("movie_vod_url"));
        assertEquals(url("h1"), source.getStringExtra("movie_vod_play_url"));
        assertEquals("hnm3u8", source.getStringExtra("movie_zy_code"));
        // Rebinding the holder that showed position 1 with position 0's data checks that the
        // binder overwrites the name on a reused view.
        RecyclerView.ViewHolder recycled = ((RecyclerView) sources).findViewHolderForAdapterPosition(1);
        ((RecyclerView) sources).getAdapter().bindViewHolder(recycled, 0);
        assertEquals("山海之间-dbm3u8", text(recycled.itemView, R.id.zy_name));

        // Row 0 is the intro; it opens the first source, dbm3u8.
        item(page.detailContent, 0).performClick();
        Intent intro = shadowOf(page).getNextStartedActivity();
        assertEquals(host + "/site/dbm3u8/201", intro.getStringExtra("movie_vod_url"));

        page.search_bd_bth.performClick();
        Intent search = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchWebViewActivity.class.getName(), search.getComponent().getClassName());
        // The query is the title plus a suffix, URL-encoded as UTF-8.
        assertEquals("https://m.baidu.com/s?wd=" + URLEncoder.encode("山海之间 在线观看", "UTF-8"), search.getStringExtra("search_url"));

        // A second page for id 999 is fed a video with no play data straight through loadDone, so
        // tapping the intro only toasts.
        OnlineDetailPage2Activity empty = Robolectric.buildActivity(OnlineDetailPage2Activity.class,
                new Intent().putExtra("movie_vod_id", 999)).setup().get();
        empty.loadDone(new Gson().fromJson("{\"movId\":\"999\",\"movName\":\"无片源\"}", CommonVideoVo.class));
        shadowOf(getMainLooper()).idle();
        item(empty.detailContent, 0).performClick();
        assertEquals("当前影片没有可播放地址", ShadowToast.getTextOfLatestToast());
        // Without any extras the page toasts its data error.
        Robolectric.buildActivity(OnlineDetailPage2Activity.class).setup();
        assertEquals("数据有误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void page3PlaysTheSavedEpisode_switchesEpisodes_favours_andGoesLandscape() throws Exception {
        // Saves history for 201 with index 2, so the page opens h3 instead of the h1 given in the
        // intent.
        HistoryDBhelper.saveHistory(new Gson().fromJson("{\"movId\":\"201\"}", CommonVideoVo.class), 2, 0, 0);
        OnlineDetailPage3Activity page = startPage3();
        assertEquals(DataSource.toDataSource(url("h3")), media.getDataSource());
        // The address box still shows the intent's play URL, not the resumed episode.
        assertEquals(url("h1"), page.search_url.getText().toString());

        View play = row(page.detailContent, DetailPlaySection.class);
        // Episode index 1 is h2; tapping it changes both the player and the address box.
        item(play.findViewById(R.id.seri_list), 1).performClick();
        assertEquals(DataSource.toDataSource(url("h2")), media.getDataSource());
        assertEquals(url("h2"), page.search_url.getText().toString());

        play.findViewById(R.id.all_seri).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The all-episodes sheet is titled with the source code.
        assertEquals("所有剧集（hnm3u8)", text(sheet.getWindow().getDecorView(), R.id.title));

        // The label and the shoucang button share one favourite state. Each change goes through
        // the server, hence the waits.
        TextView label = play.findViewById(R.id.tx_sc);
        label.performClick();
        await(() -> page.shoucang.isSelected());
        assertEquals("已收藏", label.getText().toString());
        page.shoucang.performClick();
        await(() -> !page.shoucang.isSelected());
        assertEquals("收藏", label.getText().toString());

        // Searching text that is not a URL keeps the video visible. Searching a URL hides the
        // detail list and loads it in the WebView added last to webViewLayout.
        page.search_url.setText("山海之间");
        page.search_url.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, page.videoContainer.getVisibility());
        page.search_url.setText(host + "/site/hnm3u8/201");
        page.search_url.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.GONE, page.detailContent.getVisibility());
        WebView web = (WebView) page.webViewLayout.getChildAt(page.webViewLayout.getChildCount() - 1);
        assertEquals(host + "/site/hnm3u8/201", shadowOf(web).getLastLoadedUrl());

        // Copy of the current configuration so only the orientation changes.
        Configuration landscape = new Configuration(page.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        page.onConfigurationChanged(landscape);
        assertEquals(View.GONE, page.webViewLayout.getVisibility());
        // Back in landscape leaves the page open; only after returning to portrait does back
        // finish it.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        landscape.orientation = Configuration.ORIENTATION_PORTRAIT;
        page.onConfigurationChanged(landscape);
        page.onBackPressed();
        assertTrue(page.isFinishing());

        // Destruction stores the episode last played, h2 at index 1, in the history.
        page3.destroy();
        int[] saved = {-1};
        HistoryDBhelper.checkHistoryAndPlay(201, index -> saved[0] = index);
        assertEquals(1, saved[0]);

        // Without movie_vod_url the page toasts its data error.
        Robolectric.buildActivity(OnlineDetailPage3Activity.class, new Intent().putExtra("movie_vod_id", 201)).setup();
        assertEquals("数据有误", ShadowToast.getTextOfLatestToast());

        OnlineDetailPage3Activity none = Robolectric.buildActivity(OnlineDetailPage3Activity.class,
                new Intent().putExtra("movie_vod_id", 999).putExtra("movie_vod_url", host + "/site/hnm3u8/999")).setup().get();
        // An empty episode string still shows its single source button, lists no episodes and
        // toasts that nothing is playable.
        none.loadDone(new Gson().fromJson("{\"movId\":\"999\",\"movName\":\"无集\",\"vodPlayFrom\":\"hnm3u8\",\"vodPlayUrl\":\"\"}", CommonVideoVo.class));
        assertEquals("当前影片没有可播放地址", ShadowToast.getTextOfLatestToast());
        View noEpisodes = row(none.detailContent, DetailPlaySection.class);
        assertEquals(1, ((ViewGroup) noEpisodes.findViewById(R.id.play_sources)).getChildCount());
        assertEquals(0, ((RecyclerView) noEpisodes.findViewById(R.id.seri_list)).getAdapter().getItemCount());
    }

    @Test
    public void page3CachesWithThePermission_refusesPast20Downloads_toastsWithoutIt() throws Exception {
        OnlineDetailPage3Activity page = startPage3();
        View download = row(page.detailContent, DetailPlaySection.class).findViewById(R.id.download);
        download.performClick();
        // No storage permission has been granted yet, so download only toasts.
        assertEquals("你没有授权读写文件权限，将无法下载影片", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        M3U8dbManager db = M3U8dbManager.getInstance(page);
        // The 19 fillers plus the h2 entry below make 20 downloads in progress, the limit the test
        // name refers to.
        for (int i = 0; i < 19; i++) {
            db.downingDao().insert(new M3u8DownloadingInfo("x" + i, "u", "t", "p"));
        }
        // Entries are keyed by the MD5 of the episode URL, which is how the sheet marks each
        // square as downloading or done.
        db.downingDao().insert(new M3u8DownloadingInfo(MD5Utils.encode(url("h2")), url("h2"), "第2集", "p"));
        db.doneDao().insert(new M3u8DoneInfo(MD5Utils.encode(url("h3")), url("h3"), "第3集", "p", "f"));
        download.performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView squares = sheet.findViewById(R.id.all_list);
        // Gives the sheet 100 ms of looper time to read the database before its squares are
        // checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // Three squares for the group's episodes h1 to h3.
        assertEquals(3, squares.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, item(squares, 1).findViewById(R.id.square_downing).getVisibility());
        assertEquals(View.VISIBLE, item(squares, 2).findViewById(R.id.square_done).getVisibility());

        // With 20 in progress, tapping h1 opens a confirm popup instead of starting, and h1 stays
        // unmarked.
        item(squares, 0).performClick();
        assertTrue(popup(page) instanceof ConfirmPopupView);
        assertEquals(View.GONE, item(squares, 0).findViewById(R.id.square_downing).getVisibility());

        // Deleting the fillers leaves only h2 in progress, below the limit.
        for (int i = 0; i < 19; i++) {
            db.downingDao().delete("x" + i);
        }
        download.performClick();
        sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        squares = sheet.findViewById(R.id.all_list);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        item(squares, 0).performClick();
        // This time the download starts. The record moves from the downloading table to the done
        // table and a segment is written under files/m3u8/<id>/.
        assertEquals("开始缓存第1集", ShadowToast.getTextOfLatestToast());
        String id = MD5Utils.encode(url("h1"));
        await(() -> db.doneDao().getById(id).size() == 1);
        assertTrue(db.downingDao().getById(id).isEmpty());
        assertTrue(new File(page.getFilesDir(), "m3u8/" + id + "/seg1.ts").isFile());
        // down_center opens the downloads list.
        sheet.findViewById(R.id.down_center).performClick();
        assertEquals(AllDownLoadActivity.class.getName(), next(page));
    }

    /** The intro row's Page3 has no source code (cached from its group); a dbm3u8 source caches the next one. */
    @Test
    public void page3CachesTheGroupWithoutACode_andTheNextSourceForDbm3u8() throws Exception {
        // Granted first so that tapping a square starts a download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Each case pairs a source code with the episode that tapping the first square in group 0
        // should queue: no code gives d1, dbm3u8 gives h1.
        String[][] cases = {{null, "d1"}, {"dbm3u8", "h1"}};
        for (String[] c : cases) {
            OnlineDetailPage3Activity page = startPage3(0, c[0]);
            row(page.detailContent, DetailPlaySection.class).findViewById(R.id.download).performClick();
            RecyclerView squares = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.all_list);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            item(squares, 0).performClick();
            // Exactly one downloading row, keyed by the MD5 of the expected URL.
            assertEquals(1, M3U8dbManager.getInstance(page).downingDao().getById(MD5Utils.encode(url(c[1]))).size());
        }
    }

    /** On screens small enough that the comment container binds only once the answer has come. */
    @Test
    public void commentsOnTheServerShowOnceOnOpeningEitherPage() throws Exception {
        // Posts two comments for video 202 before either page opens; the second posted is the
        // newest.
        for (String content : new String[]{"先到的", "后到的"}) {
            HttpURLConnection post = (HttpURLConnection) new URL(host + "/api/comment/publish?vodId=202&content="
                    + URLEncoder.encode(content, "UTF-8")).openConnection();
            post.setRequestMethod("POST");
            assertEquals(200, post.getResponseCode());
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(host + "/media/202/1.m3u8"), new ShadowMediaPlayer.MediaInfo(600000, 0));
        Intent intent = new Intent().putExtra("movie_vod_id", 202).putExtra("movie_vod_url", host + "/site/m3u8/202");
        // Qualifiers set here apply to the activity built next; page3 is built below with its own.
        RuntimeEnvironment.setQualifiers("w320dp-h160dp");
        RecyclerView page2 = Robolectric.buildActivity(OnlineDetailPage2Activity.class, intent).setup().get().detailContent;
        // Sources and recommendations come in after the comments may have: wait for the last, so no
        // section moves the comment container while the test scrolls to it.
        await(() -> ((MultiTypeAdapter) page2.getAdapter()).getItems().stream().anyMatch(DetailRecmmendSection.class::isInstance));
        assertShowsTheComments(page2);
        RuntimeEnvironment.setQualifiers("w320dp-h480dp");
        assertShowsTheComments(Robolectric.buildActivity(OnlineDetailPage3Activity.class, intent).setup().get().detailContent);
    }

    /** The two comments, newest first, once; again after the container scrolls away and back. */
    private static void assertShowsTheComments(RecyclerView list) throws InterruptedException {
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        // Waits until some comment container has received comments.
        await(() -> items.stream().anyMatch(i -> i instanceof CommentContainerSection && !((CommentContainerSection) i).getCommentVos().isEmpty()));
        // Pass two runs after scrolling away and idling, so the container is unbound and bound
        // again and must still show each comment once.
        for (int pass = 0; pass < 2; pass++) {
            list.scrollToPosition(items.indexOf(items.stream().filter(CommentContainerSection.class::isInstance).findFirst().get()));
            RecyclerView comments = row(list, CommentContainerSection.class).findViewById(R.id.comment_list);
            // Three rows: the row at 0 plus the two comments, newest at position 1.
            assertEquals(3, comments.getAdapter().getItemCount());
            assertEquals("后到的", text(item(comments, 1), R.id.comment_content));
            list.scrollToPosition(0);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void commentsArePushedPublishedRepliedAndDeleted() throws Exception {
        OnlineDetailPage3Activity page = startPage3();
        View container = row(page.detailContent, CommentContainerSection.class);
        RecyclerView comments = container.findViewById(R.id.comment_list);
        // Pushes one comment straight into the comment view, as a load-more answer would.
        page.icView.loadMoreDone(new ArrayList<>(Arrays.asList(new Gson().fromJson(
                "[{\"commentId\":90,\"userName\":\"甲\",\"content\":\"早来的\"}]", CommentVo[].class))));
        shadowOf(getMainLooper()).idle();
        assertEquals("早来的", text(item(comments, 1), R.id.comment_content));

        // Row 0 carries the write button; its input popup is the last child of the content view.
        item(comments, 0).findViewById(R.id.comment_write).performClick();
        ((EditText) popup(page).findViewById(R.id.comment_input)).setText("好看");
        popup(page).findViewById(R.id.comment_send).performClick();
        // Waits for the server to accept the comment; the new one lands at position 1, above the
        // pushed one.
        await(() -> comments.getAdapter().getItemCount() == 3);
        assertEquals("好看", text(item(comments, 1), R.id.comment_content));

        // Replying to the new comment adds the reply at position 1, naming both users as guests.
        item(comments, 1).findViewById(R.id.comment_reply).performClick();
        ((EditText) popup(page).findViewById(R.id.comment_input)).setText("同意");
        popup(page).findViewById(R.id.comment_send).performClick();
        await(() -> comments.getAdapter().getItemCount() == 4);
        assertEquals("游客 回复 游客", text(item(comments, 1), R.id.comment_user));

        // Row 3 is the pushed comment. The last "确定" view in the popup is taken as the confirm
        // button.
        item(comments, 3).findViewById(R.id.comment_delete).performClick();
        ArrayList<View> confirm = new ArrayList<>();
        popup(page).findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(confirm.size() - 1).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(3, comments.getAdapter().getItemCount());
        // After deletion the earlier comment moves to position 2.
        assertEquals("好看", text(item(comments, 2), R.id.comment_content));
    }

    @Test
    public void signInShowsCoins_vipButtonOpensLoginThenShop_downloadsListTasks() throws Exception {
        OnlineDetailPage3Activity page = startPage3();
        // Without a login the VIP button opens the login page.
        page.findViewById(R.id.controller_vip).performClick();
        assertEquals(LoginActivity.class.getName(), next(page));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_name)).setText("小明");
        ((EditText) login.findViewById(R.id.login_password)).setText("123");
        login.findViewById(R.id.login_btn).performClick();
        await(login::isFinishing);
        assertTrue(UserUtil.isLogin());
        // Logged in but without rights, the same button now opens the coin shop.
        assertFalse(UserUtil.checkAuth());
        page.findViewById(R.id.controller_vip).performClick();
        assertEquals(CoinShopActivity.class.getName(), next(page));
        CoinShopActivity shop = Robolectric.buildActivity(CoinShopActivity.class).setup().get();
        assertEquals("0", shop.coinNum.getText().toString());

        M3U8dbManager db = M3U8dbManager.getInstance(page);
        // One download in progress and one done; the list shows each title with its state,
        // in-progress first.
        db.downingDao().insert(new M3u8DownloadingInfo("a", "u", "甲", "p"));
        db.doneDao().insert(new M3u8DoneInfo("b", "u", "乙", "p", "f"));
        AllDownLoadActivity all = Robolectric.buildActivity(AllDownLoadActivity.class).setup().get();
        ListView list = (ListView) ((ViewGroup) all.findViewById(R.id.content)).getChildAt(0);
        assertEquals("甲  下载中", list.getAdapter().getItem(0));
        assertEquals("乙  已完成", list.getAdapter().getItem(1));
    }
}
