package com.teldafen.mobile.oppo.barrage.basic

import com.teldafen.mobile.oppo.privilege.events.Oppo_DanMu_EventArgs
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus

/**
 * BaseBarrageComponent's EventBinding: coloured barrages from the bus reach addBarrageNotify.
 */
class `BaseBarrageComponent$$EventBinder` : EventProxy<BaseBarrageComponent>() {

    override fun bindEvent(target: BaseBarrageComponent) {
        // Binding happens at most once until unbound; later calls keep the first target.
        if (invoke.compareAndSet(false, true)) {
            // The target is set before subscribing, so an event delivered at once already finds
            // it.
            this.target = target
            mSniperDisposableList.add(RxBus.getDefault().register(Oppo_DanMu_EventArgs::class.java, true).subscribe(mProjectConsumer))
        }
    }

    override fun projectEventConsume(event: Any?) {
        // Events after unbind are dropped.
        if (invoke.get()) {
            if (event is Oppo_DanMu_EventArgs) {
                // Only Oppo_DanMu_EventArgs is registered, so every event that passes the flag
                // check reaches addBarrageNotify.
                target.addBarrageNotify(event)
            }
        }
    }
}
