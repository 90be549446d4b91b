// Stand-in for the host's per-room gift UI controller: one instance for the room's activity until
// destroyed.
package com.yy.mobile.ui.gift;

import android.support.v4.app.FragmentActivity;

public class GiftUIClientController {
    private static GiftUIClientController instance;

    public static GiftUIClientController instance(FragmentActivity activity) {
        if (instance == null) instance = new GiftUIClientController();
        return instance;
    }

    public static boolean hasInstance() {
        return instance != null;
    }

    public static GiftUIClientController getInstance() {
        return instance;
    }

    public void destory() {
        instance = null;
    }
}
