package com.azhon.appupdate.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the azhon app-update library's ApkUtil (not served): the installed version name, read
 * from the package manager.
 */
public class ApkUtil {
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
