/*
 * Signs a user in. ApiClient reports back to this activity as an IBaseView: a successful answer
 * runs the lambda given in initData. loadEmpty and loadError2 show a login-failed toast, and
 * loadError shows a network toast.
 */
package com.bribeto.app.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bribeto.app.R;
import com.bribeto.app.http.ApiClient;
import com.bribeto.app.presenter.iview.IBaseView;
import com.bribeto.app.util.ToastUtil;
import com.bribeto.app.util.UserUtil;
import com.lib.common.util.SharePreferencesUtil;

/**
 * Sign-in: name and password go to the server's login; its user (LoginDto.DataBean) is saved as
 * JSON where UserUtil reads it, the pages are told (update_coin) and the page closes.
 */
public class LoginActivity extends BaseActivity implements IBaseView {
    private EditText name;
    private EditText password;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_layout;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.center_tv)).setText("登录");
        findViewById(R.id.right_edit).setVisibility(View.GONE);
        findViewById(R.id.backup).setOnClickListener(v -> finish());
        // Kept in fields because the click handler reads their text only when the button is
        // tapped.
        name = findViewById(R.id.login_name);
        password = findViewById(R.id.login_password);
    }

    @Override
    protected void initData() {
        // The whole post call is built inside the click lambda, so name and password are read at
        // tap time, not when the listener is set.
        findViewById(R.id.login_btn).setOnClickListener(v -> ApiClient.post("login", this, answer -> {
            // The user is stored before the broadcast goes out, so receivers that read the saved
            // user info already see the new user.
            SharePreferencesUtil.setStringSharePreferences(this, UserUtil.USER_INFO, answer.get("Data").toString());
            ToastUtil.showMessage("登录成功");
            // update_coin carries no extras; receivers have to read the saved user themselves.
            sendBroadcast(new Intent("update_coin"));
            finish();
        }, "name", name.getText().toString(), "password", password.getText().toString()));
    }

    @Override
    public void loadEmpty() {
        ToastUtil.showMessage("登录失败");
    }

    @Override
    public void loadError() {
        ToastUtil.showMessage("网络错误");
    }

    @Override
    public void loadError2() {
        ToastUtil.showMessage("登录失败");
    }
}
