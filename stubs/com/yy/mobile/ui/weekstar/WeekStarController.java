// Stand-in for the host's week-star area of a room: shown once created, until hidden.
package com.yy.mobile.ui.weekstar;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

public class WeekStarController {
    public boolean isShowing;

    public void attach(Activity activity) {
    }

    public void create(ViewGroup container, Bundle args) {
        isShowing = true;
    }

    public void hide() {
        isShowing = false;
    }
}
