// Stand-in helper of the host beads: makes a bead's root view and puts its icon into it.
package com.yy.mobile.ui.profile.bead;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

final class BeadViews {
    private BeadViews() {
    }

    /** The bead's root: the given layout, or an empty frame when it is 0. */
    static View root(LayoutInflater inflater, ViewGroup parent, int layoutResId) {
        return layoutResId != 0 ? inflater.inflate(layoutResId, parent, false) : new FrameLayout(inflater.getContext());
    }

    /** Adds an icon to the bead's root (or uses the root itself when it is not a container). */
    static View icon(View root, int resId) {
        if (!(root instanceof ViewGroup)) return root;
        ImageView icon = new ImageView(root.getContext());
        if (resId != 0) icon.setImageResource(resId);
        ((ViewGroup) root).addView(icon, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return icon;
    }
}
