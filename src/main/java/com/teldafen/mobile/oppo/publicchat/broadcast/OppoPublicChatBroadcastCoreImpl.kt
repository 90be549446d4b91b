package com.teldafen.mobile.oppo.publicchat.broadcast

import android.content.Context
import com.teldafen.mobile.oppo.publicchat.OppoChatComponentAdapter
import com.teldafen.mobile.oppo.publicchat.privilege.OPPublicChatLiveModel
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.ui.publicchat.core.IPublicChatBroadcastCore

/**
 * The OPPO flavour's public-chat core, made when the core registry starts: the host's public chat
 * takes the OPPO chat model (with its parser) and list adapter from it.
 */
@DartsRegister(dependent = IPublicChatBroadcastCore::class, lazyLoad = false)
class OppoPublicChatBroadcastCoreImpl : IPublicChatBroadcastCore {

    /**
     * Each call builds a new model; historyType and beforeShow are passed on unchanged.
     */
    override fun createPublicChatLiveModel(historyType: Int, beforeShow: () -> Unit) = OPPublicChatLiveModel(historyType, beforeShow)

    /**
     * Each call makes a new adapter bound to the given context.
     */
    override fun createChatAdapter(context: Context) = OppoChatComponentAdapter(context)
}
