/*
 * Subclasses the danmu bead so that, after the base class has set up its view, danmuIcon is passed
 * through OPBeadUtil.setSize. The nested Factory builds each bead from the necklace it is given
 * and the DanmuContext it holds.
 */
package com.teldafen.mobile.oppo.gift

import android.arch.lifecycle.Lifecycle
import android.view.View

import com.teldafen.mobile.oppo.utils.OPBeadUtil
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.NecklaceContext
import com.yy.mobile.ui.profile.bead.DanmuBead
import com.yy.mobile.ui.profile.ui.DanmuContext

/**
 * 处理弹幕控件的修改
 */
class OPDanmuBead(private val danmuContext: DanmuContext, necklace: NecklaceContext) : DanmuBead(danmuContext, necklace) {

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // This runs after super.onViewCreated, so whatever the base class placed in danmuIcon is
        // set up before it is resized.
        OPBeadUtil.setSize(danmuIcon)
    }

    class Factory(private val danmuContext: DanmuContext) : BeadFactory {
        /**
         * The lifecycle and beadsConfig arguments are ignored, and every bead gets the same
         * DanmuContext.
         */
        override fun create(necklace: NecklaceContext, lifecycle: Lifecycle, beadsConfig: BeadsConfig): OPDanmuBead {
            return OPDanmuBead(danmuContext, necklace)
        }
    }
}
