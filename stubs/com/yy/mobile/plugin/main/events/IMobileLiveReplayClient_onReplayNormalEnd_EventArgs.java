// Stand-in for the host's IMobileLiveReplayClient_onReplayNormalEnd_EventArgs: bus event, replay playback reached its end.
package com.yy.mobile.plugin.main.events;

public class IMobileLiveReplayClient_onReplayNormalEnd_EventArgs {
}
