/*
 * Immutable list item pairing a CommonVideoVo with an OnDetailClickListener, both set once in the
 * constructor and only read back, so a binder can show the video and forward clicks.
 */
package com.bribeto.app.adapter;

import com.bribeto.app.adapter.event.OnDetailClickListener;
import com.bribeto.app.model.vo.CommonVideoVo;

public   class DetailDescSection {

    private OnDetailClickListener clickListener;
    private CommonVideoVo commonVideoVo;

    public CommonVideoVo getCommonVideoVo() {
        return commonVideoVo;
    }

    public OnDetailClickListener getClickListener() {
        return clickListener;
    }

    public DetailDescSection(CommonVideoVo commonVideoVo, OnDetailClickListener clickListener) {
        this.clickListener = clickListener;
        this.commonVideoVo = commonVideoVo;
    }

}
