// Stand-in for the host's IAnchorTagClient_onAnchorLiveLabelResponse_EventArgs: bus event, the anchor's live label arrived.
package com.yy.mobile.plugin.main.events;

public class IAnchorTagClient_onAnchorLiveLabelResponse_EventArgs {
}
