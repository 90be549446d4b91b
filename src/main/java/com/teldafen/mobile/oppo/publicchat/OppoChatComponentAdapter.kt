/*
 * Adapts the chat list to this variant by supplying its own item layout and styling each message
 * TextView with line spacing, a font and a background chosen per message.
 */
package com.teldafen.mobile.oppo.publicchat

import android.content.Context
import android.content.res.Resources
import android.widget.TextView
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.utils.OPFontUtil
import com.yy.mobile.ui.basicvideomodel.ChatFragmentAdapter
import com.yy.mobile.ui.publicchat.EnterRuleNoticeMessage
import com.yymobile.core.channel.ChannelMessage

class OppoChatComponentAdapter(context: Context) : ChatFragmentAdapter(context) {

    override fun getCustomLayoutId(): Int {
        return R.layout.op_public_chat_item
    }

    override fun setMessageBg(msg: ChannelMessage, tv: TextView) {
        // Five times density turns 5 dp into pixels, so a density of 3 adds 15 px between lines.
        tv.setLineSpacing(5 * Resources.getSystem().displayMetrics.density, 1f)
        OPFontUtil.setFont(tv, true)
        // The line count is only known once the text has been laid out
        tv.post {
            // Rule notices and messages that wrap to two or more lines get the notice background,
            // and single-line messages get the normal one.
            tv.setBackgroundResource(
                if (msg is EnterRuleNoticeMessage) {
                    R.drawable.op_shape_notice_message_bg
                } else if (tv.lineCount > 1) {
                    R.drawable.op_shape_notice_message_bg
                } else {
                    R.drawable.op_shape_normal_message_bg
                }
            )
        }
    }

}
