/*
 * Shows msg as a short toast on the application's context, so callers need no Activity.
 */
package com.bribeto.app.util;

import android.widget.Toast;

import com.bribeto.app.App;

public class ToastUtil {
    public static void showMessage(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
