/*
 * Parses public chat messages for this package. It styles gift lines, nicknames, enter notices and
 * custom messages in one shared color from commonMessageColor, and marks the current user's own
 * chat lines with a level medal entry. The constructor turns on the rich-text features and
 * installs a medal parse manager whose common-mode step calls back into this parser. parse tags
 * each message before handing it to the base parser. OPPrivilegeModel later replaces the "[lv]"
 * note added here with an image.
 */
package com.teldafen.mobile.oppo.publicchat.privilege

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.teldafen.mobile.oppo.privilege.IUserPrivilegeCore
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.richtext.RichTextManager
import com.yy.mobile.ui.publicchat.EnterChannelMessage
import com.yy.mobile.ui.publicchat.NickClickableSpan
import com.yy.mobile.ui.publicchat.handler.ParserUtil
import com.yy.mobile.ui.publicchat.model.parser.PublicChatBaseParser
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelMessage
import com.yymobile.core.channel.PublicChatMessage
import com.yymobile.core.gift.GiftChannelMessage
import com.yymobile.core.medal.MedalBaseEntry

class OPPublicChatParser : PublicChatBaseParser() {
    init {
        features.add(RichTextManager.Feature.CHANNELAIRTICKET)
        features.add(RichTextManager.Feature.EMOTICON)
        features.add(RichTextManager.Feature.GROUPTICKET)
        features.add(RichTextManager.Feature.NOBLEEMOTION)
        features.add(RichTextManager.Feature.NOBLEGIFEMOTION)

        // The anonymous manager forwards its common-mode hook to this parser's doCommonModeParse;
        // initModelType is called only after the manager is assigned.
        mMedalParseManage = object : OPPublicChatMedalParseManage() {
            override fun onPreCommonModeParse(spannable: SpannableStringBuilder, message: ChannelMessage, entity: MedalBaseEntry): SpannableStringBuilder? {
                return this@OPPublicChatParser.doCommonModeParse(spannable, message, entity)
            }
        }
        mMedalParseManage.initModelType()
    }

