package com.bribeto.app.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bribeto.app.R;

/**
 * Shows the web search page of its `search_url` extra in a WebView, links staying inside it.
 */
public class SearchWebViewActivity extends BaseActivity {
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.search_webview_layout;
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.search_webview);
        // A plain WebViewClient keeps link loads inside this WebView rather than handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // The address comes only from the search_url extra.
        webView.loadUrl(getIntent().getStringExtra("search_url"));
    }

    @Override
    protected void initData() {
        findViewById(R.id.backup).setOnClickListener(v -> finish());
    }
}
