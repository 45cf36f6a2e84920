package com.kk.taurus.playerbase.event;

import android.os.Bundle;

import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

/** Stand-in for PlayerBase: hands an event to every cover of a group. */
public class EventDispatcher {
    private final ReceiverGroup group;

    public EventDispatcher(ReceiverGroup group) {
        this.group = group;
    }

    public void dispatchReceiverEvent(int eventCode, Bundle bundle) {
        for (BaseCover cover : group.getReceivers()) {
            cover.onReceiverEvent(eventCode, bundle);
        }
    }

    public void dispatchPlayEvent(int eventCode, Bundle bundle) {
        for (BaseCover cover : group.getReceivers()) {
            cover.onPlayerEvent(eventCode, bundle);
        }
    }

    public void dispatchErrorEvent(int eventCode, Bundle bundle) {
        for (BaseCover cover : group.getReceivers()) {
            cover.onErrorEvent(eventCode, bundle);
        }
    }

    /**
     * The buffer percent always reaches the covers as 0 here, unlike PlayerBase, whose dispatcher
     * hands on the player's buffered percentage.
     */
    public void dispatchTimerUpdate(int currentPosition, int duration) {
        for (BaseCover cover : group.getReceivers()) {
            if (cover instanceof OnTimerUpdateListener) {
                ((OnTimerUpdateListener) cover).onTimerUpdate(currentPosition, duration, 0);
            }
        }
    }
}
