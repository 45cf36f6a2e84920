/*
 * Loads the SDK list page in a WebView and lets the toolbar back button step back within it.
 * initView configures and loads the page. MyWebViewClient marks any followed link and sends links
 * containing ys.html to YSZCActivity. Depending on that mark, the back button either reloads the
 * list or leaves for YSZCActivity.
 */
package com.bribeto.app.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bribeto.app.R;

/**
 * Shows the SDK list page in a WebView. linkFollowed records whether the user has followed a link
 * inside the page (1) or not (0).
 */
public class SDKListActivity extends BaseActivity {
    @BindView(R.id.backup)
    ImageView backup;
    @BindView(R.id.center_tv)
    TextView centerTv;
    @BindView(R.id.right_view)
    FrameLayout rightView;
    @BindView(R.id.toolbar_layout)
    Toolbar toolbarLayout;
    WebView myWebView;
    private int linkFollowed = 0;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SDKListActivity.class));
    }

    @Override
    protected void initData() {
        centerTv.setText("第三方SDK目录");
        backup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a followed link, back opens YSZCActivity and finishes; after one, it
                // reloads the list page instead and clears the mark, so a second press leaves.
                if(linkFollowed==0) {
                    Intent intent = new Intent(SDKListActivity.this.getApplication(), YSZCActivity.class);
                    startActivity(intent);
                    finish();
                }else if(linkFollowed==1){

                    // The current time as a query parameter makes every load request a distinct
                    // URL.
                    String url = "https://policy.example/sdklist.html?a="+System.currentTimeMillis();
                    myWebView.loadUrl(url);
                    myWebView.setWebViewClient(new SDKListActivity.MyWebViewClient());
                    linkFollowed = 0;
                }

            }
        });
    }

    @Override
    protected void initView() {

        myWebView = findViewById(R.id.yszcWebView);

        // MyWebViewClient replaces this client a few lines down, after loadUrl is called.
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return false;
            }
        });

        // Wide viewport together with overview mode fits the page width to the screen.
        myWebView.getSettings().setUseWideViewPort(true);
        myWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        myWebView.getSettings().setLoadWithOverviewMode(true);
        String url = "https://policy.example/sdklist.html?a="+System.currentTimeMillis();
        myWebView.loadUrl(url);
        myWebView.setWebViewClient(new SDKListActivity.MyWebViewClient());

    }

    @Override
    protected int getLayoutId() {
        return R.layout.yszc_layout;
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Set before the check, so even a diverted ys.html link counts as followed.
            linkFollowed = 1;
            if (url != null && url.contains("ys.html")) {
                Intent intent = new Intent(SDKListActivity.this.getApplication(), YSZCActivity.class);
                startActivity(intent);
                // Returning true stops the WebView from loading the link itself; other URLs get
                // the default handling.
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            //在加载完页面后接入Js
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);

        }
    }
}
