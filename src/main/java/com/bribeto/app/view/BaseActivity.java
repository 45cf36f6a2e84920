package com.bribeto.app.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the titled pages: sets getLayoutId's layout, binds its views through ButterKnife, then
 * calls initView and initData; the binding is cleared on destroy.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, or there are no views to bind.
        unbinder = ButterKnife.bind(this);
        // initView runs before initData, and both run after binding.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unbind before the superclass tears down the activity; bound fields are cleared.
        unbinder.unbind();
        super.onDestroy();
    }
}
