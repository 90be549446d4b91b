// Stand-in for the host's private chat core implementation: it keeps the last one-to-one message
// and the unread count that a caller (the host's chat link) hands it.
package com.yy.mobile.ui.privatechat.uicore;

public class PrivateChatCoreImpl implements IPrivateChatCore {
    public PrivateChatMessage lastMessage;
    public int unReadMessageCount;
    public ChatClickListener chatClickListener;

    @Override
    public PrivateChatMessage getLastChannelOneChat0neMessage() {
        return lastMessage;
    }

    @Override
    public void resetUnReadMessageCount() {
        unReadMessageCount = 0;
    }

    @Override
    public ChatClickListener getChatClickListener() {
        return chatClickListener;
    }
}
