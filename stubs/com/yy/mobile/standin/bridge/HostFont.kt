// Stand-in for the host app's typeface (YY2OPFontAction): the system typeface, bold when asked.
package com.yy.mobile.standin.bridge

import android.graphics.Typeface
import android.widget.TextView
import com.teldafen.mobile.oppo.api.YY2OPFontAction

object HostFont : YY2OPFontAction {
    override fun setFont(view: TextView, isBold: Boolean) {
        view.typeface = if (isBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }
}
