// Stand-in for the host's IPrivateChatClient_updateUnReadMessageCount_EventArgs: bus event, the unread private-chat count changed.
package com.duowan.mobile.entlive.events;

public class IPrivateChatClient_updateUnReadMessageCount_EventArgs {
    private final int count;

    public IPrivateChatClient_updateUnReadMessageCount_EventArgs(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
