// Stand-in for the host's ELModuleContext: what a live-template module gets from its component
// (the component fragment, its activity and its root view).
package com.yy.live.basic.module.management;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

public class ELModuleContext {
    private final Fragment component;
    private final ViewGroup container;

    public ELModuleContext(Fragment component, ViewGroup container) {
        this.component = component;
        this.container = container;
    }

    public Fragment getComponent() {
        return component;
    }

    public Context getContext() {
        return component.getActivity();
    }

    /** The component's root view, where modules put their views; null if it has none. */
    public ViewGroup getContainer() {
        return container;
    }
}
