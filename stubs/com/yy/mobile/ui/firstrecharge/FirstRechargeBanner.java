// Stand-in for the host's first-recharge banner in the gift panel. It shows only what billing
// offers; billing here is unpaid with no offer, so it leaves the container as the layout has it.
package com.yy.mobile.ui.firstrecharge;

import android.app.Activity;
import android.view.View;

public class FirstRechargeBanner {
    public void init(Activity activity, View container, int type) {
    }

    public void onDestroy() {
    }
}
