// Stand-in for the host's activity check: usable means neither finishing nor destroyed.
package com.yy.mobile.sdkwrapper.flowmanagement.base.util;

import android.app.Activity;

public final class ActivityCheckUtils {
    private ActivityCheckUtils() {
    }

    public static boolean checkActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
