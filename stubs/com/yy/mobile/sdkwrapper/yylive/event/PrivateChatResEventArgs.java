// Stand-in for the live SDK's private-chat send result event (reasonCode 0 = sent).
package com.yy.mobile.sdkwrapper.yylive.event;

public class PrivateChatResEventArgs {
    private final int reasonCode;

    public PrivateChatResEventArgs(int reasonCode) {
        this.reasonCode = reasonCode;
    }

    public int getReasonCode() {
        return reasonCode;
    }
}
