/*
 * Connects RxBus channel join and leave events to UserPrivilegeCoreImpl. bindEvent registers both
 * event classes with the shared consumer, and projectEventConsume sends each event, by its type,
 * to the matching method on the target.
 */
package com.teldafen.mobile.oppo.privilege

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs

/**
 * UserPrivilegeCoreImpl' EventBinding
 */
open class `UserPrivilegeCoreImpl$$EventBinder`:EventProxy<UserPrivilegeCoreImpl>(){

    override fun bindEvent(target: UserPrivilegeCoreImpl) {
        // compareAndSet makes binding happen once. Later calls are ignored, even with another
        // target.
        if (invoke.compareAndSet(false, true)) {
            this.target = target

            mSniperDisposableList.add(
                RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs::class.java, true)
                    .subscribe(
                        mProjectConsumer
                    )
            )

            mSniperDisposableList.add(
                RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs::class.java, true)
                    .subscribe(
                        mProjectConsumer
                    )
            )

        }

    }

    override fun projectEventConsume(event: Any?) {
        // Nothing is passed on to the target while invoke is false.
        if (!invoke.get()){
            return
        }
        if (event is IChannelLinkClient_onJoinChannelSuccess_EventArgs){
            target.onJoinChannelSuccess(event)
        }

        if (event is IChannelLinkClient_leaveCurrentChannel_EventArgs){
            target.onLeaveChannelSuccess(event)
        }

        
    }


}
