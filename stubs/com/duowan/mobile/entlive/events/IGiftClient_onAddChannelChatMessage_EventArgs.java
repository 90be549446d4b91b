// Stand-in for the host's IGiftClient_onAddChannelChatMessage_EventArgs: bus event, a gift-related line for the public chat.
package com.duowan.mobile.entlive.events;

import com.yymobile.core.channel.ChannelMessage;

public class IGiftClient_onAddChannelChatMessage_EventArgs {
    private final ChannelMessage message;

    public IGiftClient_onAddChannelChatMessage_EventArgs(ChannelMessage message) {
        this.message = message;
    }

    public ChannelMessage getMessage() {
        return message;
    }
}
