// Stand-in for the host's IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs: bus event, the signed-in user's channel roles arrived.
package com.yy.mobile.plugin.main.events;

public class IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs {
}
