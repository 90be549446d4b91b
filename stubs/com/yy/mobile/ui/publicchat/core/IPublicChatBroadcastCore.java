// Stand-in for the host's public chat broadcast core (a core registry key the flavour implements).
package com.yy.mobile.ui.publicchat.core;

public interface IPublicChatBroadcastCore {
}
