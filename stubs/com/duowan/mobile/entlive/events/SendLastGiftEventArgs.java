// Stand-in for the host's SendLastGiftEventArgs: bus event, the last gift was sent again (combo).
package com.duowan.mobile.entlive.events;

public class SendLastGiftEventArgs {
    private final int type;
    private final int amount;

    public SendLastGiftEventArgs(int type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public int getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }
}
