// Stand-in for the host's IMobileLiveReplayClient_onReplayTimeChanged_EventArgs: bus event, the replay position advanced.
package com.yy.mobile.plugin.main.events;

public class IMobileLiveReplayClient_onReplayTimeChanged_EventArgs {
    private final long curTime;

    public IMobileLiveReplayClient_onReplayTimeChanged_EventArgs(long curTime) {
        this.curTime = curTime;
    }

    public long getCurTime() {
        return curTime;
    }
}
