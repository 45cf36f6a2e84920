package com.bribeto.app.util;

import android.content.Context;
import android.text.TextUtils;

import com.bribeto.app.App;
import com.bribeto.app.model.dto.LoginDto;
import com.google.gson.Gson;
import com.lib.common.util.SharePreferencesUtil;

/**
 * The signed-in user: LoginDto.DataBean as JSON in the String pref USER_INFO (the sign-in screen
 * saves it there with SharePreferencesUtil; empty when signed out).
 */
public class UserUtil {
    public static final String USER_INFO = "user_info";

    public static String getUserInfo(Context context) {
        // Returns "" when nothing was ever saved.
        return SharePreferencesUtil.getStringSharePreferences(context, USER_INFO, "");
    }

    /**
     * A non-empty pref counts as signed in; its content is not checked.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(getUserInfo(App.getContext()));
    }

    public static String getUserToken(Context context) {
        LoginDto.DataBean user = user(context);
        // Returns "" when signed out.
        return user == null ? "" : user.getToken();
    }

    /**
     * The VIP check: true only for a signed-in user whom the server answered as a VIP.
     */
    public static boolean checkAuth() {
        LoginDto.DataBean user = user(App.getContext());
        // A signed-out user is never a VIP.
        return user != null && user.getVip() == 1;
    }

    private static LoginDto.DataBean user(Context context) {
        String info = getUserInfo(context);
        // The pref is parsed on every call, so a new save shows at once.
        return TextUtils.isEmpty(info) ? null : new Gson().fromJson(info, LoginDto.DataBean.class);
    }
}
