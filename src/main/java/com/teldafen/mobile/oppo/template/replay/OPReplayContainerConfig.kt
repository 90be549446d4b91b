/*
 * Sets up the replay container: its init, init-done and uninit hooks do nothing, and as root it
 * asks for portrait orientation.
 */
package com.teldafen.mobile.oppo.template.replay

import android.content.pm.ActivityInfo
import android.os.Bundle

import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig

/**
 * 录播
 */
class OPReplayContainerConfig : TrunkContainerConfig() {

    override fun onContainerInit(arguments: Bundle?) {
    }

    override fun onInitDone() {
    }

    override fun onContainerUninit() {
    }

    override fun getOrientationWhenAsRoot(): Int {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
