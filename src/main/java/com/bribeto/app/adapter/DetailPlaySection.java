package com.bribeto.app.adapter;

import com.bribeto.app.adapter.event.OnSeriClickListener;
import com.bribeto.app.model.vo.CommonVideoVo;

/**
 * The play row of a detail page: the title, the source (group) shown first and the listener of
 * its buttons.
 */
public class DetailPlaySection {
    private int group;
    private CommonVideoVo videoVo;
    private OnSeriClickListener listener;

    /**
     * group must be below the size of videoVo's play url list, since binding reads that list at
     * group.
     */
    public DetailPlaySection(int group, CommonVideoVo videoVo, OnSeriClickListener listener) {
        this.group = group;
        this.videoVo = videoVo;
        this.listener = listener;
    }

    public int getGroup() {
        return group;
    }

    public CommonVideoVo getVideoVo() {
        return videoVo;
    }

    public OnSeriClickListener getListener() {
        return listener;
    }
}
