// Stand-in for the host's context of the gift bead: where the gift panel is shown.
package com.yy.mobile.ui.profile.ui;

import android.support.v4.app.FragmentManager;

public interface GiftContext {
    FragmentManager getChildFragmentManager();
}
