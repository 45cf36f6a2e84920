/*
 * Tests PlayerPresenter with all four of the test activity's frames: video for portrait play and
 * full for landscape, with web and head hidden in landscape. start() builds a presenter with the
 * given auth code, an empty play URL and two episodes, and turns on orientation-sensor handling.
 * It also appends onExit and toVipPay calls to heard. Configuration changes are fed by hand
 * because Robolectric does not rotate the screen.
 */
package com.media.playerlib.manager;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import com.media.playerlib.PlayerTestActivity;
import com.media.playerlib.R;
import com.media.playerlib.model.VideoPlayVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static com.media.playerlib.PlayerTestActivity.URL;
import static com.media.playerlib.PlayerTestActivity.URL2;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The detail pages' player, driven as OnlineDetailPage3Activity drives it. */
@RunWith(RobolectricTestRunner.class)
public class PlayerPresenterTest {
    private PlayerTestActivity activity;
    private PlayerPresenter presenter;
    /**
     * Only appended to, so a test sees every callback in the order it came.
     */
    private String heard = "";

    @Before
    public void setUp() {
        activity = PlayerTestActivity.start();
    }

    private void start(int auth) {
        presenter = new PlayerPresenter();
        presenter.initView(activity, activity.video, activity.full, activity.web, activity.head, null, auth, "");
        VideoPlayVo vo = new VideoPlayVo();
        vo.setPlayUrl("");
        vo.setTitle("片名");
        vo.setSeriUrls(new ArrayList<>(Arrays.asList(URL, URL2)));
        presenter.initData(vo);
        presenter.configOrientationSensor(activity);
        presenter.setPlayListener(new PlayerPresenter.OnPlayListener() {
            @Override
            public void onExit(int index, int position, int duration) {
                heard += "exit " + index + " " + position + " " + duration;
            }

            @Override
            public void toVipPay() {
                heard += "vip";
            }
        });
    }

    private static Configuration orientation(int orientation) {
        Configuration config = new Configuration();
        config.orientation = orientation;
        return config;
    }

    @Test
    public void playsInTheVideoContainer_landscapeInTheFullOne_destroyReportsIndexPositionDuration() {
        start(3);
        presenter.switchPlay(URL2, 1, "第2集");
        // Three seconds of play put the position reported on exit in the 3000s.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, activity.video.getChildCount());
        assertEquals("第2集", ((TextView) activity.findViewById(R.id.controller_title)).getText().toString());

        // Landscape moves the player's view from video to full and hides web and head.
        presenter.onConfigurationChange(orientation(Configuration.ORIENTATION_LANDSCAPE));
        assertTrue(presenter.getIsLandscape());
        assertEquals(0, activity.video.getChildCount());
        assertEquals(1, activity.full.getChildCount());
        assertEquals(View.GONE, activity.web.getVisibility());
        assertEquals(View.GONE, activity.head.getVisibility());
        // Back in landscape only requests portrait; the view returns to the video frame once the
        // portrait configuration arrives.
        presenter.onBackPress();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        presenter.onConfigurationChange(orientation(Configuration.ORIENTATION_PORTRAIT));
        assertEquals(1, activity.video.getChildCount());
        // The video frame gets back the 400 height it had before full screen.
        assertEquals(400, activity.video.getLayoutParams().height);
        assertEquals(View.VISIBLE, activity.web.getVisibility());
        assertEquals(View.VISIBLE, activity.head.getVisibility());

        presenter.pause();
        presenter.destroy();
        // Exit reports index, position and duration in that order; the pattern accepts any
        // position from 3000 to 3999.
        assertTrue(heard.matches("exit 1 3\\d{3} 600000"));
    }

    @Test
    public void aNonVipsVipButtonCallsToVipPay_authCode3RemovesItAndKeepsTheControls() {
        // Auth code 1 shows the VIP button, and clicking it only calls toVipPay.
        start(1);
        presenter.switchPlay(URL, 0, "第1集");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        View vip = activity.findViewById(R.id.controller_vip);
        assertEquals(View.VISIBLE, vip.getVisibility());
        vip.performClick();
        assertEquals("vip", heard);
        // setAuthCode(3) on a running presenter hides the button but keeps the title and the pause
        // label.
        presenter.setAuthCode(3);
        assertEquals(View.GONE, activity.findViewById(R.id.controller_vip).getVisibility());
        assertEquals("第1集", ((TextView) activity.findViewById(R.id.controller_title)).getText().toString());
        assertEquals("暂停", ((TextView) activity.findViewById(R.id.controller_play)).getText().toString());
        // Called on a presenter without initView, so setAuthCode must not throw before any view
        // exists.
        new PlayerPresenter().setAuthCode(3);
    }
}
