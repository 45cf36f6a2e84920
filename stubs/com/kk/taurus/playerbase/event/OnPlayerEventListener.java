package com.kk.taurus.playerbase.event;

import android.os.Bundle;

/**
 * Stand-in for PlayerBase: player events. Codes: -99001 source set, -99004 start, -99005 pause,
 * -99006 resume, -99007 stop, -99016 playback complete, -99018 prepared, -99021 render start.
 */
public interface OnPlayerEventListener {
    void onPlayerEvent(int eventCode, Bundle bundle);
}
