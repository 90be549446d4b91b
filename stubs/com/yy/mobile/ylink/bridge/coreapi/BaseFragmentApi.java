// Stand-in for the host's fragment API: login dialogs asked for are recorded (by activity), not shown.
package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentApi {
    public final List<Activity> loginDialogs = new ArrayList<>();

    public void showLoginDialog(Activity activity) {
        loginDialogs.add(activity);
    }
}
