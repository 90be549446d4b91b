// Stand-in for the host's viewing room: a live room with its activity, component template, swipe listener and scenes.
package com.duowan.mobile.basemedia.watchlive.activity;

import android.app.Activity;

import com.duowan.mobile.basemedia.swipe.SwipeViewDelegate;
import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.Scene;

public interface IViewingRoom<P> {
    Activity getActivity();

    /** The component template of the room. */
    AbstractComponentContainer getRoot();

    SwipeViewDelegate getSwipeListener();

    void autoSwapToNextChannel();

    /** Opens the template named {@code template} (e.g. "oppo", "oppo_over") in place of the current one. */
    void applySceneToRoot(Scene scene, String template);
}
