/*
 * Subscribes OppoOnlineAudienceComponent to channel join, channel leave and paid-gift events, and
 * forwards each event to the target's handler for that type. bindEvent stores the target and keeps
 * the three subscriptions in mSniperDisposableList. projectEventConsume then checks invoke and
 * dispatches on the event's type.
 */
package com.teldafen.mobile.oppo.onlineaudience

import com.duowan.mobile.entlive.events.IGiftClient_onSendPaidGift_EventArgs
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs

/**
 * OppoOnlineAudienceComponent's EventBinding: join, leave and paid-gift results refresh the
 * audience list.
 */
class `OppoOnlineAudienceComponent$$EventBinder` : EventProxy<OppoOnlineAudienceComponent>() {

    override fun bindEvent(target: OppoOnlineAudienceComponent) {
        // Binding happens at most once until unbound, so no subscription is added twice.
        if (invoke.compareAndSet(false, true)) {
            // Set before subscribing, so an event delivered right away already finds its target.
            this.target = target
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs::class.java, true).subscribe(mProjectConsumer))
            // The paid-gift event comes from PluginBus, while the other two come from RxBus.
            mSniperDisposableList.add(PluginBus.get().register(IGiftClient_onSendPaidGift_EventArgs::class.java, true).subscribe(mProjectConsumer))
        }
    }

    /**
     * An event of any other type causes no call.
     */
    override fun projectEventConsume(event: Any?) {
        // Events after unbind are dropped.
        if (invoke.get()) {
            if (event is IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
                target.onJoinChannelSuccess(event)
            }
            if (event is IChannelLinkClient_leaveCurrentChannel_EventArgs) {
                target.onLeaveCurrentChannel(event)
            }
            if (event is IGiftClient_onSendPaidGift_EventArgs) {
                target.onSendPaidGift(event)
            }
        }
    }
}
