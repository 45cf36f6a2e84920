package com.kk.taurus.playerbase.assist;

import android.os.Bundle;

/**
 * Stand-in for PlayerBase: hears every cover event before the receiver event listener; by default
 * performs the covers' pause, resume and seek requests.
 */
public class OnAssistPlayEventHandler {
    public void onAssistHandle(AssistPlay assist, int eventCode, Bundle bundle) {
        // Handles fewer requests than PlayerBase's handler.
        switch (eventCode) {
            case -66001:
                assist.pause();
                break;
            case -66003:
                assist.resume();
                break;
            case -66005:
                assist.seekTo(bundle.getInt("int_data"));
                break;
        }
    }
}
