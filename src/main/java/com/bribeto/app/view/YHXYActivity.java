/*
 * Shows the user agreement web page in a BaseActivity screen with a toolbar. getLayoutId gives the
 * layout shared with the privacy policy screen, initView sets up the WebView and starts loading,
 * and initData titles the toolbar, hides its right text and makes the back icon finish. The
 * toolbar fields are filled only by YHXYActivity_ViewBinding, so that binding must run before
 * initData.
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

import com.bribeto.app.R;

public class YHXYActivity extends BaseActivity {

    WebView myWebView ;
    ImageView backup ;
    TextView centerTv ;
    FrameLayout rightView;
    Toolbar toolbarLayout ;
    TextView right_edit ;

    @Override
    protected int getLayoutId() {
        return R.layout.yszc_layout;
    }

    @Override
    protected void initView() {
        // 创建WebView窗口
        myWebView = findViewById(R.id.yszcWebView);
        // 利用WebViewClient类控制加载网页内容窗口的样式
        myWebView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        myWebView.getSettings().setUseWideViewPort(true);
        myWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Wide viewport plus overview mode zooms the page out to fit the screen width.
        myWebView.getSettings().setLoadWithOverviewMode(true);

        // 加载用户协议网页，时间戳参数避免缓存
        myWebView.loadUrl("https://ys.example/xy2.html?a="+System.currentTimeMillis());

        myWebView.setWebViewClient(new MyWebViewClient());

    }

    @Override
    protected void initData() {
        centerTv.setText("用户协议");
        right_edit.setVisibility(View.GONE);
        backup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, YHXYActivity.class));
    }

    private class MyWebViewClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links containing "sdklist.html" open the native SDKListActivity and return true so
            // the WebView skips them; other URLs go to the default, which lets the WebView load
            // them.
            if (url != null && url.contains("sdklist.html")) {

                Intent i = new Intent(YHXYActivity.this.getApplication(),SDKListActivity.class);
                YHXYActivity.this.startActivity(i);
                return true;
            }else{
                return super.shouldOverrideUrlLoading(view, url);
            }

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // JavaScript is switched on only after a page finishes, so the first page loads with
            // the WebView's default setting.
            view.getSettings().setJavaScriptEnabled(true);

            super.onPageFinished(view, url);

        }
    }

}
