// Stand-in for the host's dp/sp conversions.
package com.yy.mobile.ui.utils;

import android.content.Context;
import android.util.TypedValue;

public class DimensUtils {
    public static int dip2pixel(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float sp2pixel(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
