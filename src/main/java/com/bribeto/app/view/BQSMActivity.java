/*
 * Reuses lxwm_layout; after BaseActivity sets it, initView does nothing and initData sets the
 * toolbar text and the back handler.
 */
package com.bribeto.app.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribeto.app.R;

/**
 * Copyright notice page, titled like LXWMActivity; back finishes.
 */
public class BQSMActivity extends BaseActivity {

    /**
     * Views of lxwm_layout; only backup and centerTv are read, in initData.
     */
    FrameLayout content;
    ImageView backup;
    TextView centerTv;
    FrameLayout rightView;
    Toolbar toolbarLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.lxwm_layout;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        centerTv.setText("版权声明");
        // Back closes this page and returns to the one beneath it.
        backup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
