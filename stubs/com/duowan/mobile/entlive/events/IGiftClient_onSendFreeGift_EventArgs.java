// Stand-in for the host's IGiftClient_onSendFreeGift_EventArgs: bus event, a free gift send answered.
package com.duowan.mobile.entlive.events;

public class IGiftClient_onSendFreeGift_EventArgs {
    private final int mResultCode;

    public IGiftClient_onSendFreeGift_EventArgs(int resultCode) {
        this.mResultCode = resultCode;
    }

    public int getMResultCode() {
        return mResultCode;
    }
}
