/*
 * Application subclass that, as each process starts, keeps a static application context, installs
 * SpiderMan with a dark theme, registers lifecycle statistics and initializes two ad SDKs; the
 * player and M3U8 download libraries start only in the main process. isRunningInMainProcess reads
 * the context saved in onCreate, so it works only after that.
 */
package com.bribeto.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.media.playerlib.PlayApp;
import com.qq.e.comm.managers.GDTAdSdk;
import com.simple.spiderman.SpiderMan;
import com.tencent.stat.StatService;

import java.util.List;

import jaygoo.library.m3u8downloader.M3U8Library;

public class App extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Saved first so isRunningInMainProcess, called below, has a context.
        context = this;
        SpiderMan.init(this)
                .setTheme(R.style.SpiderManTheme_Dark);
        StatService.registerActivityLifecycleCallbacks(this);
        GDTAdSdk.init(this,"YOUR_GDT_APP_ID");
        TTAdManagerHolder.init(context,"YOUR_TT_APP_ID");
        if (isRunningInMainProcess()) {
            PlayApp.init(this);
            M3U8Library.init(context);
        }
    }
    public static boolean isRunningInMainProcess() {
        boolean flag = false;
        try {
            Context ctx = getContext();
            ActivityManager am = (ActivityManager) ctx
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am
                    .getRunningAppProcesses();
            String locPkgName = ctx.getPackageName();
            int curPid = android.os.Process.myPid();
            // Main means the current pid's process name equals the package name, e.g. "pkg"
            // matches but "pkg:remote" does not.
            for (ActivityManager.RunningAppProcessInfo ps : processes) {
                if (ps.pid == curPid) {
                    String processName = ps.processName;
                    if (locPkgName.equals(processName)) {
                        flag = true;
                        break;
                    }
                }
            }
        } catch (Throwable thr) {
            thr.printStackTrace();
            return false;
        }
        return flag;
    }
    public static String PROCESS_NAME_CCMOVIE = "process_name_akysdqmovie";
    public static Context getContext() {
        return context;
    }
}
