package com.bribeto.app.view;

/**
 * 首页Fragment切换页面回调
 */
public interface OnSwitchListener {
    /**
     * 切换到分享APP页面
     */
    void switchShare();

    /**
     * 切换到首页
     */
    void switchToHome();
}
