/*
 * Displays a static page whose title is set in initData; the right-hand edit text is hidden and
 * the back icon finishes the activity. start opens it from any context. The view fields must be
 * bound before initData runs.
 */
package com.bribeto.app.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribeto.app.R;

public class LXWMActivity extends BaseActivity {

    /**
     * The fields are package-private so that LXWMActivity_ViewBinding can write them directly.
     */
    TextView centerTv;
    ImageView backup;
    FrameLayout rightView;
    TextView right_edit;
    Toolbar toolbarLayout;
    FrameLayout content;
    public static void start(Context context) {
        Intent intent = new Intent(context, LXWMActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        centerTv.setText("联系我们");
        right_edit.setVisibility(View.GONE);
        backup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lxwm_layout;
    }
}
