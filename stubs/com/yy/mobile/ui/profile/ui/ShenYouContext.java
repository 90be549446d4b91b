// Stand-in for the host's context of the ShenYou (PK) bead: the room activity and its fragments.
package com.yy.mobile.ui.profile.ui;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

public interface ShenYouContext {
    Activity getActivity();

    FragmentManager getSupportFragmentManager();
}
