/*
 * Routes RxBus channel events to an OppoRichTopAccess. bindEvent stores the target and subscribes
 * the shared consumer to the two channel event types. projectEventConsume then passes each event
 * to the target method that matches its type.
 */
package com.teldafen.mobile.oppo.component.revenue.richtop

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs

class `OppoRichTopAccess$$EventBinder` : EventProxy<OppoRichTopAccess>() {
    override fun projectEventConsume(event: Any?) {
        // While the invoke flag is false, incoming events are dropped without reaching the target.
        if (invoke.get()) {
            if (event is IChannelLinkClient_updateCurrentChannelInfo_EventArgs) {
                target.onjoinChannelSuccess(event)
            }

            if (event is IChannelLinkClient_leaveCurrentChannel_EventArgs) {
                target.onleaveCurrentChannel(event)
            }
        }

    }

    override fun bindEvent(target: OppoRichTopAccess?) {
        // compareAndSet lets only the first bind register, so calling bindEvent again while bound
        // adds no duplicate subscriptions and keeps the first target.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_updateCurrentChannelInfo_EventArgs::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs::class.java, true, true).subscribe(mProjectConsumer))
        }

    }
}
