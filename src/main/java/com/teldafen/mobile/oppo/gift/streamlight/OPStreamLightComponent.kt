/*
 * Stream-light component subclass whose only change is that bottomValueConfig returns the fixed
 * value 210.
 */
package com.teldafen.mobile.oppo.gift.streamlight

import com.yy.mobile.ui.streamlight.StreamLightComponent

class OPStreamLightComponent  : StreamLightComponent() {

    companion object{
        //oppo公屏的高度
        const val OPPOPUBLICCHAT_HEIGHT = 210
    }

    override fun bottomValueConfig(): Int {
        return OPPOPUBLICCHAT_HEIGHT
    }
}
