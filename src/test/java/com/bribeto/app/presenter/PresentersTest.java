/*
 * Runs the detail, recommendation, comment and favourite presenters over HTTP and records each
 * callback of one shared view as a short string, so a test compares a call's whole outcome as a
 * list. The server starts once per class on a free port. call swaps UrlConfig's base URL before
 * each request, which lets a test aim a single call at a closed port to reach the error path.
 */
package com.bribeto.app.presenter;

import android.widget.ImageView;

import com.bribeto.app.App;
import com.bribeto.app.http.UrlConfig;
import com.bribeto.app.model.dto.FavorDto;
import com.bribeto.app.model.vo.CommentVo;
import com.bribeto.app.model.vo.CommonVideoVo;
import com.bribeto.app.model.vo.CommonZYVo;
import com.bribeto.app.presenter.iview.ICView;
import com.bribeto.app.presenter.iview.IDetailView;
import com.bribeto.app.presenter.iview.IFavor;
import com.bribeto.app.presenter.iview.IRecView;
import com.bribeto.stub.server.ApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The presenters against the API server stand-in on a free local port. */
@RunWith(RobolectricTestRunner.class)
public class PresentersTest {
    /**
     * The base URL returned by the server's start, used by every test.
     */
    private static String base;
    private final List<String> log = new ArrayList<>();
    /**
     * The last comment handed to publishDone, read back to reply to it or delete it.
     */
    private CommentVo published;

    @BeforeClass
    public static void startServer() throws Exception {
        String started = ApiServer.start(0);
        base = started;
    }

    @AfterClass
    public static void stopServer() {
        ApiServer.stop();
    }

