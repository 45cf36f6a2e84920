package com.tencent.stat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Tencent MTA statistics (not served): counts page views by logging each activity that
 * resumes; nothing is sent anywhere.
 */
public class StatService {
    public static void registerActivityLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity activity) {
                Log.d("StatService", "page " + activity.getClass().getSimpleName());
            }
            @Override public void onActivityCreated(Activity activity, Bundle bundle) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }
}
