// Stand-in for the host's scene banner in the gift panel. The banner shows only what the server
// offers and this stand-in is handed no offer, so it leaves the container as the layout has it.
package com.yy.mobile.ui.gift;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.view.View;

public class SceneBannerController {
    public void init(Activity activity, View container, FragmentManager fm) {
    }

    public void destory() {
    }
}
