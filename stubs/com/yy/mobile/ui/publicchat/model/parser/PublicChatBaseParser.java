// Stand-in for the host's public chat parser: it builds each chat line's spannable. Gift lines go to
// parseGiftMessage, custom lines to unionCustomMsgType, the rest to unionSpannable (medals, nickname,
// getNickMessageSpacing(), text), then each of the message's medal entries goes through
// mMedalParseManage and the nickname takes the message's nick colour, if it has one.
package com.yy.mobile.ui.publicchat.model.parser;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.ui.publicchat.model.medal.PublicChatMedalParseManage;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.gift.GiftChannelMessage;
import com.yymobile.core.medal.MedalBaseEntry;

import java.util.ArrayList;
import java.util.List;

public class PublicChatBaseParser {
    protected List<RichTextManager.Feature> features = new ArrayList<>();
    protected PublicChatMedalParseManage mMedalParseManage = new PublicChatMedalParseManage();
    protected Context mContext = BasicConfig.getInstance().getAppContext();
    protected int mGiftMessageImageSize = (int) (20 * Resources.getSystem().getDisplayMetrics().density);
    /** 0 shows every line as is; 1 highlights gift lines. */
    protected int mChatFilterType = 0;

    /** Builds the message's spannable; true when the line is to be shown. */
    public boolean parse(ChannelMessage message) {
        if (message instanceof GiftChannelMessage) {
            parseGiftMessage((GiftChannelMessage) message, 0, message.nickname);
            return true;
        }
        if (message.channelMessageType == ChannelMessage.ChannelMsgType.CUSTOMS_MESSAGE_TYPE) {
            unionCustomMsgType(message);
            return true;
        }
        SpannableStringBuilder spannable = unionSpannable(message.channelMessageType, message);
        if (spannable == null) return true;
        for (MedalBaseEntry entry : message.medalEntries) spannable = mMedalParseManage.parse(spannable, message, entry);
        int start = message.nickname.isEmpty() ? -1 : spannable.toString().indexOf(message.nickname);
        if (start >= 0 && !message.nickNameColor.isEmpty()) {
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(message.nickNameColor)), start,
                    start + message.nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        message.spannable = spannable;
        return true;
    }

    /** Gift lines: the gift's own spannable with its header; the flavour styles them. */
    public void parseGiftMessage(GiftChannelMessage message, int contentStart1, String name) {
    }

    public SpannableStringBuilder unionSpannable(ChannelMessage.ChannelMsgType msgType, ChannelMessage message) {
        if (message == null) return null;
        if (message.spannable != null) return message.spannable;
        String nickname = message.nickname == null ? "" : message.nickname;
        String text = message.text == null ? "" : message.text;
        return new SpannableStringBuilder(nickname.isEmpty() ? text : message.medals + nickname + getNickMessageSpacing() + text);
    }

    public ChannelMessage unionCustomMsgType(ChannelMessage message) {
        return message;
    }

    public String getNickMessageSpacing() {
        return ": ";
    }

    /** The host's common medals (none here): the line unchanged. */
    public SpannableStringBuilder doCommonModeParse(SpannableStringBuilder spannable, ChannelMessage message,
                                                    MedalBaseEntry entity) {
        return spannable;
    }

    /** Colours the sender's nickname of a gift line in its nick colour. */
    protected SpannableStringBuilder parseMessageHeader(GiftChannelMessage message, SpannableStringBuilder spannable) {
        String nickname = message.nickname;
        if (nickname != null && !nickname.isEmpty()) {
            int start = spannable.toString().indexOf(nickname);
            if (start >= 0) {
                spannable.setSpan(new ForegroundColorSpan(message.nickSpanColor), start, start + nickname.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /** True when the line came from a channel other than the current one. */
    protected boolean isOtherChannelMessage(long sid) {
        return sid != 0 && sid != ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid;
    }
}