    override fun parseGiftMessage(message: GiftChannelMessage?, contentStart1: Int, name: String?) {
        message ?: return
        mContext?.let {
            val sp = message.getSpannableString(mContext,
                    R.drawable.lr_ic_default_gift, R.drawable.xunzhang_default_bitmap,
                    mGiftMessageImageSize, mGiftMessageImageSize)
                    ?: return

            if (message.type == GiftChannelMessage.GiftType.ComboGift) {
                // For combo text such as "...X5组", the characters between the last X and the last
                // 组 get a 19dp size. The check needs at least one character between them and keeps
                // 组 within the spannable.
                val x = message.text.lastIndexOf("X")
                val zu = message.text.lastIndexOf("组")
                val textSize = 19
                if (x + 1 < zu && zu <= sp.length) {
                    sp.setSpan(AbsoluteSizeSpan(textSize, true), x + 1, zu,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            try {
                message.nickSpanColor = getNickColor()
                if (mChatFilterType == 1) {
                    // Filter type 1 colors everything after the medals and nickname. Medals "ab",
                    // nickname "Tom" and a text length of 12 give the range 5 to 12, and start is
                    // clamped so it never passes end.
                    var startIndex = 0
                    var endIndex = 0
                    startIndex += if (TextUtils.isEmpty(message.medals))
                        0
                    else
                        message.medals.length
                    startIndex += if (TextUtils.isEmpty(message.nickname)) 0 else message.nickname.length
                    endIndex += if (TextUtils.isEmpty(message.text)) 0 else message.text.length
                    if (startIndex > endIndex) {
                        startIndex = endIndex
                    }
                    val lightGiftSpan = ForegroundColorSpan(getGiftColor())
                    sp.setSpan(lightGiftSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    val giftNumIndex = message.text.indexOf("x")
                    val giftNumSpan = ForegroundColorSpan(Color.parseColor("#B3FFFFFF"))
                    sp.setSpan(giftNumSpan, giftNumIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } catch (err: Throwable) {
                // Span errors are logged rather than thrown, so the header below is still parsed
                // and set.
                MLog.error(TAG, err)
            }

            message.spannable = parseMessageHeader(message, sp)
        }
    }

    protected fun getGiftColor(): Int {
        return commonMessageColor()
    }

    protected fun getNickColor(): Int {
        return commonMessageColor()
    }

    fun nicknameClick(message: ChannelMessage?, spannable: SpannableStringBuilder?): SpannableStringBuilder? {
        // Returns null when the message, the spannable or the context is null; otherwise it
        // changes the same builder and returns it.
        if (message == null || spannable == null || mContext == null) {
            return null
        }

        if (message.nickname.isNotEmpty()) {
            // An empty color string falls back to the common color; any other value must be in a
            // format Color.parseColor accepts.
            val color = if (message.nickNameColor.isEmpty())
                commonMessageColor()
            else
                Color.parseColor(message.nickNameColor)

            // Only the first match of the nickname is styled. When the nickname is absent, start
            // is -1, the range check fails and only a log line is written.
            var start = spannable.toString().indexOf(message.nickname)
            var end = start + message.nickname.length

            if (start in 0..spannable.toString().length && end <= spannable.toString().length) {
                spannable.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                MLog.info(TAG, "Message sp value = $spannable")
            }

            // The clickable span carries the sender uid, the hdid from tailMap and whether the
            // message comes from another channel, and it uses the same range check.
            val clickableSpan = NickClickableSpan(true, message.uid, message.tailMap["hdid"] as String?,
                    color, isOtherChannelMessage(message.sid))
            if (start in 0..spannable.toString().length && end <= spannable.toString().length) {
                spannable.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannable
    }

    override fun unionSpannable(msgType: ChannelMessage.ChannelMsgType?, message: ChannelMessage?): SpannableStringBuilder? {
        msgType?.let {
            when (it) {
                ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE -> {
                    // Enter notices whose text contains 来了 get the last two characters of their
                    // spannable colored, which covers that word when the text ends with it. Other
                    // notices fall through to the base.
                    if (message != null && message.text != null && message.text.contains("来了")) {
                        val start = message.spannable.toString().length
                        message.spannable?.setSpan(ForegroundColorSpan(commonMessageColor()), start - 2, start,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        return message.spannable
                    }
                }
                else -> {
                }
            }
        }

        return super.unionSpannable(msgType, message)
    }

    override fun unionCustomMsgType(message: ChannelMessage?): ChannelMessage? {
        // Any spans from earlier parsing are dropped: the text is rebuilt plain and colored from 0
        // to its length. A null message stays null.
        message?.spannable = SpannableStringBuilder(message.text)
        val start = message?.spannable.toString().length
        message?.spannable?.setSpan(ForegroundColorSpan(commonMessageColor()), 0, start,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return message
    }

    companion object {
        const val TAG = "OPPublicChatParser"
        fun commonMessageColor(): Int {
            // Parsed on every call. The gift, nickname, notice and custom-message colors here and
            // the rule notice color in OPPublicChatLiveModel all come from this.
            return Color.parseColor("#FFD557")
        }
    }

    override fun getNickMessageSpacing(): String {
        // Two spaces, placed before 来了 for enter messages in parse.
        return "  "
    }

    override fun parse(message: ChannelMessage): Boolean {
        if (message is EnterChannelMessage) {
            message.spannable = ParserUtil.generateEnterSpannable(message, "${getNickMessageSpacing()}来了")
        }
        // My own chat line gets my level medal (its note "[lv]" before the medals; none below level 1) and, with the privilege, a red nick.
        val info = ICoreManagerBase.getCore(IUserPrivilegeCore::class.java).getUserPrivilegeInfo()
        // The privilege info is read for every message, and super.parse runs last so the base
        // parser sees the added medal note and entry.
        if (message is PublicChatMessage && message.uid == LoginUtil.getUid() && info != null && info.level > 0) {
            message.medals = "[lv]" + message.medals
            message.medalEntries.add(OPPrivilegeEntry(if (info.nickNameRed) "#ea3447" else message.nickNameColor, "[lv]", "${info.level}"))
        }

        return super.parse(message)
    }
}
