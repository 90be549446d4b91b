// Stand-in for the host app's teen mode (YY2OPTeesMode): off unless a test turns it on.
package com.yy.mobile.standin.bridge

import com.teldafen.mobile.oppo.api.YY2OPTeesMode

object HostTeesMode : YY2OPTeesMode {
    override var isTeesModeState: Boolean = false

    /** How many times the plug-in asked for the teen-mode notice. */
    @JvmStatic
    var dialogsShown: Int = 0

    override fun showTeesModeDialog() {
        dialogsShown++
    }
}
