/*
 * Callback for the search page; doSearch receives the search text.
 */
package com.bribeto.app.view;

/**
 * 搜索页面回调
 */
public interface OnSearchListener {
    void doSearch(String searchText);
}
