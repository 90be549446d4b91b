// Stand-in for the host's navigation helper: it starts the activity (the slide animation is left
// out) and records each intent in NavigationUtils.started for a caller to read.
package com.yy.mobile.ui.utils;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class NavigationUtils {
    /** Every intent started through the host, oldest first. */
    public static final List<Intent> started = new ArrayList<>();

    public static void slideStartActivity(Activity activity, Intent intent) {
        started.add(intent);
        activity.startActivity(intent);
    }
}
