// Stand-in for the host's menu ("more") bead of the bottom bar: a tap asks the channel controller
// core to show the more-functions panel.
package com.yy.mobile.ui.profile.bead;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.channel.core.AbsChannelControllerCore;
import com.yy.mobile.liveapi.necklace.Bead;
import com.yy.mobile.liveapi.necklace.NecklaceContext;
import com.yy.mobile.ui.profile.ui.MenuContext;
import com.yymobile.core.ICoreManagerBase;

public class MenuBead extends Bead {
    public MenuBead(MenuContext menuContext, NecklaceContext necklace) {
        super(necklace);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return BeadViews.root(inflater, parent, getRootLayoutResId());
    }

    /** The bead's layout; 0 leaves the default view. */
    public int getRootLayoutResId() {
        return 0;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        view.setOnClickListener(v -> {
            AbsChannelControllerCore core = ICoreManagerBase.getCore(AbsChannelControllerCore.class);
            if (core != null) core.isInterceptShowSlideFunctionsComponent();
        });
    }
}
