package com.teldafen.mobile.oppo.publicchat.broadcast

import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.ui.publicchat.core.IPublicChatBroadcastCore

/**
 * The OPPO flavour's public-chat broadcast core, made when the core registry starts. The OPPO room
 * handles no public-chat broadcast of its own beyond the host's.
 */
@DartsRegister(dependent = IPublicChatBroadcastCore::class, lazyLoad = false)
class OppoPublicChatBroadcastCoreImpl : IPublicChatBroadcastCore
