// Stand-in for the host's resolution helpers, from the context's display metrics.
package com.yy.mobile.util;

import android.content.Context;

public final class ResolutionUtils {
    private ResolutionUtils() {
    }

    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().densityDpi / 160f;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
