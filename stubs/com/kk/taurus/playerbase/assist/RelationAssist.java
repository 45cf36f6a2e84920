package com.kk.taurus.playerbase.assist;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.EventDispatcher;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.render.AspectRatio;

import java.io.IOException;

/**
 * Stand-in for PlayerBase (com.kk.taurus.playerbase): a player over android.media.MediaPlayer.
 * It keeps its source through reset, so play() starts it again. Its view (the picture, fitted to
 * the video's shape, under a layer holding the covers) moves into whatever container it is
 * attached to. Player events go to the covers and the player event listener (codes in
 * OnPlayerEventListener); a cover's event goes to the event handler, then to the receiver event
 * listener. States: -1 error, 0 idle, 1 initialized, 2 prepared, 3 started, 4 paused,
 * 5 stopped, 6 playback complete.
 */
public class RelationAssist implements AssistPlay {
    private final MediaPlayer player = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FrameLayout view;
    private final FrameLayout coverLayer;
    private int state;
    private int startPosition;
    private int videoWidth;
    private int videoHeight;
    private DataSource dataSource;
    private ReceiverGroup receiverGroup;
    private EventDispatcher dispatcher;
    private OnPlayerEventListener playerEventListener;
    private OnReceiverEventListener receiverEventListener;
    private OnAssistPlayEventHandler eventHandler;

    private final Runnable timer = new Runnable() {
        @Override
        public void run() {
            if (state == 3) {
                dispatcher.dispatchTimerUpdate(getCurrentPosition(), getDuration());
                handler.postDelayed(this, 1000);
            }
        }
    };

    public RelationAssist(Context context) {
        SurfaceView render = new SurfaceView(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                int width = MeasureSpec.getSize(widthSpec);
                int height = MeasureSpec.getSize(heightSpec);
                if (videoWidth > 0 && videoHeight > 0) {
                    if (width * videoHeight > height * videoWidth) {
                        width = height * videoWidth / videoHeight;
                    } else {
                        height = width * videoHeight / videoWidth;
                    }
                }
                setMeasuredDimension(width, height);
            }
        };
        render.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                player.setDisplay(null);
            }
        });
        view = new FrameLayout(context);
        view.addView(render, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        coverLayer = new FrameLayout(context);
        view.addView(coverLayer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        player.setOnPreparedListener(mp -> {
            state = 2;
            firePlayerEvent(-99018);
            if (startPosition > 0) {
                player.seekTo(startPosition);
            }
            player.start();
            state = 3;
            firePlayerEvent(-99004);
            firePlayerEvent(-99021);
            startTimer();
        });
        player.setOnCompletionListener(mp -> {
            state = 6;
            firePlayerEvent(-99016);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            state = -1;
            dispatcher.dispatchErrorEvent(-88011, null);
            return true;
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            videoWidth = width;
            videoHeight = height;
            render.requestLayout();
        });
    }

    /** The picture always fits the container keeping the video's shape (FIT_PARENT). */
    public void setAspectRatio(AspectRatio aspectRatio) {
    }

    public void setReceiverGroup(ReceiverGroup receiverGroup) {
        this.receiverGroup = receiverGroup;
        dispatcher = new EventDispatcher(receiverGroup);
        receiverGroup.attach(coverLayer, (eventCode, bundle) -> {
            if (eventHandler != null) {
                eventHandler.onAssistHandle(this, eventCode, bundle);
            }
            if (receiverEventListener != null) {
                receiverEventListener.onReceiverEvent(eventCode, bundle);
            }
        });
    }

    public ReceiverGroup getReceiverGroup() {
        return receiverGroup;
    }

    public void setOnReceiverEventListener(OnReceiverEventListener listener) {
        receiverEventListener = listener;
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        playerEventListener = listener;
    }

    public void setEventAssistHandler(OnAssistPlayEventHandler handler) {
        eventHandler = handler;
    }

    /** Moves the player's view (picture and covers) into the container, filling it. */
    public void attachContainer(ViewGroup container) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Keeps the source; play() opens it. */
    @Override
    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /** Opens the source and starts it once prepared. */
    public void play() {
        rePlay(0);
    }

    /** Opens the source again and starts it at msc once prepared. */
    public void rePlay(int msc) {
        startPosition = msc;
        player.reset();
        try {
            player.setDataSource(dataSource.getData());
            state = 1;
            firePlayerEvent(-99001);
            player.prepareAsync();
        } catch (IOException e) {
            state = -1;
            dispatcher.dispatchErrorEvent(-88011, null);
        }
    }

    @Override
    public void pause() {
        if (state == 3) {
            player.pause();
            state = 4;
            firePlayerEvent(-99005);
        }
    }

    @Override
    public void resume() {
        if (state == 4) {
            player.start();
            state = 3;
            firePlayerEvent(-99006);
            startTimer();
        }
    }

    public void stop() {
        if (isInPlaybackState()) {
            player.stop();
            state = 5;
            firePlayerEvent(-99007);
        }
    }

    /** Back to idle; the source is kept. */
    public void reset() {
        player.reset();
        state = 0;
    }

    @Override
    public void seekTo(int msc) {
        if (isInPlaybackState()) {
            player.seekTo(msc);
        }
    }

    public void setSpeed(float speed) {
        player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
    }

    public int getState() {
        return state;
    }

    public boolean isInPlaybackState() {
        return state >= 2 && state != 5;
    }

    public boolean isPlaying() {
        return state == 3;
    }

    public int getCurrentPosition() {
        return isInPlaybackState() ? player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return isInPlaybackState() ? player.getDuration() : 0;
    }

    public void destroy() {
        handler.removeCallbacks(timer);
        player.release();
        state = 0;
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private void startTimer() {
        handler.removeCallbacks(timer);
        handler.post(timer);
    }

    private void firePlayerEvent(int eventCode) {
        if (playerEventListener != null) {
            playerEventListener.onPlayerEvent(eventCode, null);
        }
        if (dispatcher != null) {
            dispatcher.dispatchPlayEvent(eventCode, null);
        }
    }
}
