/*
 * Runs the first-run consent screen: tappable spans in the text open the agreement and privacy
 * policy screens, and two buttons decide. Agreeing stores 1 under "isAgreen" in shared
 * preferences, starts HomeActivity and finishes this screen; declining ends the process. Back is
 * consumed, so the buttons or spans are the only way on.
 */
package com.bribeto.app.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lib.common.util.SharePreferencesUtil;
import com.bribeto.app.HomeActivity;
import com.bribeto.app.R;
import com.bribeto.app.http.UrlConfig;

public class XyAndYsActivity extends Activity {

    private TextView xyandys ;
    private TextView xyandys_textview ;
    private TextView ty ;
    private TextView unty ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xyandys_layout);
        // Keeps the window open when the user touches outside it, so a choice has to go through
        // the buttons.
        setFinishOnTouchOutside(false);
        xyandys = findViewById(R.id.xyandys_textview) ;
        ty = findViewById(R.id.ty_textview) ;
        unty = findViewById(R.id.unty_textview) ;
        xyandys.setText(getClickableSpan());
        // Without LinkMovementMethod the spans from getClickableSpan would show but would not
        // react to taps.
        xyandys.setMovementMethod(LinkMovementMethod.getInstance());

        ty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 记录用户已同意协议
                SharePreferencesUtil.setIntSharePreferences(XyAndYsActivity.this.getApplication(),"isAgreen",1);

                // 跳转到程序主界面
                Intent intent = new Intent(XyAndYsActivity.this.getApplication(), HomeActivity.class);
                intent.putExtra("movie_type_id", UrlConfig.TYPE_DATA);
                startActivity(intent);
                finish();
            }
        });

        unty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ends the process directly; the consent flag is not written, so it keeps whatever
                // value it already had.
                System.exit(0);
            }
        });



    }

    /**
     * Builds the consent text and wraps the two listeners in Clickable spans at hard-coded
     * offsets, so any edit to the text before or inside the two titles must update those offsets.
     */
    private SpannableString getClickableSpan(){
        View.OnClickListener yhxyListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(XyAndYsActivity.this, YHXYActivity.class);
                startActivity(intent);
            }
        };
        View.OnClickListener yszcListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(XyAndYsActivity.this, YSZCActivity.class);
                startActivity(intent);
            }
        };

        SpannableString spanableInfo = new SpannableString("感谢您使用图云影视大全!\n\n" +
                "为了更好地保障您的个人权益和信息，建议您在使用我们的产品前,请务必审慎阅读<<服务协议>>与<<隐私政策>>内的所有条款,包括并不限于\n\n" +
                "1.我们对您的个人信息的采集/保护/对外提供/保护等规则,以及您的用户权利等条款;\n\n" +
                "2.我们的责任、限制和免费范围;\n\n" +
                "3.颜色或加粗标识的重要说明.\n\n" +
                "如您同意以上政策，请点击\"同意并继续\"使用我们的产品和服务，谢谢！\n\n\n");

        // 下标对应 <<服务协议>> 与 <<隐私政策>>
        spanableInfo.setSpan(new Clickable(yhxyListener), 51, 59,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Worked offsets: the greeting and its two newlines take 14 chars and the sentence up to
        // the first << adds 37, giving 51; each <<...>> title is 8 chars, so the first runs 51 to
        // 59 and, after the single 与, the second runs 60 to 68, ends exclusive.
        spanableInfo.setSpan(new Clickable(yszcListener), 60, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 重写该方法，禁止打开启动界面时，按下Back键退出程序
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
            return true;
        // Returning true above consumes Back, so only other keys reach the default handling that
        // would close this screen.
        return super.onKeyDown(keyCode, event);
    }

    private class MyWebViewClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);

            super.onPageFinished(view, url);

        }
    }
}
