/*
 * A bare activity that stacks four full-width frames vertically, giving the player tests
 * containers like a detail page's. head, video and web get fixed heights, and full takes the
 * parent's height. start() registers media info for both URLs and then builds the activity through
 * setup.
 */
package com.media.playerlib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Holds the player's containers as a detail page does: head, video, web view, and full screen. */
public class PlayerTestActivity extends Activity {
    public static final String URL = "http://127.0.0.1/1.m3u8";
    public static final String URL2 = "http://127.0.0.1/2.m3u8";
    /**
     * Public so tests can attach players to, and count children of, each frame directly.
     */
    public FrameLayout head, video, web, full;

    /** A started test activity; the two urls play 10 minutes each. */
    public static PlayerTestActivity start() {
        for (String url : new String[]{URL, URL2}) {
            // Registered before the activity is built, so any MediaPlayer created afterwards finds
            // a duration for the URL; MediaInfo's second value is the preparation delay, here 0.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(600000, 0));
        }
        return Robolectric.buildActivity(PlayerTestActivity.class).setup().get();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        head = add(root, 100);
        video = add(root, 400);
        web = add(root, 600);
        // The last frame asks for MATCH_PARENT rather than a fixed height.
        full = add(root, LinearLayout.LayoutParams.MATCH_PARENT);
        setContentView(root);
    }

    private FrameLayout add(LinearLayout root, int height) {
        FrameLayout layout = new FrameLayout(this);
        root.addView(layout, LinearLayout.LayoutParams.MATCH_PARENT, height);
        return layout;
    }
}
