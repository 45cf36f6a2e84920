package com.bribeto.app.view;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.bribeto.app.R;

/**
 * A detail page under another name that nothing opens: the three views of its binding, bound on
 * create and unbound on destroy.
 */
public class OnlineDetailPageActivity extends BaseActivity {
    FrameLayout videoContainer;
    RecyclerView detailContent;
    FrameLayout fullContainer;

    @Override
    protected int getLayoutId() {
        // The same layout serves OnlineDetailPage3_bakActivity, which adds nothing of its own.
        return R.layout.movie_detail_layout;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
