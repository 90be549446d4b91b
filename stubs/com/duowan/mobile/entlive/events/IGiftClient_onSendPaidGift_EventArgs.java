// Stand-in for the host's IGiftClient_onSendPaidGift_EventArgs: bus event, a paid gift send answered.
package com.duowan.mobile.entlive.events;

public class IGiftClient_onSendPaidGift_EventArgs {
    private final int mResultCode;

    public IGiftClient_onSendPaidGift_EventArgs(int resultCode) {
        this.mResultCode = resultCode;
    }

    public int getMResultCode() {
        return mResultCode;
    }
}
