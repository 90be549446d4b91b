// Stand-in for the host's IGiftClient_onSendFreeGiftWithError_EventArgs: bus event, a free gift send answered with an error.
package com.duowan.mobile.entlive.events;

public class IGiftClient_onSendFreeGiftWithError_EventArgs {
    private final int mResultCode;
    private final int mType;
    private final int mNumber;
    private final String mErrorMsg;

    public IGiftClient_onSendFreeGiftWithError_EventArgs(int resultCode, int type, int number, String errorMsg) {
        this.mResultCode = resultCode;
        this.mType = type;
        this.mNumber = number;
        this.mErrorMsg = errorMsg;
    }

    public int getMResultCode() {
        return mResultCode;
    }

    public int getMType() {
        return mType;
    }

    public int getMNumber() {
        return mNumber;
    }

    public String getMErrorMsg() {
        return mErrorMsg;
    }
}
