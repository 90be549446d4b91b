// Stand-in for the host's popup component: a dialog fragment shown over the room.
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.support.v4.app.DialogFragment;
import android.view.View;

public class PopupComponent extends DialogFragment {
    /** Dismisses the popup. */
    public void hide() {
        dismissAllowingStateLoss();
    }

    public View requireView() {
        View view = getView();
        if (view == null) throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView()");
        return view;
    }
}
