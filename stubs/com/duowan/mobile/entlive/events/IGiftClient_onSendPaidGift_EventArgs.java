// Stand-in for the host's IGiftClient_onSendPaidGift_EventArgs: bus event, a paid gift send answered.
package com.duowan.mobile.entlive.events;

public class IGiftClient_onSendPaidGift_EventArgs {
    private final int mResultCode;

    public IGiftClient_onSendPaidGift_EventArgs(int mResultCode) {
        this.mResultCode = mResultCode;
    }

    public int getMResultCode() {
        return mResultCode;
    }
}
