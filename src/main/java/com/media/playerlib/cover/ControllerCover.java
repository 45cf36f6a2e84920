/*
 * The player's control layer on playerbase's BaseCover. Taps become receiver events with numeric
 * codes, or the cover's pause, resume and seek requests. Player events and timer ticks update the
 * title, play label, seek bar and time. The group value, shared with the other receivers, holds
 * the play info JSON and the current index, key and title, which playNext reads and rewrites.
 */
package com.media.playerlib.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.media.playerlib.R;
import com.media.playerlib.model.VideoPlayVo;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The player's controls: back, title, play/pause, 10 s back, 30 s on, seek bar and time, speed,
 * next episode, cast, full screen, and a VIP button while auth is 1 (not a VIP).
 */
public class ControllerCover extends BaseCover implements OnTimerUpdateListener {
    /**
     * Labels in the order the speed index is sent; index 0 is 1.0X.
     */
    private static final String[] SPEEDS = {"1.0X", "1.3X", "1.5X", "1.8X", "2.0X"};

    private final TextView title;
    private final TextView play;
    private final TextView time;
    private final SeekBar seekBar;
    /**
     * Index into SPEEDS last chosen; it starts at 0 and wraps.
     */
    private int speedChose;
    /**
     * Set only from player events, not from taps, so the play button acts on the player's actual
     * state.
     */
    private boolean playing;

    public ControllerCover(Context context, int auth, String playform) {
        super(context);
        // These lookups work because the cover's view already exists once super(context) has
        // returned.
        title = findViewById(R.id.controller_title);
        play = findViewById(R.id.controller_play);
        time = findViewById(R.id.controller_time);
        seekBar = findViewById(R.id.controller_seek);
        findViewById(R.id.controller_back).setOnClickListener(v -> notifyReceiverEvent(-100, null));
        // Through the cover's requests, so that a pause shows the pause ad and playing clears it.
        play.setOnClickListener(v -> {
            if (playing) {
                requestPause(null);
            } else {
                requestResume(null);
            }
        });
        // Rewind sends 5555, forward 3333, full screen 1003 and cast 1001; this cover only sends
        // the codes and another receiver acts on them.
        findViewById(R.id.controller_rewind).setOnClickListener(v -> notifyReceiverEvent(5555, null));
        findViewById(R.id.controller_forward).setOnClickListener(v -> notifyReceiverEvent(3333, null));
        findViewById(R.id.controller_full).setOnClickListener(v -> notifyReceiverEvent(1003, null));
        findViewById(R.id.controller_cast).setOnClickListener(v -> notifyReceiverEvent(1001, null));
        findViewById(R.id.controller_next).setOnClickListener(v -> playNext());
        final TextView speed = findViewById(R.id.controller_speed);
        speed.setOnClickListener(v -> {
            // Cycles the index, e.g. a tap at 4 (2.0X) wraps to 0 (1.0X).
            speedChose = (speedChose + 1) % SPEEDS.length;
            speed.setText(SPEEDS[speedChose]);
            Bundle bundle = new Bundle();
            // The receiver gets the index, not the label, so it must map indexes in the same order
            // as SPEEDS.
            bundle.putInt("speed_up_chose", speedChose);
            notifyReceiverEvent(1011, bundle);
        });
        // setAuth looks the button up itself; this reference is only used to attach the listener.
        View vip = findViewById(R.id.controller_vip);
        // Sets the button's first visibility from the auth given at construction.
        setAuth(auth);
        vip.setOnClickListener(v -> notifyReceiverEvent(1009, null));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Bundle bundle = new Bundle();
                // Seeks only when the finger lifts, not while dragging; the progress is in the
                // same units the timer sets as max.
                bundle.putInt("int_data", seekBar.getProgress());
                requestSeek(bundle);
            }
        });
    }

    /** Shows the VIP button while auth is 1 (not a VIP). */
    public void setAuth(int auth) {
        // auth 1 shows the button; any other value hides it.
        findViewById(R.id.controller_vip).setVisibility(auth == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_controller_cover, null);
    }

    @Override
    public int getCoverLevel() {
        return levelHigh(0);
    }

    /**
     * Saves the position of the episode playing (1013), then asks for the next one of the
     * "online_movie_info" episode list (212); the last episode has no next.
     */
    private void playNext() {
        // The episode list is parsed again from the group's JSON on each tap, so it always follows
        // the latest info stored there.
        VideoPlayVo vo = new Gson().fromJson(getGroupValue().getString("online_movie_info"), VideoPlayVo.class);
        ArrayList<String> urls = vo.getSeriUrls();
        // For example, at index 2 of five urls, next is 3 and plays; at index 4, next is 5, which
        // equals the size, so nothing happens.
        int next = getGroupValue().getInt("current_play_index") + 1;
        if (urls == null || next >= urls.size()) {
            return;
        }
        // The old key is sent before the group is overwritten, so 1013 saves the episode that was
        // playing.
        Bundle save = new Bundle();
        save.putString("online_play_key", getGroupValue().getString("online_play_key"));
        notifyReceiverEvent(1013, save);
        // Index and key change in the group before 212 goes out, so receivers reading them see the
        // new episode.
        getGroupValue().putInt("current_play_index", next);
        getGroupValue().putString("online_play_key", urls.get(next));
        Bundle bundle = new Bundle();
        bundle.putString("online_play_key", urls.get(next));
        notifyReceiverEvent(212, bundle);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // The first code rereads the title from the group, the next two switch the button to 暂停,
        // the last three switch it back to 播放, and any other code is ignored.
        switch (eventCode) {
            case -99001:
                title.setText(getGroupValue().getString("current_play_title"));
                break;
            case -99004:
            case -99006:
                playing = true;
                play.setText("暂停");
                break;
            case -99005:
            case -99007:
            case -99016:
                playing = false;
                play.setText("播放");
                break;
        }
    }

    @Override
    public void onTimerUpdate(int currentPosition, int duration, int bufferPercent) {
        // Max is set on every tick before progress, so the bar always scales to the current
        // duration.
        seekBar.setMax(duration);
        seekBar.setProgress(currentPosition);
        time.setText(format(currentPosition) + "/" + format(duration));
    }

    private static String format(int msc) {
        // Minutes are not wrapped at 60, e.g. 3,725,000 ms gives 62:05.
        return String.format(Locale.getDefault(), "%02d:%02d", msc / 60000, msc / 1000 % 60);
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }
}
