package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.oppo.spdt.OppoExtensibleConfig
import com.teldafen.mobile.spdt.Spdt
import com.teldafen.mobile.spdt.SpdtExpectToActualFactory
import com.teldafen.mobile.spdt.annotation.ANCHOROPPO
import com.teldafen.mobile.spdt.annotation.OPPO
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.vacancy.SpdtExtensibleConfig

/**
 * clsName must equal SpdtExtensibleConfig's qualified name for this factory to be found for it.
 */
@SpdtIndex(clsName = "com.yy.mobile.ui.vacancy.SpdtExtensibleConfig")
class Oppo1118827980SpdtFactory : SpdtExpectToActualFactory<SpdtExtensibleConfig> {
    /**
     * Each call returns a new OppoExtensibleConfig, so a caller that needs one shared instance
     * must keep it. The match is on the exact class, so a subclass of OPPO gets null.
     */
    override fun create(): SpdtExtensibleConfig? {
        // Both oppo flavors share OppoExtensibleConfig; other flavors get null.
        return when (Spdt.currentFlavor()::class) {
            OPPO::class, ANCHOROPPO::class -> {
                OppoExtensibleConfig()
            }
            else -> null
        }
    }
}
