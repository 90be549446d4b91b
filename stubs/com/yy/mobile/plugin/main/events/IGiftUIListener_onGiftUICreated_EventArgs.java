// Stand-in for the host's IGiftUIListener_onGiftUICreated_EventArgs: bus event, the gift panel was created.
package com.yy.mobile.plugin.main.events;

public class IGiftUIListener_onGiftUICreated_EventArgs {
    private final Object giftUI;

    public IGiftUIListener_onGiftUICreated_EventArgs(Object giftUI) {
        this.giftUI = giftUI;
    }

    public Object getGiftUI() {
        return giftUI;
    }
}
