/*
 * Opens the report page on the lxwm_layout layout. All set-up happens in initView's sibling
 * initData, which titles the toolbar, hides the right-hand edit button and makes back finish;
 * initView does nothing.
 */
package com.bribeto.app.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bribeto.app.R;

/**
 * The report page: a titled page like LXWMActivity; back finishes.
 */
public class ReportActivitys extends BaseActivity {

    /**
     * Starting from an Activity means no new-task flag is needed on the intent.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ReportActivitys.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lxwm_layout;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.center_tv)).setText("举报");
        findViewById(R.id.right_edit).setVisibility(View.GONE);
        findViewById(R.id.backup).setOnClickListener(v -> finish());
    }
}
