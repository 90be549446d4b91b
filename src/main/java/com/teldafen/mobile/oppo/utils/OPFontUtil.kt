/*
 * Applies fonts to text widgets through an implementation of YY2OPFontAction that ApiBridge
 * supplies. A null widget is ignored, and when no implementation exists an error is logged and the
 * widget is left unchanged.
 */
package com.teldafen.mobile.oppo.utils

import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView

import com.teldafen.mobile.oppo.api.YY2OPFontAction
import com.yy.mobile.replugin.ApiBridge
import com.yy.mobile.util.log.MLog

object OPFontUtil {

    /**
     * The lookup runs once, on first use, and lazy keeps the result even if it is null. A missing
     * implementation at that moment is therefore never looked up again.
     */
    private val action: YY2OPFontAction? by lazy {
        ApiBridge.getApi(YY2OPFontAction::class.java)
    }

    fun setFont(textView: TextView?, isBold: Boolean = false) {
        if (textView == null) return
        // isBold defaults to false, so a plain call asks for the regular weight.
        action?.setFont(textView, isBold)
                ?: MLog.error(TAG, "The interface YY2OPFontAction has not been implemented.")
    }

    fun setFont(radioButton: RadioButton?, isBold: Boolean = false) {
        if (radioButton == null) return
        action?.setFont(radioButton, isBold)
                ?: MLog.error(TAG, "The interface YY2OPFontAction has not been implemented.")
    }

    fun setFont(button: Button?, isBold: Boolean = false) {
        if (button == null) return
        action?.setFont(button, isBold)
                ?: MLog.error(TAG, "The interface YY2OPFontAction has not been implemented.")
    }

    fun setFont(editText: EditText?, isBold: Boolean = false) {
        if (editText == null) return
        action?.setFont(editText, isBold)
                ?: MLog.error(TAG, "The interface YY2OPFontAction has not been implemented.")
    }

    private const val TAG = "OPFontUtil"
}
