/*
 * Supplies the OPPO-flavor SpdtSlipChannel: create() returns a new OppoSlipChannel when the
 * current flavor's class equals OPPO, and null for every other flavor.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.oppo.spdt.OppoSlipChannel
import com.teldafen.mobile.spdt.Spdt
import com.teldafen.mobile.spdt.SpdtExpectToActualFactory
import com.teldafen.mobile.spdt.annotation.OPPO
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yymobile.core.slipchannel.SpdtSlipChannel

@SpdtIndex(clsName = "com.yymobile.core.slipchannel.SpdtSlipChannel")
class Oppo2119842843SpdtFactory : SpdtExpectToActualFactory<SpdtSlipChannel> {
    override fun create(): SpdtSlipChannel? {
        // KClass objects are compared, so only the exact OPPO class matches, not a subclass.
        return when (Spdt.currentFlavor()::class) {
            OPPO::class -> {
                OppoSlipChannel()
            }
            else -> null
        }
    }
}
