/*
 * Declares a branch container config for the audience end plugin, built on a parent trunk
 * container config.
 */
package com.teldafen.mobile.oppo.template.audience

import com.duowan.mobile.basemedia.watchlive.template.generate.BranchContainerConfig
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig

class OppoAudienceEndPluginConfig(parent: TrunkContainerConfig) : BranchContainerConfig(parent){
}
