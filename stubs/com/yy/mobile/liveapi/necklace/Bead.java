// Stand-in for the host's bead: one button of the room's bottom bar. The necklace makes its view, adds it to the
// bar and then calls onViewCreated.
package com.yy.mobile.liveapi.necklace;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Bead {
    private final NecklaceContext necklace;

    protected Bead(NecklaceContext necklace) {
        this.necklace = necklace;
    }

    public NecklaceContext getNecklace() {
        return necklace;
    }

    /** Makes the bead's view (not yet attached to {@code parent}). */
    public abstract View onCreateView(LayoutInflater inflater, ViewGroup parent);

    /** Called once the view is in the bar with its layout params. */
    public void onViewCreated(View view) {
    }
}
