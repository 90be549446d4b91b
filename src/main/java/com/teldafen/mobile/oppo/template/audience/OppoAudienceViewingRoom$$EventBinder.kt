/*
 * Subscribes OppoAudienceViewingRoom to channel join, channel leave and vertical swipe events, and
 * forwards each to the room's matching handler. bindEvent stores the room as target and keeps the
 * three subscriptions in mSniperDisposableList. projectEventConsume checks invoke, then the
 * event's type.
 */
package com.teldafen.mobile.oppo.template.audience

import com.duowan.mobile.entlive.events.ITouchComponentClient_onSwipeVertical_EventArgs
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs

/**
 * OppoAudienceViewingRoom's EventBinding: join, leave and vertical swipes, all handled
 * synchronously.
 */
class `OppoAudienceViewingRoom$$EventBinder` : EventProxy<OppoAudienceViewingRoom>() {

    override fun bindEvent(target: OppoAudienceViewingRoom) {
        // Binding happens at most once until unbound, so no subscription is added twice.
        if (invoke.compareAndSet(false, true)) {
            // Stored before any subscription exists, so the first delivered event already finds
            // its target.
            this.target = target
            // All three events come from RxBus and are registered with the same pair of flags.
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(ITouchComponentClient_onSwipeVertical_EventArgs::class.java, true, true).subscribe(mProjectConsumer))
        }
    }

    /**
     * Each type check stands alone, and an event of none of the three types causes no call.
     */
    override fun projectEventConsume(event: Any?) {
        // Events after unbind are dropped, so a destroyed room gets none.
        if (invoke.get()) {
            if (event is IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
                target.onJoinChannelSuccess(event)
            }
            if (event is IChannelLinkClient_leaveCurrentChannel_EventArgs) {
                target.onLeaveCurrentChannel(event)
            }
            if (event is ITouchComponentClient_onSwipeVertical_EventArgs) {
                target.onSwipeVertical(event)
            }
        }
    }
}
