// Stand-in for the host's activity tracker: the current activity and whether it is resumed, kept from the
// application's activity callbacks once a room watches its activity.
package com.yy.mobile.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.os.Bundle;

public final class GlobalActivityManager implements Application.ActivityLifecycleCallbacks {
    public static final GlobalActivityManager INSTANCE = new GlobalActivityManager();

    public Activity currentActivity;
    private boolean resumed;
    private Application application;

    private GlobalActivityManager() {
    }

    public static Activity getCurrentActivity() {
        return INSTANCE.currentActivity;
    }

    public static boolean isResumed() {
        return INSTANCE.resumed;
    }

    /** Takes {@code activity} as the current one and follows the activities of its application from now on. */
    public void watch(Activity activity) {
        if (application != activity.getApplication()) {
            application = activity.getApplication();
            application.registerActivityLifecycleCallbacks(this);
        }
        currentActivity = activity;
        resumed = activity instanceof LifecycleOwner
                && ((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        resumed = true;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumed = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) currentActivity = null;
    }
}
