package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for PlayerBase: the covers of one player by key (a key holds one cover; adding under
 * a used key replaces it) and their shared values. Once an assist attaches it, the covers' views
 * sit in the assist's cover layer ordered by level, and the covers' events go to the assist.
 */
public class ReceiverGroup {
    private final GroupValue groupValue;
    private final Map<String, BaseCover> receivers = new LinkedHashMap<>();
    private ViewGroup coverLayer;
    private OnReceiverEventListener eventListener;

    public ReceiverGroup(GroupValue groupValue) {
        this.groupValue = groupValue != null ? groupValue : new GroupValue();
    }

    public GroupValue getGroupValue() {
        return groupValue;
    }

    public void addReceiver(String key, BaseCover cover) {
        receivers.put(key, cover);
        cover.bind(this);
        layoutCovers();
    }

    public void removeReceiver(String key) {
        receivers.remove(key);
        layoutCovers();
    }

    public BaseCover getReceiver(String key) {
        return receivers.get(key);
    }

    public void clearReceivers() {
        receivers.clear();
        layoutCovers();
    }

    /** The covers at the time of the call, in the order they were added. */
    public List<BaseCover> getReceivers() {
        return new ArrayList<>(receivers.values());
    }

    /** Called by the assist: where the covers' views go and who hears their events. */
    public void attach(ViewGroup coverLayer, OnReceiverEventListener eventListener) {
        this.coverLayer = coverLayer;
        this.eventListener = eventListener;
        layoutCovers();
    }

    void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (eventListener != null) {
            eventListener.onReceiverEvent(eventCode, bundle);
        }
    }

    private void layoutCovers() {
        if (coverLayer == null) {
            return;
        }
        coverLayer.removeAllViews();
        List<BaseCover> covers = getReceivers();
        // A stable sort: covers of one level keep the order they were added in.
        Collections.sort(covers, (a, b) -> a.getCoverLevel() - b.getCoverLevel());
        for (BaseCover cover : covers) {
            coverLayer.addView(cover.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
