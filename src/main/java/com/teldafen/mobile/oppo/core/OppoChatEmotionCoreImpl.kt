/*
 * A chat emotion core registered for IChatEmotionCore. It turns a notice string into a colored
 * notice message and appends it to the current channel's messages. A null notice does nothing.
 */
package com.teldafen.mobile.oppo.core

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.teldafen.mobile.oppo.publicchat.privilege.OPPublicChatParser
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore
import com.yy.mobile.ui.chatemotion.uicore.IChatEmotionCoreImpl
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelMessage
import com.yymobile.core.channel.NoticeMessage

@DartsRegister(dependent = IChatEmotionCore::class)
open class OppoChatEmotionCoreImpl : IChatEmotionCoreImpl(), IChatEmotionCore {


    override fun sendNoticeToFair(noticeText: String?) {

        noticeText?.let {
            val noticeMsg = NoticeMessage()
            noticeMsg.channelMessageType =
                    ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE
            // The notice carries no sender: uid 0, an empty nickname, and the current channel's
            // top sid.
            noticeMsg.priority = 2
            noticeMsg.uid = 0
            noticeMsg.sid = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid
            noticeMsg.nickname =""
            noticeMsg.text = it
            val spannableString = SpannableStringBuilder(noticeMsg.text)
            val color: Int = OPPublicChatParser.commonMessageColor()
            // The span covers the whole text, from 0 to its length, using the common public chat
            // color.
            spannableString.setSpan(ForegroundColorSpan(color), 0, noticeMsg.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            noticeMsg.spannable = spannableString

            ICoreManagerBase.getChannelLinkCore().appendChannelMsg(noticeMsg)
        }
    }


}
