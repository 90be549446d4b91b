// Stand-in for the host's IChannelLinkClient_onCurrentChannelOneChat_EventArgs: bus event, a 1:1 chat message arrived in the current channel.
package com.duowan.mobile.entlive.events;

public class IChannelLinkClient_onCurrentChannelOneChat_EventArgs {
    private final Object et;

    public IChannelLinkClient_onCurrentChannelOneChat_EventArgs(Object et) {
        this.et = et;
    }

    public Object getEt() {
        return et;
    }
}
