/*
 * Drives FullPlayerPresenter in the test activity's video frame, covering playback, controller
 * buttons, saved positions, episode switching and when ad covers appear. start() destroys any
 * previous presenter, then builds one on a VideoPlayVo whose episodes are URL, URL2 and an HTML
 * page; switchPlay begins playback. Time passes only when the main looper is idled.
 * AppUtils.VideoType and VideoTime are static settings set up before each test. The create
 * listener keeps the newest MediaPlayer's shadow, and SpeedShadow records the last speed passed to
 * setPlaybackParams.
 */
package com.media.playerlib.manager;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kk.taurus.playerbase.assist.RelationAssist;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.lib.common.util.AppUtils;
import com.lib.common.util.SharePreferencesUtil;
import com.media.playerlib.PlayerTestActivity;
import com.media.playerlib.R;
import com.media.playerlib.cover.TTAdCover;
import com.media.playerlib.cover.TXAdCover;
import com.media.playerlib.model.VideoPlayVo;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static com.media.playerlib.PlayerTestActivity.URL;
import static com.media.playerlib.PlayerTestActivity.URL2;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FullPlayerPresenterTest.SpeedShadow.class)
public class FullPlayerPresenterTest {
    private static final String PAGE = "http://127.0.0.1/3.html";
    private PlayerTestActivity activity;
    private FullPlayerPresenter presenter;
    /**
     * Replaced by the create listener each time a MediaPlayer is made, so it always refers to the
     * newest one.
     */
    private ShadowMediaPlayer media;

