/*
 * Supplies the OPPO-flavor SpdtSwipeTipResId: create() returns a new OppoSwipeTipResId when the
 * current flavor's class is exactly OPPO, and null for any other flavor.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.oppo.spdt.OppoSwipeTipResId
import com.teldafen.mobile.spdt.Spdt
import com.teldafen.mobile.spdt.SpdtExpectToActualFactory
import com.teldafen.mobile.spdt.annotation.OPPO
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.ylink.SpdtSwipeTipResId

/**
 * clsName repeats the fully qualified name of the type argument declared below.
 */
@SpdtIndex(clsName = "com.yy.mobile.ui.ylink.SpdtSwipeTipResId")
class Oppo1409603523SpdtFactory : SpdtExpectToActualFactory<SpdtSwipeTipResId> {
    override fun create(): SpdtSwipeTipResId? {
        return when (Spdt.currentFlavor()::class) {
            OPPO::class -> {
                OppoSwipeTipResId()
            }
            else -> null
        }
    }
}
