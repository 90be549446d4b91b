/*
 * Gives the public chat live model this package's parser and its rule notice format. A rule notice
 * becomes an enter-rule notice message with uid 0 and an empty nickname, tied to the current
 * channel's top sid and tinted in the parser's common color across its whole text. Every message
 * passing onInterceptBeforeShow also schedules the constructor's callback on the main thread half
 * a second later, while the intercept decision itself stays with the base class.
 */
package com.teldafen.mobile.oppo.publicchat.privilege

import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.yy.mobile.ui.publicchat.EnterRuleNoticeMessage
import com.yy.mobile.ui.publicchat.model.PublicChatLiveModel
import com.yy.mobile.ui.publicchat.model.parser.PublicChatBaseParser
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelMessage
import com.yymobile.core.channel.NoticeMessage

class OPPublicChatLiveModel : PublicChatLiveModel {

    private val beforeChannelMessageShow: () -> Unit
    /**
     * Bound to the main looper, so the callback runs on the UI thread whichever thread intercepts
     * messages.
     */
    private val mainThread = Handler(Looper.getMainLooper())

    constructor(historyType: Int, beforeChannelMessageShow: () -> Unit) : super(historyType) {
        this.beforeChannelMessageShow = beforeChannelMessageShow
    }

    override fun onCreateParser(): PublicChatBaseParser {
        return OPPublicChatParser()
    }

    override fun createRuleNoticeMessage(notice: String): NoticeMessage {
        val welcomeMsg = EnterRuleNoticeMessage()
        welcomeMsg.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE
        welcomeMsg.uid = 0
        welcomeMsg.sid = ICoreManagerBase.getChannelLinkCore().currentChannelInfo.topSid.toLong()
        welcomeMsg.nickname = ""
        welcomeMsg.text = notice

        val spannableStringBuilder = SpannableStringBuilder(welcomeMsg.text)
        if (welcomeMsg.text.length <= spannableStringBuilder.length) {
            spannableStringBuilder.setSpan(ForegroundColorSpan(OPPublicChatParser.commonMessageColor()), 0, welcomeMsg.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        welcomeMsg.spannable = spannableStringBuilder
        return welcomeMsg
    }

    companion object {
        private const val BEFORE_SHOW_MESSAGE_DELAY = 500L
    }

    override fun onInterceptBeforeShow(message: ChannelMessage): Boolean {
        // Each message posts its own callback and none is removed, so a burst of messages runs the
        // callback once per message.
        mainThread.postDelayed(Runnable {
            beforeChannelMessageShow()
        }, BEFORE_SHOW_MESSAGE_DELAY)
        return super.onInterceptBeforeShow(message)
    }
}
