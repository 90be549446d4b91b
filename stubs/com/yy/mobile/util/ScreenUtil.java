// Stand-in for the host's screen helper, from the app context's display metrics.
package com.yy.mobile.util;

import android.util.DisplayMetrics;

import com.yy.mobile.config.BasicConfig;

public final class ScreenUtil {
    private static final ScreenUtil INSTANCE = new ScreenUtil();

    private ScreenUtil() {
    }

    public static ScreenUtil getInstance() {
        return INSTANCE;
    }

    /** That fraction of the screen width, in pixels. */
    public int percentWidth(float fraction) {
        return (int) (metrics().widthPixels * fraction);
    }

    public float getDensity() {
        return metrics().density;
    }

    private static DisplayMetrics metrics() {
        return BasicConfig.getInstance().getAppContext().getResources().getDisplayMetrics();
    }
}
