package com.media.playerlib.widget;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

/**
 * While enabled, turns the activity when the device is turned between upright and on its side.
 * It acts only when the device's position changes, so a turn asked by a button holds until the
 * device is next turned.
 */
public class OrientationSensor extends OrientationEventListener {
    private final Activity activity;
    /**
     * Unspecified at first, so the first reading inside a band always applies.
     */
    private int last = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public OrientationSensor(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        int wanted;
        // Reported while the device lies flat; the last orientation holds.
        if (degrees == ORIENTATION_UNKNOWN) {
            return;
        } else if (degrees < 20 || degrees > 340) {
            wanted = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (degrees > 70 && degrees < 110) {
            // Near 90 degrees maps to reverse landscape and near 270 to landscape.
            wanted = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (degrees > 250 && degrees < 290) {
            wanted = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            return;
        }
        if (wanted != last) {
            last = wanted;
            activity.setRequestedOrientation(wanted);
        }
    }
}