    /** Runs a call with UrlConfig at url and returns what the view heard. */
    private List<String> call(String url, Runnable call) throws InterruptedException {
        UrlConfig.BASE_URL = url;
        log.clear();
        call.run();
        // Polls up to 400 times at 10 ms, about four seconds, idling the main looper so callbacks
        // posted there run, and stops at the first logged entry; a call the view never answers
        // returns an empty list.
        for (int i = 0; i < 400 && log.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // Returns a copy so that the next call's clear doesn't change a list a test is still
        // holding.
        return new ArrayList<>(log);
    }

    private List<String> call(Runnable call) throws InterruptedException {
        return call(base, call);
    }

    @Test
    public void detailAndSourcesOfATitle_emptyForAnUnknownId() throws Exception {
        // 201 is a known title with two source groups; 999 has no row, so the presenter reports
        // empty rather than error.
        assertEquals("[detail 山海之间 2]", call(() -> new DetailPresenter(view).getDetail(201)).toString());
        assertEquals("[empty]", call(() -> new DetailPresenter(view).getDetail(999)).toString());
        assertEquals("[zy dbm3u8=dbm3u8 hnm3u8=hnm3u8]", call(() -> new DetailZYPresenter(view).getVodPLayer("201", "山海之间")).toString());
        assertEquals("[empty]", call(() -> new DetailZYPresenter(view).getVodPLayer("999", "x")).toString());
    }

    @Test
    public void recommendsTitlesOfTheSameKind_errorWhenTheServerIsDown() throws Exception {
        assertEquals("[rec 山海之间 旧城档案]", call(() -> new DetailRecommendPresenter(view).getRecommend(15)).toString());
        // Nothing listens on port 1 of the loopback address, so the connection fails and the
        // presenter reports error.
        assertEquals("[error]", call("http://127.0.0.1:1/", () -> new DetailRecommendPresenter(view).getRecommend(15)).toString());
    }

    @Test
    public void commentsPublishReplyListAndDelete() throws Exception {
        CommentPresenter presenter = new CommentPresenter(view);
        call(() -> presenter.publishComment("好看", 301, null, 0));
        CommentVo first = published;
        // Passing the first comment and its id makes this second publish a reply.
        call(() -> presenter.publishComment("同意", 301, first, first.getCommentId()));
        assertEquals("游客", published.getReplyName());
        // Page 1 with size 18 lists both comments, the reply first; page 2 is past the end and
        // reports empty.
        assertEquals("[all 同意 好看]", call(() -> presenter.getCommentByVodId(301, 1, 18)).toString());
        assertEquals("[empty]", call(() -> presenter.getCommentByVodId(301, 2, 18)).toString());
        // deleteComment runs without waiting for a callback, so the loop below lists the comments
        // again, up to 100 times, until the original is gone.
        presenter.deleteComment(first.getCommentId());
        String list = "";
        for (int i = 0; i < 100 && !list.equals("[all 同意]"); i++) {
            list = call(() -> presenter.getCommentByVodId(301, 1, 18)).toString();
        }
        assertEquals("[all 同意]", list);
    }

    @Test
    public void favouriteAddHaveRemove() throws Exception {
        FavorPresenter presenter = new FavorPresenter(view);
        ImageView icon = new ImageView(App.getContext());
        assertEquals("[have false]", call(() -> presenter.getHaveFavor("dev1", 401)).toString());
        // toggleFavor with false adds the favourite and selects the icon; later, with true and 3,
        // it removes it, and cancelDone reports the 3 back.
        assertEquals("[favor]", call(() -> presenter.toggleFavor(icon, 401, false, "dev1", -1)).toString());
        assertTrue(icon.isSelected());
        assertEquals("[have true]", call(() -> presenter.getHaveFavor("dev1", 401)).toString());
        // Favourites are kept per device id, so dev1's favourite is not seen for dev2.
        assertEquals("[have false]", call(() -> presenter.getHaveFavor("dev2", 401)).toString());
        assertEquals("[cancel 3]", call(() -> presenter.toggleFavor(icon, 401, true, "dev1", 3)).toString());
        assertFalse(icon.isSelected());
        assertEquals("[error]", call("http://127.0.0.1:1/", () -> presenter.getHaveFavor("dev1", 401)).toString());
    }

    private final View view = new View();

    /**
     * Implements all four view interfaces so every presenter reports to the same log; each
     * callback writes its name and the values a test compares.
     */
    private class View implements IDetailView, IRecView, ICView, IFavor {
        @Override
        public void loadDone(CommonVideoVo vo) {
            log.add("detail " + vo.getMovName() + " " + vo.getMovPlayUrlList().size());
        }

        @Override
        public void loadZYDone(ArrayList<CommonZYVo> zyVos) {
            StringBuilder s = new StringBuilder("zy");
            for (CommonZYVo zy : zyVos) {
                s.append(' ').append(zy.getZyCode()).append('=').append(zy.getZyName());
            }
            log.add(s.toString());
        }

        @Override
        public void loadRecmmedDone(ArrayList<CommonVideoVo> vos) {
            StringBuilder s = new StringBuilder("rec");
            for (CommonVideoVo vo : vos) {
                s.append(' ').append(vo.getMovName());
            }
            log.add(s.toString());
        }

        @Override
        public void loadAllDone(ArrayList<CommentVo> list) {
            StringBuilder s = new StringBuilder("all");
            for (CommentVo vo : list) {
                s.append(' ').append(vo.getContent());
            }
            log.add(s.toString());
        }

        @Override
        public void loadMoreDone(ArrayList<CommentVo> list) {
            log.add("more " + list.size());
        }

        @Override
        public void publishDone(CommentVo vo) {
            published = vo;
            log.add("published");
        }

        /**
         * Records nothing, so a call answered only through this overload would wait out call's
         * polling and return an empty list.
         */
        @Override
        public void loadDone(ArrayList<CommonVideoVo> videos) {
        }

        @Override
        public void favorDone(FavorDto dto) {
            log.add("favor");
        }

        @Override
        public void cancelDone(int loc) {
            log.add("cancel " + loc);
        }

        @Override
        public void loadHaveDone(boolean isHave) {
            log.add("have " + isHave);
        }

        @Override
        public void loadEmpty() {
            log.add("empty");
        }

        @Override
        public void loadError() {
            log.add("error");
        }

        @Override
        public void loadError2() {
            log.add("error2");
        }
    }
}
