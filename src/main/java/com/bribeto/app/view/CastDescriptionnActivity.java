/*
 * Uses cast_description_layout; after BaseActivity sets it, initView is empty and initData sets
 * the toolbar title and the back handler.
 */
package com.bribeto.app.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bribeto.app.R;

/**
 * Screen-casting help page, titled like LXWMActivity; back finishes.
 */
public class CastDescriptionnActivity extends BaseActivity {

    /**
     * Views of cast_description_layout; initData reads only backup and centerTv, and the rest go
     * unread here.
     */
    ImageView backup;
    TextView centerTv;
    FrameLayout rightView;
    Toolbar toolbarLayout;
    ImageView castImg;
    RelativeLayout root;

    @Override
    protected int getLayoutId() {
        return R.layout.cast_description_layout;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        centerTv.setText("投屏说明");
        // Back closes this page and returns to the one beneath it.
        backup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
