// Stand-in for the host's IMobileLiveReplayClient_onReplaySeekbarChanged_EventArgs: bus event, the replay seek bar was moved.
package com.yy.mobile.plugin.main.events;

public class IMobileLiveReplayClient_onReplaySeekbarChanged_EventArgs {
    private final long time;

    public IMobileLiveReplayClient_onReplaySeekbarChanged_EventArgs(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
