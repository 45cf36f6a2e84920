package com.kk.taurus.playerbase.player;

/** Stand-in for PlayerBase: covers implementing it hear the position once a second while playing. */
public interface OnTimerUpdateListener {
    void onTimerUpdate(int currentPosition, int duration, int bufferPercent);
}
