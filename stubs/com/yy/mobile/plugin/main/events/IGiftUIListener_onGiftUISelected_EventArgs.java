// Stand-in for the host's IGiftUIListener_onGiftUISelected_EventArgs: bus event, a gift was selected in the gift panel.
package com.yy.mobile.plugin.main.events;

import com.yymobile.core.gift.GiftConfigItemBase;

public class IGiftUIListener_onGiftUISelected_EventArgs {
    private final GiftConfigItemBase item;

    public IGiftUIListener_onGiftUISelected_EventArgs(GiftConfigItemBase item) {
        this.item = item;
    }

    public GiftConfigItemBase getItem() {
        return item;
    }
}
