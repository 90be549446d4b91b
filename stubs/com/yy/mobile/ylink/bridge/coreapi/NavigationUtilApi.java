// Stand-in for the host's navigation API: web pages asked for are recorded (by url), not opened.
package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class NavigationUtilApi {
    public final List<String> webPages = new ArrayList<>();

    public void toJSSupportedWebViewStateBarBlack(Activity activity, String url, boolean flag) {
        webPages.add(url);
    }
}
