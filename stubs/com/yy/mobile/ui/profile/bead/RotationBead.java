// Stand-in for the host's rotation bead of the bottom bar and its factory.
package com.yy.mobile.ui.profile.bead;

import android.arch.lifecycle.Lifecycle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.liveapi.necklace.Bead;
import com.yy.mobile.liveapi.necklace.BeadFactory;
import com.yy.mobile.liveapi.necklace.BeadsConfig;
import com.yy.mobile.liveapi.necklace.NecklaceContext;
import com.yy.mobile.ui.profile.ui.RotationContext;

public class RotationBead extends Bead {
    public RotationBead(RotationContext rotationContext, NecklaceContext necklace) {
        super(necklace);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return BeadViews.root(inflater, parent, 0);
    }

    public static class Factory implements BeadFactory {
        private final RotationContext rotationContext;

        public Factory(RotationContext rotationContext) {
            this.rotationContext = rotationContext;
        }

        @Override
        public Bead create(NecklaceContext necklace, Lifecycle lifecycle, BeadsConfig beadsConfig) {
            return new RotationBead(rotationContext, necklace);
        }
    }
}
