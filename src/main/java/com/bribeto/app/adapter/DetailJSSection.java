/*
 * List item carrying a CommonVideoVo and a View.OnClickListener fixed at construction;
 * DetailJSSectionViewBinder reads both to fill the intro row, and a null listener simply disables
 * forwarding.
 */
package com.bribeto.app.adapter;

import android.view.View;

import com.bribeto.app.model.vo.CommonVideoVo;

public   class DetailJSSection {

    private View.OnClickListener clickListener;
    private CommonVideoVo commonVideoVo;

    public CommonVideoVo getCommonVideoVo() {
        return commonVideoVo;
    }

    public View.OnClickListener getClickListener(){
        return clickListener;
    }

    public DetailJSSection(CommonVideoVo commonVideoVo, View.OnClickListener clickListener) {
        this.commonVideoVo = commonVideoVo;
        this.clickListener = clickListener;
    }

}
