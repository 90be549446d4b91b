package com.teldafen.mobile.oppo.api

/**
 * Implemented by the oppo app: its teen mode. While it is on, gifts can't be sent and the app's
 * teen-mode notice is shown instead.
 */
interface YY2OPTeesMode {
    /**
     * This is checked before a gift is sent. While it is true, showTeesModeDialog is shown
     * instead.
     */
    val isTeesModeState: Boolean

    fun showTeesModeDialog()
}
