/*
 * Shows a static page with a title, a version label and a back button that closes the activity.
 * start launches it from any context. initData fills the views, so they must already be bound when
 * it runs.
 */
package com.bribeto.app.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.azhon.appupdate.utils.ApkUtil;
import com.bribeto.app.R;

public class GYWMActivity extends BaseActivity {


    /**
     * The fields stay package-private so that GYWMActivity_ViewBinding, in this same package, can
     * assign them.
     */
    TextView centerTv;
    ImageView backup;
    FrameLayout rightView;
    TextView right_edit;
    Toolbar toolbarLayout;
    FrameLayout content;
    TextView lxwmTx;
    public static void start(Context context) {
        Intent intent = new Intent(context, GYWMActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        centerTv.setText("关于我们");

        // The label is a fixed prefix, then a "V", then the version name that ApkUtil reads for
        // this app.
        lxwmTx.setText("图云影视大全 V" + ApkUtil.getVersionName(this));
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
        return R.layout.gywm_layout;
    }
}
