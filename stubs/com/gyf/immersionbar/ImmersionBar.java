// Stand-in for ImmersionBar (com.gyf.immersionbar): the support-library line the plug-in was written for
// (3.0.0) is not served, and the served 3.2.2 needs androidx. It sets an activity's system bars:
// fitsSystemWindows(true, colour) keeps the content clear of the bars and paints the status bar in that colour.
package com.gyf.immersionbar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class ImmersionBar {
    private final Activity activity;
    private boolean fits;
    private int statusBarColor;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar fitsSystemWindows(boolean fits, int statusBarColor) {
        this.fits = fits;
        this.statusBarColor = statusBarColor;
        return this;
    }

    /**
     * Here init only sets fitsSystemWindows on the content's first child and paints the status
     * bar; ImmersionBar's init also sets up the navigation bar.
     */
    public void init() {
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (root != null) root.setFitsSystemWindows(fits);
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(statusBarColor));
    }
}
