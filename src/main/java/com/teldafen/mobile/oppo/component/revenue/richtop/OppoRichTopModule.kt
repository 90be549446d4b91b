package com.teldafen.mobile.oppo.component.revenue.richtop

import android.app.Activity

import com.yy.live.basic.module.ELBasicModule
import com.yy.live.basic.module.management.ELModuleContext
import com.yy.mobile.ui.richtop.RichTopAccess

/**
 * The rich-top (contribution ranking) module of the OPPO room: it puts [OppoRichTopAccess] (rank
 * badge, rich-top list, week star) into the room while the module lives.
 */
class OppoRichTopModule : ELBasicModule() {

    private var richTopAccess: OppoRichTopAccess? = null

    override fun init(channelContext: ELModuleContext?, channelExtras: String?) {
        super.init(channelContext, channelExtras)
        // Without an activity or a container, the module stays without access, and onDispose then
        // only calls super.
        val activity = channelContext?.context as? Activity ?: return
        val container = channelContext.container ?: return
        richTopAccess = OppoRichTopAccess(RichTopAccess.EnvType.ENTERTAINMENT).also { it.attach(activity, container) }
    }

    override fun onDispose() {
        // The access is detached before super.onDispose, so its views leave the room while the
        // module still exists.
        richTopAccess?.detach()
        richTopAccess = null
        super.onDispose()
    }
}
