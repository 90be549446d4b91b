/*
 * Customizes the base private-chat list adapter with its own item layout, fonts on the name and
 * message text, fixed name colors for each side, no vest drawable, and paddings converted from dp
 * to pixels.
 */
package com.teldafen.mobile.oppo.privatechat

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color

import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.utils.OPFontUtil
import com.yy.mobile.ui.privatechat.PrivateChatAdapter

class OppoPrivateChatAdapter(activity: Activity?) : PrivateChatAdapter(activity) {

    override fun initView(chatHolder: ChatHolder) {
        OPFontUtil.setFont(chatHolder.tvName, true)
        OPFontUtil.setFont(chatHolder.richTextWrapper.textView, true)
    }

    override fun needVestDrawable(): Boolean = false

    override val itemLayoutResId: Int
        get() = R.layout.op_item_private_chat

    override fun getLeftNameColor(): Int = Color.parseColor("#6694ff")

    override fun getRightNameColor(): Int = Color.parseColor("#cccccc")

    override fun getHorizontalPadding(): Int =
            (14 * Resources.getSystem().displayMetrics.density).toInt()

    /**
     * The dp value is scaled by the system display density and truncated by toInt, e.g. 7.5 at
     * density 1.5 gives 11.25, so 11 px.
     */
    override fun getVerticalPadding(): Int =
            (7.5F * Resources.getSystem().displayMetrics.density).toInt()
}
