/*
 * Public chat input bar with its own layout and send icons. After the base class handles each send
 * click, the click is reported to OppoHiidoReport and OppoDataReport. Every constructor sets the
 * font of the tips text after the base constructor has run.
 */
package com.teldafen.mobile.oppo.component

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.datareport.OppoDataReport
import com.teldafen.mobile.oppo.utils.OPFontUtil
import com.yy.mobile.ui.publicchat.uiv2.SendPublicChatView
import com.yymobile.core.statistic.OppoHiidoReport

class OppoSendPublicChatView : SendPublicChatView {
    override fun getRootLayoutResId(): Int {
        return R.layout.op_layout_send_public_chat
    }

    override fun getCanSendResId(): Int {
        return R.drawable.ic_quickly_send_on
    }

    override fun getCanNotSendResId(): Int {
        return R.drawable.ic_quickly_send_off
    }

    /**
     * Reports are sent only after the base send handling returns.
     */
    override fun onClickSendChat() {
        super.onClickSendChat()
        OppoHiidoReport.reportClickSendDanmu()
        OppoDataReport.reportOnSendPublicChat()
    }

    /**
     * The inflated layout must contain tvChatTips; all three constructors apply the same font.
     */
    constructor(context: Context) : super(context) {
        OPFontUtil.setFont(rootView.findViewById<TextView>(R.id.tvChatTips), false)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        OPFontUtil.setFont(rootView.findViewById<TextView>(R.id.tvChatTips), false)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        OPFontUtil.setFont(rootView.findViewById<TextView>(R.id.tvChatTips), false)
    }

}
