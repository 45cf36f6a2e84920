package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

/**
 * Stand-in for PlayerBase: events a cover raises. Codes of the covers' requests: -66001 pause,
 * -66003 resume, -66005 seek (bundle int "int_data"); the others are the app's own.
 */
public interface OnReceiverEventListener {
    void onReceiverEvent(int eventCode, Bundle bundle);
}
