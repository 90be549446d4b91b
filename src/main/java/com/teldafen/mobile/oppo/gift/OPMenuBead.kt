/*
 * Provides a MenuBead that only swaps in its own root layout; its Factory keeps one MenuContext
 * and builds a new bead on each create call, taking the necklace but not the lifecycle or beads
 * config it is given.
 */
package com.teldafen.mobile.oppo.gift

import android.arch.lifecycle.Lifecycle

import com.teldafen.mobile.oppo.R
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.NecklaceContext
import com.yy.mobile.ui.profile.bead.MenuBead
import com.yy.mobile.ui.profile.ui.MenuContext

class OPMenuBead(menuContext: MenuContext, necklace: NecklaceContext) : MenuBead(menuContext, necklace) {

    override fun getRootLayoutResId(): Int {
        return R.layout.op_interactive_expand_menu
    }

    class Factory(private val menuContext: MenuContext) : BeadFactory {
        override fun create(necklace: NecklaceContext, lifecycle: Lifecycle, beadsConfig: BeadsConfig): OPMenuBead {
            return  OPMenuBead(menuContext, necklace)
        }
    }

}
