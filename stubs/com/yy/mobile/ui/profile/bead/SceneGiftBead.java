// Stand-in for the host's scene gift bead of the bottom bar: an icon in the bead's view.
package com.yy.mobile.ui.profile.bead;

import android.arch.lifecycle.Lifecycle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.liveapi.necklace.Bead;
import com.yy.mobile.liveapi.necklace.NecklaceContext;
import com.yy.mobile.ui.profile.ui.SceneGiftContext;

public class SceneGiftBead extends Bead {
    protected View mSceneGiftIcon;

    public SceneGiftBead(SceneGiftContext sceneGiftContext, Lifecycle lifecycle, NecklaceContext necklace) {
        super(necklace);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return BeadViews.root(inflater, parent, 0);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        mSceneGiftIcon = BeadViews.icon(view, 0);
    }
}
