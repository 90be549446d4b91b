/*
 * Special config gift bead whose only change from the base class is resizing its root view after
 * creation. The Factory builds a new one on each call from the stored InteractiveExpandContext and
 * the given beadsConfig.
 */
package com.teldafen.mobile.oppo.gift

import android.arch.lifecycle.Lifecycle
import android.view.View
import com.teldafen.mobile.oppo.utils.OPBeadUtil
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.NecklaceContext
import com.yy.mobile.ui.profile.bead.SpecialConfigGiftBead
import com.yy.mobile.ui.profile.ui.InteractiveExpandContext

class OPSpecialConfigGiftBead(necklace: NecklaceContext, contextContainer: InteractiveExpandContext, beadsConfig: BeadsConfig) : SpecialConfigGiftBead(necklace, contextContainer, beadsConfig) {
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Unlike the other beads here, the whole root view is resized rather than a child view.
        OPBeadUtil.setSize(view)
    }

    class Factory(private val contextContainer: InteractiveExpandContext) : BeadFactory {
        override fun create(necklace: NecklaceContext, lifecycle: Lifecycle, beadsConfig: BeadsConfig): OPSpecialConfigGiftBead {
            return OPSpecialConfigGiftBead(necklace, contextContainer, beadsConfig)
        }
    }
}
