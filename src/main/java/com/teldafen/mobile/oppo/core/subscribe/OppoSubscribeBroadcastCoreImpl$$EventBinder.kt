package com.teldafen.mobile.oppo.core.subscribe

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IEntClient_onReceive_EventArgs

/**
 * OppoSubscribeBroadcastCoreImpl's EventBinding: server protocol messages reach onReceive, and a
 * channel leave clears the follow records synchronously.
 */
class `OppoSubscribeBroadcastCoreImpl$$EventBinder` : EventProxy<OppoSubscribeBroadcastCoreImpl>() {

    override fun bindEvent(target: OppoSubscribeBroadcastCoreImpl) {
        // Binding happens at most once until unbound, so no subscription is added twice.
        if (invoke.compareAndSet(false, true)) {
            // target is set before the subscriptions, so an event that arrives at once already
            // finds it.
            this.target = target
            mSniperDisposableList.add(RxBus.getDefault().register(IEntClient_onReceive_EventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs::class.java, true, true).subscribe(mProjectConsumer))
        }
    }

    override fun projectEventConsume(event: Any?) {
        // Events after unbind are dropped.
        if (invoke.get()) {
            // Only these two event types reach the target; anything else is ignored.
            if (event is IEntClient_onReceive_EventArgs) {
                target.onReceive(event)
            }
            if (event is IChannelLinkClient_leaveCurrentChannel_EventArgs) {
                target.leaveCurrentChannel(event)
            }
        }
    }
}
