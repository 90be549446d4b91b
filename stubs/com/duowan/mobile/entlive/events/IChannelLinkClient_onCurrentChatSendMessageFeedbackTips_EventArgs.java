// Stand-in for the host's IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs: bus event, the server's feedback on a sent chat message.
package com.duowan.mobile.entlive.events;

public class IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs {
    private final Tips et;

    public IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs(Tips et) {
        this.et = et;
    }

    public Tips getEt() {
        return et;
    }

    /** The feedback itself; reason 10 means the account has no bound phone. */
    public static class Tips {
        private final int reason;

        public Tips(int reason) {
            this.reason = reason;
        }

        public int getReason() {
            return reason;
        }
    }
}
