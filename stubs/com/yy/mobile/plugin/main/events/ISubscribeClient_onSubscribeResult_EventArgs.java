// Stand-in for the host's ISubscribeClient_onSubscribeResult_EventArgs: bus event, a subscribe request answered.
package com.yy.mobile.plugin.main.events;

public class ISubscribeClient_onSubscribeResult_EventArgs {
    private final boolean success;

    public ISubscribeClient_onSubscribeResult_EventArgs(boolean success) {
        this.success = success;
    }

    public boolean getSuccess() {
        return success;
    }
}
