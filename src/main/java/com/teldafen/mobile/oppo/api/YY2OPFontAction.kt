package com.teldafen.mobile.oppo.api

import android.widget.TextView

/**
 * Implemented by the oppo app: applies its own typeface, regular or bold, to a text view.
 */
interface YY2OPFontAction {
    /**
     * isBold picks the bold typeface, and false picks the regular one.
     */
    fun setFont(view: TextView, isBold: Boolean)
}
