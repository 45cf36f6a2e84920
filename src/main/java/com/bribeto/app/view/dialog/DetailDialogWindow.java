/*
 * A bottom popup that fills three text views from the CommonVideoVo given at construction.
 * onCreate writes the name, one info line and the description.
 */
package com.bribeto.app.view.dialog;

import android.content.Context;
import android.widget.TextView;

import com.bribeto.app.R;
import com.bribeto.app.model.vo.CommonVideoVo;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * The title's details at the bottom: name, kind, year, area, actors and description.
 */
public class DetailDialogWindow extends BottomPopupView {
    private final CommonVideoVo videoVo;

    public DetailDialogWindow(Context context, CommonVideoVo videoVo) {
        super(context);
        this.videoVo = videoVo;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.detail_dialog_window;
    }

    /**
     * The info text is kind, year and area joined by " / ", then a line break and the actors after
     * 主演, e.g. 剧情 / 2019 / 美国 followed by the actor list on the next line.
     */
    @Override
    protected void onCreate() {
        ((TextView) findViewById(R.id.detail_name)).setText(videoVo.getMovName());
        ((TextView) findViewById(R.id.detail_info)).setText(videoVo.getMovClass() + " / " + videoVo.getMovYear()
                + " / " + videoVo.getMovArea() + "\n主演：" + videoVo.getMovActor());
        ((TextView) findViewById(R.id.detail_desc)).setText(videoVo.getMovDesc());
    }
}
