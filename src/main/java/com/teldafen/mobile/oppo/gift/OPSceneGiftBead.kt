/*
 * Scene gift bead that keeps the base bead's behaviour and only resizes its icon through
 * OPBeadUtil after the view is created. The nested Factory builds it for a necklace with a fixed
 * SceneGiftContext.
 */
package com.teldafen.mobile.oppo.gift

import android.arch.lifecycle.Lifecycle
import android.view.View
import com.teldafen.mobile.oppo.utils.OPBeadUtil
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.NecklaceContext
import com.yy.mobile.ui.profile.bead.SceneGiftBead
import com.yy.mobile.ui.profile.ui.SceneGiftContext

class OPSceneGiftBead(sceneGiftContext: SceneGiftContext, lifecycle: Lifecycle, necklace: NecklaceContext) : SceneGiftBead(sceneGiftContext, lifecycle, necklace) {
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        OPBeadUtil.setSize(mSceneGiftIcon)
    }

    class Factory(private val sceneGiftContext: SceneGiftContext) : BeadFactory {
        /**
         * beadsConfig is accepted but not passed on, and each call returns a new bead.
         */
        override fun create(necklace: NecklaceContext, lifecycle: Lifecycle, beadsConfig: BeadsConfig): OPSceneGiftBead {
            return OPSceneGiftBead(sceneGiftContext, lifecycle, necklace)
        }
    }
}
