/*
 * Chooses an AppIds implementation by runtime flavor: create() matches the class of
 * Spdt.currentFlavor() against OPPO and ANCHOROPPO, builds a new config on each call, and returns
 * null for any other flavor.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.oppo.spdt.AnchorOppoAppConfig
import com.teldafen.mobile.oppo.spdt.OppoAppConfig
import com.teldafen.mobile.spdt.Spdt
import com.teldafen.mobile.spdt.SpdtExpectToActualFactory
import com.teldafen.mobile.spdt.annotation.ANCHOROPPO
import com.teldafen.mobile.spdt.annotation.OPPO
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.uniondif.AppIdConfig.AppIds

@SpdtIndex(clsName = "com.yy.mobile.uniondif.AppIdConfig.AppIds")
class Oppo1155494226SpdtFactory : SpdtExpectToActualFactory<AppIds> {
    override fun create(): AppIds? {
        // The match uses exact class equality, so a subclass of either marker class takes the null
        // branch.
        return when (Spdt.currentFlavor()::class) {
            OPPO::class -> {
                OppoAppConfig()
            }
            ANCHOROPPO::class -> {
                AnchorOppoAppConfig()
            }
            else -> null
        }
    }
}
