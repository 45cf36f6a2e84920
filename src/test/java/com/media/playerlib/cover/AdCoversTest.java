/*
 * Each ad cover is tested alone in a ReceiverGroup on a RelationAssist that plays URL in the
 * activity's video frame. Receiver events are sent through an EventDispatcher, and time moves only
 * when the main looper is idled. Assertions read the assist's state, the cover's visibility, and
 * the codes the cover sends back, which the listener collects in events. The tests treat state 3
 * as playing and 4 as paused. Static nextAdMs and nextVideoFails values on the ad classes are set
 * before each event to choose what the next ad load yields.
 */
package com.media.playerlib.cover;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.kk.taurus.playerbase.assist.OnAssistPlayEventHandler;
import com.kk.taurus.playerbase.assist.RelationAssist;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.EventDispatcher;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.lib.common.util.SharePreferencesUtil;
import com.media.playerlib.PlayerTestActivity;
import com.media.playerlib.R;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ad covers on a player of their own, as FullPlayerPresenter's events reach them. */
@RunWith(RobolectricTestRunner.class)
public class AdCoversTest {
    private PlayerTestActivity activity;
    private RelationAssist assist;
    private ReceiverGroup group;
    /**
     * Filled by the receiver-event listener set in playing(); a test clears it before checking
     * that a code was not sent.
     */
    private final List<Integer> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = PlayerTestActivity.start();
    }

    /** A playing player holding the cover. */
    private <T extends BaseCover> T playing(T cover) {
        // A fresh assist and group are made on each call, so these fields always refer to the
        // player built last.
        assist = new RelationAssist(activity);
        group = new ReceiverGroup(null);
        group.addReceiver("cover", cover);
        assist.setReceiverGroup(group);
        assist.setEventAssistHandler(new OnAssistPlayEventHandler());
        assist.setOnReceiverEventListener((eventCode, bundle) -> events.add(eventCode));
        assist.attachContainer(activity.video);
        assist.setDataSource(new DataSource(PlayerTestActivity.URL));
        assist.play();
        // A second of looper time lets playback start before the test acts.
        idle(1000);
        return cover;
    }

    private void send(int eventCode) {
        // Dispatched to the group directly, not through the assist, so the event reaches the
        // receivers; idle(0) then runs whatever they posted.
        new EventDispatcher(group).dispatchReceiverEvent(eventCode, null);
        idle(0);
    }

    /** Robolectric's looper runs some 15 ms long now and then: the countdowns are checked with room. */
    private static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void adCover_noAdResumes_aVideoAdCountsDownTwiceThenResumes() {
        AdCover cover = playing(new AdCover(activity));
        // Paused first, so state 3 afterwards proves the cover resumed playback on a no-ad answer.
        assist.pause();
        send(1016);
        assertEquals(3, assist.getState());
        assertEquals(View.GONE, cover.getView().getVisibility());

        NativeUnifiedAD.nextAdMs = 15000;
        send(1016);
        idle(0);
        assertEquals(4, assist.getState());
        TextView cut = cover.findViewById(R.id.time_cut);
        assertEquals("  3  ", cut.getText().toString());
        // A click during the first countdown does not end the ad: 4 s later the state is still
        // paused and the label has switched to the skip text.
        cut.performClick();
        idle(4000);
        assertEquals(4, assist.getState());
        assertTrue(cut.getText().toString().startsWith(" 跳过："));
        // 16 s in all covers the 15000 ms ad plus the looper's slack; playback resumes and the
        // cover has reported 1015.
        idle(12000);
        assertEquals(3, assist.getState());
        assertTrue(events.contains(1015));
    }

    @Test
    public void adCover_skipsAfterTheFirstCountdown_8888TearsDown() {
        AdCover cover = playing(new AdCover(activity));
        NativeUnifiedAD.nextAdMs = 15000;
        send(1016);
        idle(4000);
        // After 4 s the first countdown is over, so this click resumes playback at once.
        cover.findViewById(R.id.time_cut).performClick();
        assertEquals(3, assist.getState());

        NativeUnifiedAD.nextAdMs = 15000;
        // Cleared so the final check sees only codes sent during the second ad.
        events.clear();
        send(1016);
        idle(1000);
        // At 1 s this ad is still in its countdown, so the click leaves it paused; 8888 then hides
        // the cover, and even after 20 s there is no resume and no 1015.
        cover.findViewById(R.id.time_cut).performClick();
        assertEquals(4, assist.getState());
        send(8888);
        idle(20000);
        assertEquals(View.GONE, cover.getView().getVisibility());
        assertEquals(4, assist.getState());
        assertFalse(events.contains(1015));
    }

    @Test
    public void adCover_anImageAdResumesAfterTheFirstCountdown_aFailedVideoAtOnce() {
        AdCover cover = playing(new AdCover(activity));
        // nextAdMs 0 is the image-ad case of the test's name: the player stays paused only until
        // the first countdown ends, under 4 s.
        NativeUnifiedAD.nextAdMs = 0;
        send(1016);
        idle(0);
        assertEquals(4, assist.getState());
        idle(4000);
        assertEquals(3, assist.getState());

        NativeUnifiedAD.nextAdMs = 15000;
        // With a failing video load the cover never shows and the player keeps playing.
        NativeUnifiedAD.nextVideoFails = true;
        send(1016);
        idle(0);
        assertEquals(3, assist.getState());
        assertEquals(View.GONE, cover.getView().getVisibility());
    }

    @Test
    public void txAdCover_resumesAfterNoAdAClosedAdAShownAdAndAnExpiredAd() {
        TXAdCover cover = playing(new TXAdCover(activity));
        assist.pause();
        send(1016);
        assertEquals(3, assist.getState());

        assist.pause();
        RewardVideoAD.nextAdMs = 5000;
        send(1016);
        assertEquals(4, assist.getState());
        idle(5000);
        assertEquals(3, assist.getState());

        assist.pause();
        // Calling the load callback directly, with no event sent, resumes the paused player.
        cover.onADLoad();
        assertEquals(3, assist.getState());

        assist.pause();
        RewardVideoAD.nextAdMs = 5000;
        // Sent without the helper so the looper has not run yet; the clock jumps 30 minutes before
        // the 5000 ms ad can show, and playback resumes as for an expired ad.
        new EventDispatcher(group).dispatchReceiverEvent(1016, null);
        ShadowSystemClock.advanceBy(Duration.ofMinutes(30));
        idle(0);
        assertEquals(3, assist.getState());
    }

    @Test
    public void ttAdCover_resumesAfterAFailedAndAClosedAd() {
        // Same flow as TXAdCover: no ad resumes at once, and a 5000 ms ad keeps the player paused
        // until it closes.
        playing(new TTAdCover(activity));
        assist.pause();
        send(1016);
        assertEquals(3, assist.getState());

        assist.pause();
        TTAdNative.nextAdMs = 5000;
        send(1016);
        assertEquals(4, assist.getState());
        idle(5000);
        assertEquals(3, assist.getState());
    }

    @Test
    public void stopFullCover_showsThePauseAdOfTheStoredAdType_666ClearsIt() {
        StopFullCover cover = playing(new StopFullCover(activity));
        FrameLayout ad = cover.findViewById(R.id.stopwebview);
        // The stored adtype decides the pause ad at each 7777: 1 gives a NativeExpressADView, 2
        // another kind, and 3 alternates between the two on successive sends.
        SharePreferencesUtil.setIntSharePreferences(activity, "adtype", 1);
        NativeExpressAD.nextAdMs = 0;
        send(7777);
        assertTrue(ad.getChildAt(0) instanceof NativeExpressADView);
        send(666);
        assertEquals(0, ad.getChildCount());

        SharePreferencesUtil.setIntSharePreferences(activity, "adtype", 2);
        TTAdNative.nextAdMs = 0;
        send(7777);
        assertFalse(ad.getChildAt(0) instanceof NativeExpressADView);

        SharePreferencesUtil.setIntSharePreferences(activity, "adtype", 3);
        NativeExpressAD.nextAdMs = 0;
        TTAdNative.nextAdMs = 0;
        send(7777);
        assertTrue(ad.getChildAt(0) instanceof NativeExpressADView);
        send(7777);
        assertFalse(ad.getChildAt(0) instanceof NativeExpressADView);
        // The second ad replaced the first instead of stacking on it.
        assertEquals(1, ad.getChildCount());
    }
}
