package com.teldafen.mobile.oppo.publicchat

import com.yy.mobile.ui.chatemotion.ChatPluginComponent

/**
 * The chat input's plug-in part for the OPPO room; the OPPO room adds nothing to the host's.
 */
class OppoChatPluginComponent : ChatPluginComponent()
