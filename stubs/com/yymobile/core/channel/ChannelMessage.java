// Stand-in for the host's public chat message.
package com.yymobile.core.channel;

import android.text.SpannableStringBuilder;

import com.yymobile.core.medal.MedalBaseEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
    /** The sender's medals; each one's note text is in medals. */
    public List<MedalBaseEntry> medalEntries = new ArrayList<>();
    public Map<String, Object> tailMap = new HashMap<>();
}
