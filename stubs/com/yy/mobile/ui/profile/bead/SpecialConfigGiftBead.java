// Stand-in for the host's config-driven special gift bead of the bottom bar.
package com.yy.mobile.ui.profile.bead;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.liveapi.necklace.Bead;
import com.yy.mobile.liveapi.necklace.BeadsConfig;
import com.yy.mobile.liveapi.necklace.NecklaceContext;
import com.yy.mobile.ui.profile.ui.InteractiveExpandContext;

public class SpecialConfigGiftBead extends Bead {
    public SpecialConfigGiftBead(NecklaceContext necklace, InteractiveExpandContext contextContainer,
                                 BeadsConfig beadsConfig) {
        super(necklace);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return BeadViews.root(inflater, parent, 0);
    }
}
