/*
 * Lays an empty view over the picture and feeds its touches to a GestureDetector; a double tap is
 * passed to the other receivers as event 1002 with no bundle, and player, error and receiver
 * events are ignored.
 */
package com.media.playerlib.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.kk.taurus.playerbase.receiver.BaseCover;

/** The picture's touch layer: a double tap plays or pauses (1002). */
public class GestureCover extends BaseCover {

    public GestureCover(Context context) {
        super(context);
    }

    @Override
    public View onCreateCoverView(Context context) {
        final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Taking the down event makes the touch listener return true for it, so the view
                // keeps getting the rest of the gesture; without this the detector would never see
                // a second tap.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                notifyReceiverEvent(1002, null);
                return true;
            }
        });
        View view = new View(context);
        view.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        return view;
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }
}
