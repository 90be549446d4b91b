// Stand-in for the host's expect type of the replay page: the flavour's components factory and replay container.
package com.yy.mobile.ui.mobilelive;

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer;
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsFactory;

public interface SpdtReplayContainer {
    ComponentsFactory getComponentsFactory();

    AbstractComponentContainer getReplayConfigContainer();
}
