/*
 * Shows the signed-in user's coin count. initView titles the toolbar, hides the right-hand edit
 * button and makes back finish the page. initData parses the saved user JSON with Gson and writes
 * the coin value into both coin labels.
 */
package com.bribeto.app.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.antiless.support.widget.TabLayout;
import com.bribeto.app.R;
import com.bribeto.app.model.dto.LoginDto;
import com.bribeto.app.util.UserUtil;
import com.google.gson.Gson;

/**
 * The coin shop of a signed-in user: the user's coins in the header.
 */
public class CoinShopActivity extends BaseActivity {
    /**
     * The header is laid out twice: shopTitle/coinNum and the shopTitle2/coinNum2 pair. initData
     * fills both coin labels with the same value.
     */
    TextView shopTitle;
    TextView coinNum;
    ViewPager tabVp;
    TabLayout tablayout;
    ImageView backup;
    TextView centerTv;
    FrameLayout rightView;
    Toolbar toolbarLayout;
    ArcShapeView arcView;
    TextView shopTitle2;
    TextView coinNum2;
    RelativeLayout heaerSection2;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CoinShopActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.coin_shop_layout;
    }

    @Override
    protected void initView() {
        centerTv.setText("金币商城");
        findViewById(R.id.right_edit).setVisibility(View.GONE);
        backup.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        // The user comes from the JSON string UserUtil.getUserInfo returns, parsed again on every
        // open, so the shown coins are those saved at the time the page starts.
        LoginDto.DataBean user = new Gson().fromJson(UserUtil.getUserInfo(this), LoginDto.DataBean.class);
        // String.valueOf turns the coin value into text; an int passed straight to setText would
        // be read as a string resource id.
        coinNum.setText(String.valueOf(user.getCoin()));
        coinNum2.setText(String.valueOf(user.getCoin()));
    }
}
