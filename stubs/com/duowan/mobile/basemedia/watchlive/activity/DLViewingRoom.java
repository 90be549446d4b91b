// Stand-in for the host's plug-in room: a room a plug-in adds inside a host room. It registers itself with the
// parent's component template, which then calls onCreate, onAllUIComponentDone, onResume and onDestroy.
package com.duowan.mobile.basemedia.watchlive.activity;

import android.app.Activity;
import android.os.Bundle;

import com.duowan.mobile.basemedia.swipe.SwipeViewDelegate;
import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam;
import com.duowan.mobile.basemedia.watchlive.template.Scene;

public class DLViewingRoom implements IViewingRoom<IChannelBaseParam> {
    private final IViewingRoom<IChannelBaseParam> parent;

    public DLViewingRoom(IViewingRoom<IChannelBaseParam> parent) {
        this.parent = parent;
        parent.getRoot().addViewingRoom(this);
    }

    public IViewingRoom<IChannelBaseParam> getParent() {
        return parent;
    }

    @Override
    public AbstractComponentContainer getRoot() {
        return parent.getRoot();
    }

    @Override
    public Activity getActivity() {
        return parent.getActivity();
    }

    @Override
    public SwipeViewDelegate getSwipeListener() {
        return parent.getSwipeListener();
    }

    @Override
    public void autoSwapToNextChannel() {
        parent.autoSwapToNextChannel();
    }

    @Override
    public void applySceneToRoot(Scene scene, String template) {
        parent.applySceneToRoot(scene, template);
    }

    /** Called once the configs are initialised, before the components are created. */
    public void onCreate(Bundle savedInstanceState) {
    }

    /** Called once every component of the opened config has its view. */
    public void onAllUIComponentDone() {
    }

    public void onResume() {
    }

    /** Called when the template closes the config (another template is opened, or the activity is destroyed). */
    public void onDestroy() {
    }
}