    /** Keeps the speed the player was last given. */
    @Implements(MediaPlayer.class)
    public static class SpeedShadow extends ShadowMediaPlayer {
        /**
         * Static because Robolectric creates the shadow instance and the test holds no reference
         * to it.
         */
        static float speed;

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            speed = params.getSpeed();
        }
    }

    @Before
    public void setUp() {
        activity = PlayerTestActivity.start();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> media = shadow);
        AppUtils.VideoType = 0;
        // expireAdTime backdates the stored ad time by 6 minutes, which with this VideoTime lets
        // the next switch show an ad again.
        AppUtils.VideoTime = 5;
    }

    @After
    public void resetVideoType() {
        // VideoType is static and outlives this class, so it is reset after each test as well as
        // in setUp.
        AppUtils.VideoType = 0;
    }

    /** A new player (the last one destroyed) set up with a title of the episodes URL, URL2, PAGE. */
    private void start(String playform) {
        if (presenter != null) {
            // Destroying the old presenter releases its player; the first test shows that destroy
            // also saves the position and empties the video frame.
            presenter.destroy();
        }
        presenter = new FullPlayerPresenter();
        presenter.initView(activity, activity.video, playform);
        VideoPlayVo vo = new VideoPlayVo();
        vo.setPlayUrl(URL);
        vo.setTitle("片名");
        vo.setSeriUrls(new ArrayList<>(Arrays.asList(URL, URL2, PAGE)));
        presenter.initData(vo);
    }

    private RelationAssist assist() {
        return presenter.getAssist();
    }

    private ReceiverGroup group() {
        return assist().getReceiverGroup();
    }

    private static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Robolectric's player reports up to some 15 ms more once started. */
    private void assertPosition(int expected) {
        assertEquals(expected, assist().getCurrentPosition(), 20);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    @Test
    public void playsWithTheFourCovers_pausesResumes_destroySavesThePosition() {
        start("m3u8");
        int[] exit = new int[3];
        // Arguments arrive as position, duration, index; the check after destroy expects the index
        // given to switchPlay and the 600000 ms duration.
        presenter.setPlayListener((position, duration, index) -> {
            exit[0] = position;
            exit[1] = duration;
            exit[2] = index;
        });
        presenter.switchPlay(URL, 1);
        // Five seconds of play, so the position checked later must exceed 4000.
        idle(5000);
        assertEquals(3, assist().getState());
        for (String key : new String[]{"controller_cover", "error_cover", "gesture_cover", "loading_cover"}) {
            assertNotNull(group().getReceiver(key));
        }
        assertEquals("片名", ((TextView) activity.findViewById(R.id.controller_title)).getText().toString());
        presenter.pause();
        assertEquals(4, assist().getState());
        presenter.resume();
        assertEquals(3, assist().getState());
        int position = assist().getCurrentPosition();
        assertTrue(position > 4000);
        // destroy stores the position in shared preferences under the URL as key, reports it to
        // the play listener and removes the player from the video frame.
        presenter.destroy();
        assertEquals(position, SharePreferencesUtil.getIntSharePreferences(activity, URL, 0));
        assertArrayEquals(new int[]{position, 600000, 1}, exit);
        assertEquals(0, activity.video.getChildCount());
    }

    @Test
    public void controls_speedSkipRewindClampedAt0_landscapeAndBack() {
        start("m3u8");
        presenter.switchPlay(URL, 0);
        idle(4000);
        click(R.id.controller_speed);
        // The first speed click sets 1.3.
        assertEquals(1.3f, SpeedShadow.speed, 0);
        // Rewinding at about 4 s clamps to 0; forward then gives 30000 and rewind 20000, so the
        // steps are +30 s and -10 s.
        click(R.id.controller_rewind);
        assertEquals(0, assist().getCurrentPosition());
        click(R.id.controller_forward);
        assertEquals(30000, assist().getCurrentPosition());
        click(R.id.controller_rewind);
        assertEquals(20000, assist().getCurrentPosition());
        click(R.id.controller_full);
        // The button only requests landscape and Robolectric does not rotate, so the test hands
        // the new configuration to the presenter itself.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        Configuration landscape = new Configuration();
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        presenter.onConfigurationChanged(landscape);
        // Back in landscape returns to portrait without finishing; back again in portrait finishes
        // the activity.
        click(R.id.controller_back);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());
        Configuration portrait = new Configuration();
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        presenter.onConfigurationChanged(portrait);
        click(R.id.controller_back);
        assertTrue(activity.isFinishing());
    }

    /**
     * Switches on a new player in the given mode and returns the ad cover it showed (null: it
     * played straight away); the ad answers "no ad", so the video then plays.
     */
    private BaseCover switchIn(int videoType) {
        // Set before the new player is made and switched, so the presenter sees this mode.
        AppUtils.VideoType = videoType;
        start("m3u8");
        presenter.switchPlay(URL, 0);
        // Read right after switchPlay and before the looper runs; after 100 ms the state must be
        // playing, because the ad answers no ad.
        BaseCover ad = group().getReceiver("ad_cover");
        idle(100);
        assertEquals(3, assist().getState());
        return ad;
    }

    private void expireAdTime() {
        // Backdates the stored ad time by 6 minutes so that the next switch is due for an ad.
        SharePreferencesUtil.setStringSharePreferences(activity, "download_jlsp_time",
                String.valueOf(System.currentTimeMillis() - 6 * 60 * 1000));
    }

    @Test
    public void switchPlayShowsTheAdOfEachVideoTypeOncePerVideoTime_resumeLeavesTheAdAlone() {
        // Traced below: type 0 never shows an ad; 1 shows TXAdCover and then none until the time
        // is backdated; 2 shows TTAdCover once; 3 shows TXAdCover, then TTAdCover on the next
        // switch, then none.
        assertNull(switchIn(0));
        AppUtils.VideoType = 1;
        start("m3u8");
        presenter.switchPlay(URL, 0);
        assertTrue(group().getReceiver("ad_cover") instanceof TXAdCover);
        // resume while the ad is up leaves the state at 0; only after 100 ms of looper time does
        // playback reach 3.
        presenter.resume();
        assertEquals(0, assist().getState());
        idle(100);
        assertEquals(3, assist().getState());
        assertNull(switchIn(1));
        expireAdTime();
        assertTrue(switchIn(1) instanceof TXAdCover);
        expireAdTime();
        assertTrue(switchIn(2) instanceof TTAdCover);
        assertNull(switchIn(2));
        expireAdTime();
        assertTrue(switchIn(3) instanceof TXAdCover);
        assertTrue(switchIn(3) instanceof TTAdCover);
        assertNull(switchIn(3));
    }

    @Test
    public void thePlayButtonPausesWithThePauseAd_playingAgainClearsIt() {
        // A stored time of now means no ad is due, so switchIn(1) plays straight through and the
        // play button reaches the pause ad.
        SharePreferencesUtil.setStringSharePreferences(activity, "download_jlsp_time", String.valueOf(System.currentTimeMillis()));
        switchIn(1);
        FrameLayout ad = activity.findViewById(R.id.stopwebview);
        NativeExpressAD.nextAdMs = 0;
        click(R.id.controller_play);
        assertEquals(4, assist().getState());
        assertTrue(ad.getChildAt(0) instanceof NativeExpressADView);
        click(R.id.controller_play);
        assertEquals(3, assist().getState());
        assertEquals(0, ad.getChildCount());
    }

    @Test
    public void startsAtTheSavedPosition_xkm3u8NotBefore32s_nextEpisodeBy212() {
        start("m3u8");
        presenter.switchPlay(URL, 0);
        idle(5000);
        presenter.pause();
        int saved = assist().getCurrentPosition();
        presenter.switchPlay(URL, 0);
        idle(0);
        // For m3u8, returning to a paused URL starts 100 ms before the saved position.
        assertPosition(saved - 100);
        presenter.switchPlay(URL2, 1);
        idle(0);
        // URL2 has no saved position, so it starts at 0.
        assertPosition(0);

        start("xkm3u8");
        presenter.switchPlay(URL2, 1);
        idle(0);
        // For xkm3u8 an episode starts no earlier than 32000 ms, and a return to a saved position
        // backs up 1000 ms instead of 100.
        assertPosition(32000);
        click(R.id.controller_forward);
        click(R.id.controller_forward);
        presenter.pause();
        saved = assist().getCurrentPosition();
        presenter.switchPlay(URL2, 1);
        idle(0);
        assertPosition(saved - 1000);

        saved = assist().getCurrentPosition();
        presenter.switchPlay(URL, 0);
        idle(0);
        // Next from URL moves to URL2 and resumes at URL2's saved position less 1000.
        click(R.id.controller_next);
        assertEquals(DataSource.toDataSource(URL2), media.getDataSource());
        assertPosition(saved - 1000);
        String[] parsed = new String[1];
        presenter.setControlListener(new FullPlayerPresenter.OnControlListener() {
            @Override
            public void onPlayParseUrl(String playKey, int currentIndex) {
                parsed[0] = playKey + " " + currentIndex;
            }

            @Override
            public void closeSwd() {
            }
        });
        // After URL2 comes PAGE, which is not played: the presenter passes the page and index 2 to
        // onPlayParseUrl and leaves the media player on URL2.
        click(R.id.controller_next);
        assertEquals(PAGE + " 2", parsed[0]);
        assertEquals(DataSource.toDataSource(URL2), media.getDataSource());
    }
}
