// Stand-in for the host's gift stream-light layer: a full-size container that keeps its effects
// bottomValueConfig() dp above the bottom.
package com.yy.mobile.ui.streamlight;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class StreamLightComponent extends Fragment {
    public int bottomValueConfig() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layer = new FrameLayout(inflater.getContext());
        float density = inflater.getContext().getResources().getDisplayMetrics().density;
        layer.setPadding(0, 0, 0, (int) (bottomValueConfig() * density));
        return layer;
    }
}
