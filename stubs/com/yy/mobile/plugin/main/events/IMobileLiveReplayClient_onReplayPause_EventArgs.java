// Stand-in for the host's IMobileLiveReplayClient_onReplayPause_EventArgs: bus event, replay playback paused.
package com.yy.mobile.plugin.main.events;

public class IMobileLiveReplayClient_onReplayPause_EventArgs {
}
