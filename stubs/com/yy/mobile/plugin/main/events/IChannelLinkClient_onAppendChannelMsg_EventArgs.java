// Stand-in for the host's IChannelLinkClient_onAppendChannelMsg_EventArgs: bus event, a message was appended to the public chat.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.channel.ChannelMessage;

public class IChannelLinkClient_onAppendChannelMsg_EventArgs {
    private final ChannelMessage message;

    public IChannelLinkClient_onAppendChannelMsg_EventArgs(ChannelMessage message) {
        this.message = message;
    }

    public ChannelMessage getMessage() {
        return message;
    }
}
