package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Stand-in for PlayerBase: a layer over the video. It makes its view once, hears the player's
 * and the other covers' events through its group, and raises its own to the assist.
 */
public abstract class BaseCover {
    private final Context context;
    private final View view;
    private ReceiverGroup group;

    public BaseCover(Context context) {
        this.context = context;
        view = onCreateCoverView(context);
    }

    public abstract View onCreateCoverView(Context context);

    public abstract void onPlayerEvent(int eventCode, Bundle bundle);

    public abstract void onErrorEvent(int eventCode, Bundle bundle);

    public abstract void onReceiverEvent(int eventCode, Bundle bundle);

    /** Called once the cover is in its group. */
    public void onReceiverBind() {
    }

    /** Covers are stacked by level, higher on top. */
    public int getCoverLevel() {
        return levelLow(0);
    }

    protected int levelLow(int level) {
        return level;
    }

    protected int levelHigh(int level) {
        return 64 + level;
    }

    void bind(ReceiverGroup group) {
        this.group = group;
        onReceiverBind();
    }

    public Context getContext() {
        return context;
    }

    public View getView() {
        return view;
    }

    public <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    public void setCoverVisibility(int visibility) {
        view.setVisibility(visibility);
    }

    public GroupValue getGroupValue() {
        return group.getGroupValue();
    }

    protected void notifyReceiverEvent(int eventCode, Bundle bundle) {
        group.notifyReceiverEvent(eventCode, bundle);
    }

    protected void requestPause(Bundle bundle) {
        notifyReceiverEvent(-66001, bundle);
    }

    protected void requestResume(Bundle bundle) {
        notifyReceiverEvent(-66003, bundle);
    }

    protected void requestSeek(Bundle bundle) {
        notifyReceiverEvent(-66005, bundle);
    }
}
