/*
 * Subclasses the dynamic bead so that, after the base setup, the whole view given to onViewCreated
 * goes through OPBeadUtil.setSize, rather than a single child icon. The nested Factory builds each
 * bead from the necklace and beadsConfig it is given, plus the InteractiveExpandContext it holds.
 */
package com.teldafen.mobile.oppo.gift

import android.arch.lifecycle.Lifecycle
import android.view.View

import com.teldafen.mobile.oppo.utils.OPBeadUtil
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.NecklaceContext
import com.yy.mobile.ui.profile.bead.DynamicBead
import com.yy.mobile.ui.profile.ui.InteractiveExpandContext

class OPDynamicBead(necklace: NecklaceContext, contextContainer: InteractiveExpandContext, beadsConfig: BeadsConfig) : DynamicBead(necklace, contextContainer, beadsConfig) {

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        OPBeadUtil.setSize(view)
    }

    class Factory(private val contextContainer: InteractiveExpandContext) : BeadFactory {
        /**
         * Unlike the danmu and gift factories, this one forwards beadsConfig to the bead; only
         * lifecycle is dropped.
         */
        override fun create(necklace: NecklaceContext, lifecycle: Lifecycle, beadsConfig: BeadsConfig): OPDynamicBead {
            return OPDynamicBead(necklace, contextContainer, beadsConfig)
        }
    }
}
