// Stand-in for the host's IGiftComboClient_onSend_EventArgs: bus event, a gift is sent in a combo.
package com.duowan.mobile.entlive.events;

import com.yymobile.core.gift.GiftConfigItemBase;

public class IGiftComboClient_onSend_EventArgs {
    private final GiftConfigItemBase item;
    private final int number;

    public IGiftComboClient_onSend_EventArgs(GiftConfigItemBase item, int number) {
        this.item = item;
        this.number = number;
    }

    public GiftConfigItemBase getItem() {
        return item;
    }

    public int getNumber() {
        return number;
    }
}
