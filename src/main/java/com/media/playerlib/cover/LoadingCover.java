/*
 * Keeps a centred spinner, hidden at first, in step with the player: event -99001 shows it, while
 * event -99021 or any error hides it; receiver events are ignored.
 */
package com.media.playerlib.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.kk.taurus.playerbase.receiver.BaseCover;

/** A spinner from the moment a source opens until its picture starts or it fails. */
public class LoadingCover extends BaseCover {

    public LoadingCover(Context context) {
        super(context);
    }

    @Override
    public View onCreateCoverView(Context context) {
        FrameLayout view = new FrameLayout(context);
        // WRAP_CONTENT with Gravity.CENTER keeps the spinner at its natural size in the middle of
        // a frame that fills the cover.
        view.addView(new ProgressBar(context), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        view.setVisibility(View.GONE);
        return view;
    }

    @Override
    public int getCoverLevel() {
        // levelLow keeps the spinner in the low level group, below covers built with levelHigh
        // such as ErrorCover.
        return levelLow(10);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == -99001) {
            setCoverVisibility(View.VISIBLE);
        } else if (eventCode == -99021) {
            setCoverVisibility(View.GONE);
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        setCoverVisibility(View.GONE);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }
}
