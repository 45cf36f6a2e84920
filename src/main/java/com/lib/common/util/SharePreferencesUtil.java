/*
 * Reads and writes int and String values in the private preferences file app_prefs; every call
 * looks the file up again through the context it is given.
 */
package com.lib.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Int and String values kept in the app's default preferences file.
 */
public class SharePreferencesUtil {
    private static SharedPreferences prefs(Context context) {
        // Android caches one SharedPreferences instance per name in a process, so looking it up on
        // each call is cheap.
        return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static int getIntSharePreferences(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void setIntSharePreferences(Context context, String key, int value) {
        // apply writes to disk in the background, but a get right after already sees the new
        // value.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String getStringSharePreferences(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void setStringSharePreferences(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
