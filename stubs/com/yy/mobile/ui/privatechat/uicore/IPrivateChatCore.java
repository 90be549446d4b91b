// Stand-in for the host's private chat core (a core registry key): the last one-to-one message of
// the channel, the unread count and an optional click hook of the host app.
package com.yy.mobile.ui.privatechat.uicore;

public interface IPrivateChatCore {
    /** Asked before the built-in private chat opens; true means the listener handled the click. */
    interface ChatClickListener {
        boolean onPrivateChatClick();
    }

    PrivateChatMessage getLastChannelOneChat0neMessage();

    void resetUnReadMessageCount();

    ChatClickListener getChatClickListener();
}
