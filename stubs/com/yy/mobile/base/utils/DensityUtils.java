// Stand-in for the host's density helper, from the app context's display metrics.
package com.yy.mobile.base.utils;

import com.yy.mobile.config.BasicConfig;

public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dp2px(float dp) {
        return (int) (dp * BasicConfig.getInstance().getAppContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
