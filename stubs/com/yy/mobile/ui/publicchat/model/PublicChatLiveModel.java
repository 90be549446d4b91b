// Stand-in for the host's public chat model of a live room: each message handed to onMessage goes
// through onInterceptBeforeShow, then the parser from onCreateParser, then into messages (the
// lines shown, oldest first). showRuleNotice shows the room rule built by createRuleNoticeMessage.
package com.yy.mobile.ui.publicchat.model;

import com.yy.mobile.ui.publicchat.model.parser.PublicChatBaseParser;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.NoticeMessage;

import java.util.ArrayList;
import java.util.List;

public class PublicChatLiveModel {
    public final List<ChannelMessage> messages = new ArrayList<>();
    protected final int historyType;
    private PublicChatBaseParser parser;

    public PublicChatLiveModel(int historyType) {
        this.historyType = historyType;
    }

    public PublicChatBaseParser onCreateParser() {
        return new PublicChatBaseParser();
    }

    public NoticeMessage createRuleNoticeMessage(String notice) {
        NoticeMessage message = new NoticeMessage();
        message.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE;
        message.text = notice;
        return message;
    }

    /** True stops the message from being shown. */
    public boolean onInterceptBeforeShow(ChannelMessage message) {
        return false;
    }

    public void onMessage(ChannelMessage message) {
        if (onInterceptBeforeShow(message)) return;
        if (parser == null) parser = onCreateParser();
        if (parser.parse(message)) messages.add(message);
    }

    public void showRuleNotice(String notice) {
        onMessage(createRuleNoticeMessage(notice));
    }
}
