package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.oppo.spdt.OppoHiidoInitOption
import com.teldafen.mobile.spdt.Spdt
import com.teldafen.mobile.spdt.SpdtExpectToActualFactory
import com.teldafen.mobile.spdt.annotation.ANCHOROPPO
import com.teldafen.mobile.spdt.annotation.OPPO
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.hiido.SpdtHiidoInitOption

/**
 * clsName must equal SpdtHiidoInitOption's qualified name for this factory to be found for it.
 */
@SpdtIndex(clsName = "com.yy.mobile.hiido.SpdtHiidoInitOption")
class Oppo1824484613SpdtFactory : SpdtExpectToActualFactory<SpdtHiidoInitOption> {
    /**
     * The flavor is matched by exact class, not by subtype; anything but OPPO or ANCHOROPPO
     * returns null, so callers must handle null.
     */
    override fun create(): SpdtHiidoInitOption? {
        // Both oppo flavors share OppoHiidoInitOption; other flavors get null.
        return when (Spdt.currentFlavor()::class) {
            OPPO::class, ANCHOROPPO::class -> {
                OppoHiidoInitOption()
            }
            else -> null
        }
    }
}
