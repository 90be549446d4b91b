// Stand-in for the host's GiftStreamLightModule: gives the gift stream-light component a container
// in the component's view and asks the subclass to load it there.
package com.yy.live.module.streamlight;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yy.live.basic.module.ELBasicModule;
import com.yy.live.basic.module.management.ELModuleContext;

public class GiftStreamLightModule extends ELBasicModule {
    /** The stream-light container; null when the component has no view. */
    protected ViewGroup viewGroup;

    @Override
    public void init(ELModuleContext channelContext, String channelExtras) {
        super.init(channelContext, channelExtras);
        ViewGroup container = channelContext.getContainer();
        if (container != null) {
            viewGroup = new FrameLayout(mContext);
            viewGroup.setId(View.generateViewId());
            container.addView(viewGroup, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        loadStreamLightComponent();
    }

    @Override
    public void onDispose() {
        super.onDispose();
        if (viewGroup != null && viewGroup.getParent() instanceof ViewGroup) {
            ((ViewGroup) viewGroup.getParent()).removeView(viewGroup);
        }
        viewGroup = null;
    }

    protected void loadStreamLightComponent() {
    }
}
