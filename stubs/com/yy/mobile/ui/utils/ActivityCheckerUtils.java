// Stand-in for the host's activity check: an activity is valid while it is neither finishing nor destroyed.
package com.yy.mobile.ui.utils;

import android.app.Activity;

public class ActivityCheckerUtils {
    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
