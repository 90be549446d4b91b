// Stand-in for the host's branch (plug-in) config: made by the template with the trunk config it extends
// (mConfigExtendMap); a plug-in makes its room here, from getViewingRoom().
package com.duowan.mobile.basemedia.watchlive.template.generate;

import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom;
import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam;

public class BranchContainerConfig extends TrunkContainerConfig {
    private final TrunkContainerConfig parent;

    public BranchContainerConfig(TrunkContainerConfig parent) {
        this.parent = parent;
    }

    public TrunkContainerConfig getParent() {
        return parent;
    }

    @Override
    public IViewingRoom<IChannelBaseParam> getViewingRoom() {
        return parent.getViewingRoom();
    }
}
