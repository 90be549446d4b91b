package com.teldafen.mobile.oppo.template.audience

import android.os.Bundle
import com.duowan.mobile.basemedia.watchlive.template.generate.BranchContainerConfig
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig

/**
 * 插件配置 of the oppo audience room (extends OppoBaseConfig): it puts the plug-in's room into the
 * host room.
 */
class OppoAudiencePluginConfig(parent: TrunkContainerConfig) : BranchContainerConfig(parent) {

    /**
     * The room registers itself with the host room's template, which then drives its lifecycle.
     * A page without a room gets none.
     */
    override fun onContainerInit(arguments: Bundle?) {
        // The room is not kept here. Each container init with a viewing room makes a new one.
        viewingRoom?.let { OppoAudienceViewingRoom(it) }
    }
}
