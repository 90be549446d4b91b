package com.teldafen.mobile.spdt

import com.teldafen.mobile.spdt.annotation.OPPO

/**
 * The flavour this build was made for; the factories compare its runtime class.
 */
object Spdt {
    /**
     * Made once. The factories compare only its class, e.g. OPPO::class.
     */
    private val flavor: Any = OPPO()

    @JvmStatic
    fun currentFlavor(): Any = flavor
}
