package com.media.playerlib.manager;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.assist.AssistPlay;
import com.kk.taurus.playerbase.assist.OnAssistPlayEventHandler;
import com.media.playerlib.cover.ControllerCover;
import com.media.playerlib.model.VideoPlayVo;
import com.media.playerlib.widget.OrientationSensor;

/**
 * The detail pages' player: FullPlayerPresenter's player in the page's video container. In
 * landscape it moves into the full-screen container and the web view and head layouts are hidden.
 * auth 1 (not a VIP) puts a VIP button on the controls, which calls toVipPay; 3 is a VIP.
 */
public class PlayerPresenter {

    private final FullPlayerPresenter player = new FullPlayerPresenter();
    private Activity activity;
    private FrameLayout videoContainer;
    private FrameLayout fullContainer;
    private FrameLayout webViewLayout;
    private FrameLayout headLayout;
    private int originHeight;
    private boolean isLandscape;
    private OnPlayListener playListener;
    private OrientationSensor orientationSensor;

    /**
     * Must run first: until activity is set, resume, setAuthCode and onConfigurationChange do
     * nothing.
     */
    public void initView(Activity activity, FrameLayout videoContainer, FrameLayout fullContainer, FrameLayout webViewLayout,
                         FrameLayout headLayout, FullPlayerPresenter.OnControlListener listener, int auth, String playform) {
        this.activity = activity;
        this.videoContainer = videoContainer;
        this.fullContainer = fullContainer;
        this.webViewLayout = webViewLayout;
        this.headLayout = headLayout;
        // Read before the player is added; onConfigurationChange puts this height back on every
        // turn.
        originHeight = videoContainer.getLayoutParams().height;
        player.initView(activity, videoContainer, playform);
        player.setControlListener(listener);
        // The VIP button's event (1009) goes to toVipPay; every event still goes through the
        // presenter's own handler.
        player.getAssist().setEventAssistHandler(new OnAssistPlayEventHandler() {
            @Override
            public void onAssistHandle(AssistPlay assist, int eventCode, Bundle bundle) {
                // Passed on first, so the presenter's own handling of every event, 1009 included,
                // runs before toVipPay.
                player.eventHandler.onAssistHandle(assist, eventCode, bundle);
                if (eventCode == 1009) {
                    // playListener comes from setPlayListener, which must have run before the VIP
                    // button can be pressed.
                    playListener.toVipPay();
                }
            }
        });
        // Last, because setAuthCode does nothing while activity is still null.
        setAuthCode(auth);
    }

    public void initData(VideoPlayVo videoPlayVo) {
        player.initData(videoPlayVo);
    }

    /**
     * The sensor is enabled at once; destroy disables it.
     */
    public void configOrientationSensor(Activity activity) {
        orientationSensor = new OrientationSensor(activity);
        orientationSensor.enable();
    }

    public void setPlayListener(final OnPlayListener listener) {
        playListener = listener;
        // The player reports (position, duration, index) and the listener takes (index, position,
        // duration): 12000, 60000, 2 arrives as onExit(2, 12000, 60000).
        player.setPlayListener((currentPosition, duration, currentIndex) ->
                listener.onExit(currentIndex, currentPosition, duration));
    }

    /** An empty title keeps the one showing. */
    public void switchPlay(String url, int index, String title) {
        if (!TextUtils.isEmpty(title)) {
            // Stored under "current_play_title" in the receiver group's shared values before the
            // switch.
            player.getAssist().getReceiverGroup().getGroupValue().putString("current_play_title", title);
        }
        player.switchPlay(url, index);
    }

    /** Shows or hides the controls' VIP button; a page that never set the player up has no controls. */
    public void setAuthCode(int auth) {
        if (activity != null) {
            ((ControllerCover) player.getAssist().getReceiverGroup().getReceiver("controller_cover")).setAuth(auth);
        }
    }

    public void pause() {
        player.pause();
    }

    /** A page that never set the player up (initView) has nothing to resume. */
    public void resume() {
        if (activity != null) {
            player.resume();
        }
    }

    public void destroy() {
        // Null when configOrientationSensor never ran.
        if (orientationSensor != null) {
            orientationSensor.disable();
        }
        player.destroy();
    }

    public void onConfigurationChange(Configuration newConfig) {
        // The containers are only set by initView.
        if (activity == null) {
            return;
        }
        // Any orientation other than landscape, undefined included, counts as portrait.
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        player.onConfigurationChanged(newConfig);
        // The video container keeps its height: in landscape the player leaves it.
        ViewGroup.LayoutParams params = videoContainer.getLayoutParams();
        params.height = originHeight;
        videoContainer.setLayoutParams(params);
        // The same player moves between containers rather than being rebuilt.
        player.getAssist().attachContainer(isLandscape ? fullContainer : videoContainer);
        fullContainer.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        webViewLayout.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        headLayout.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
    }

    /**
     * Set only by onConfigurationChange, so false before the first change even if the page starts
     * in landscape.
     */
    public boolean getIsLandscape() {
        return isLandscape;
    }

    public void onBackPress() {
        player.onBackPress();
    }

    public interface OnPlayListener {
        void onExit(int index, int position, int duration);

        void toVipPay();
    }
}
