/*
 * Same shape as the levels page: BaseActivity sets mov_content_layout, initView does nothing, and
 * initData sets the toolbar text and the back handler.
 */
package com.bribeto.app.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribeto.app.R;

/**
 * Page of all subjects, titled in the toolbar style of LXWMActivity; back finishes.
 */
public class AllSubjectActivity extends BaseActivity {

    /**
     * Views of mov_content_layout; only backup and centerTv are read, in initData.
     */
    ImageView backup;
    TextView centerTv;
    FrameLayout rightView;
    FrameLayout movContent;

    @Override
    protected int getLayoutId() {
        return R.layout.mov_content_layout;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        centerTv.setText("全部专题");
        // Back closes this page and returns to the one beneath it.
        backup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
