// Stand-in for the host's IGiftClient_onUserPacketPropChangeNotify_EventArgs: bus event, the user's gift package changed.
package com.duowan.mobile.entlive.events;

public class IGiftClient_onUserPacketPropChangeNotify_EventArgs {
}
