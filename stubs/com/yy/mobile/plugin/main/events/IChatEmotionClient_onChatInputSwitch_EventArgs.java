// Stand-in for the host's IChatEmotionClient_onChatInputSwitch_EventArgs: bus event, the chat input bar was switched.
package com.yy.mobile.plugin.main.events;

public class IChatEmotionClient_onChatInputSwitch_EventArgs {
    private final boolean chatInputSwitch;

    public IChatEmotionClient_onChatInputSwitch_EventArgs(boolean chatInputSwitch) {
        this.chatInputSwitch = chatInputSwitch;
    }

    public boolean getChatInputSwitch() {
        return chatInputSwitch;
    }
}
