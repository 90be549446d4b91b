// Stand-in for the host's IArGiftClient_onArGiftFailNotify_EventArgs: bus event, an AR gift failed.
package com.duowan.mobile.entlive.events;

public class IArGiftClient_onArGiftFailNotify_EventArgs {
    private final String mErrorMsg;

    public IArGiftClient_onArGiftFailNotify_EventArgs(String errorMsg) {
        this.mErrorMsg = errorMsg;
    }

    public String getMErrorMsg() {
        return mErrorMsg;
    }
}
