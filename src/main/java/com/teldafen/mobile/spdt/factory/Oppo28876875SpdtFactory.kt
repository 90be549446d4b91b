/*
 * Maps the SpdtEncourageGift type to its OPPO implementation: create() returns a new
 * OppoEncourageGiftRepo when Spdt.currentFlavor() is exactly of class OPPO, otherwise null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.oppo.core.OppoEncourageGiftRepo
import com.teldafen.mobile.spdt.Spdt
import com.teldafen.mobile.spdt.SpdtExpectToActualFactory
import com.teldafen.mobile.spdt.annotation.OPPO
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.profile.encouragegift.SpdtEncourageGift

@SpdtIndex(clsName = "com.yy.mobile.ui.profile.encouragegift.SpdtEncourageGift")
class Oppo28876875SpdtFactory : SpdtExpectToActualFactory<SpdtEncourageGift> {
    override fun create(): SpdtEncourageGift? {
        return when (Spdt.currentFlavor()::class) {
            OPPO::class -> {
                // The instance is returned typed as SpdtEncourageGift, and a fresh one is built on
                // every call.
                OppoEncourageGiftRepo()
            }
            else -> null
        }
    }
}
