// Stand-in for the host's trunk config of the oppo audience room; the host's own video component is part of it,
// and the oppo more-functions panel sits in its slide-in panel.
package com.duowan.mobile.basemedia.watchlive.template.container.config;

import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment;

import java.util.Collections;
import java.util.List;

public class OppoBaseConfig extends TrunkContainerConfig {
    @Override
    public List<Class<? extends IComponent>> getHostComponents() {
        return Collections.singletonList(AudienceVideoViewFragment.class);
    }

    @Override
    public List<String> getSlidePanelComponents() {
        return Collections.singletonList("com.teldafen.mobile.oppo.component.OppoBottomExpandFunctionsComponent");
    }
}
