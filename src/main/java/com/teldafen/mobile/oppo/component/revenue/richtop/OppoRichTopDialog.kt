/*
 * Shows a cancellable tips dialog whose width follows the screen; it closes on its tv_iknow
 * button, the back key or an outside touch.
 */
package com.teldafen.mobile.oppo.component.revenue.richtop

import android.app.Dialog
import android.content.Context
import android.widget.TextView

import com.teldafen.mobile.oppo.R
import com.yy.mobile.framework.R.style
import com.yy.mobile.util.ScreenUtil

class OppoRichTopDialog(context: Context) : Dialog(context, style.Dialog_Edit_Text) {

    init {
        setContentView(R.layout.op_dialog_richtop_tips)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // Width comes from a fixed screen-width fraction. The `!!` throws if the dialog has no
        // window.
        this.window!!.attributes.width = ScreenUtil.getInstance().percentWidth(0.84444445f)
        findViewById<TextView>(R.id.tv_iknow).setOnClickListener {
            dismiss()
        }
    }
}
