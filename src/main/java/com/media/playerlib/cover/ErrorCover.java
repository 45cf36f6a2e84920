/*
 * Shows a hidden white text over the picture when the player reports any error, and hides it again
 * on player event -99001, the same event that makes LoadingCover show its spinner; every other
 * event is ignored.
 */
package com.media.playerlib.cover;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.kk.taurus.playerbase.receiver.BaseCover;

/** Tells of a playback error until the next source opens. */
public class ErrorCover extends BaseCover {

    public ErrorCover(Context context) {
        super(context);
    }

    @Override
    public View onCreateCoverView(Context context) {
        TextView view = new TextView(context);
        view.setText("播放出错，请换个源试试");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(View.GONE);
        return view;
    }

    @Override
    public int getCoverLevel() {
        // levelHigh puts this cover in the high level group, so it is drawn above covers built
        // with levelLow, such as LoadingCover.
        return levelHigh(10);
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        setCoverVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == -99001) {
            setCoverVisibility(View.GONE);
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }
}
