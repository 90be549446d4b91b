// Stand-in for the host's public chat message.
package com.yymobile.core.channel;

import android.text.SpannableStringBuilder;

import java.util.HashMap;
import java.util.Map;

public class ChannelMessage {
    public enum ChannelMsgType {
        NOTICE_MESSAGE_TYPE, SUBSCRIBE_MESSAGE_TYPE, CUSTOMS_MESSAGE_TYPE
    }

    public ChannelMsgType channelMessageType;
    public int priority;
    public long uid;
    public long sid;
    public String nickname = "";
    public String text = "";
    public SpannableStringBuilder spannable;
    public String nickNameColor = "";
    public String medals = "";
    public Map<String, Object> tailMap = new HashMap<>();
}
