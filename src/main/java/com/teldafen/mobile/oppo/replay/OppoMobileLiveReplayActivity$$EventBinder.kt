/*
 * Routes bus events to the replay activity. bindEvent stores the activity as target and subscribes
 * the shared mProjectConsumer to seven event types. projectEventConsume checks an incoming event
 * against those same seven types and calls the matching activity handler. The invoke flag links
 * the two: it is set once at bind time, and dispatch only happens while it is true, so events
 * arriving before bindEvent are dropped.
 */
package com.teldafen.mobile.oppo.replay

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginFail_EventArgs
import com.yy.mobile.plugin.main.events.IConnectivityClient_onConnectivityChange_EventArgs
import com.yy.mobile.plugin.main.events.IMobileLiveReplayClient_onReplayNormalEnd_EventArgs
import com.yy.mobile.plugin.main.events.IMobileLiveReplayClient_onReplayPause_EventArgs
import com.yy.mobile.plugin.main.events.IMobileLiveReplayClient_onReplayPlaying_EventArgs
import com.yy.mobile.plugin.main.events.IMobileLiveReplayClient_onReplaySeekbarChanged_EventArgs
import com.yy.mobile.plugin.main.events.IMobileLiveReplayClient_onReplayTimeChanged_EventArgs

/**
 * Event binder for com.teldafen.mobile.oppo.replay.OppoMobileLiveReplayActivity
 */
open class `OppoMobileLiveReplayActivity$$EventBinder` : EventProxy<OppoMobileLiveReplayActivity>() {
    /**
     * The checks are separate ifs rather than else-if, so every branch whose type matches runs for
     * the same event.
     */
    override fun projectEventConsume(event: Any?) {
        // Nothing is dispatched until bindEvent has set the flag, which also keeps target from
        // being used before it is assigned.
        if (invoke.get()) {
            if(event is IMobileLiveReplayClient_onReplayPlaying_EventArgs){
                target.onReportReplayPlaying(event)
            }
            if(event is IMobileLiveReplayClient_onReplayPause_EventArgs){
                target.onReportReplayPause(event)
            }
            if(event is IMobileLiveReplayClient_onReplayNormalEnd_EventArgs){
                target.onReportReplayEnd(event)
            }
            if(event is IMobileLiveReplayClient_onReplayTimeChanged_EventArgs){
                target.onReportTimeChanged(event)
            }
            if(event is IMobileLiveReplayClient_onReplaySeekbarChanged_EventArgs){
                target.onReportSeekBarChanged(event)
            }
            if (event is IAuthClient_onLoginFail_EventArgs) {
                target.onLoginFail(event)
            }
            if(event is IConnectivityClient_onConnectivityChange_EventArgs){
                target.onConnectivityChange(event)
            }
        }
    }

    override fun bindEvent(target: OppoMobileLiveReplayActivity) {
        // compareAndSet makes binding happen once: a second call while the flag is already true
        // neither replaces the target nor adds duplicate subscriptions.
        if (invoke.compareAndSet(false,true)) {
            this.target = target
            // Every registration passes true as its second argument and subscribes the same
            // mProjectConsumer, and the returned disposables are collected in
            // mSniperDisposableList.
            mSniperDisposableList.add(RxBus.getDefault().register(IMobileLiveReplayClient_onReplayPlaying_EventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IMobileLiveReplayClient_onReplayPause_EventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IMobileLiveReplayClient_onReplayNormalEnd_EventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IMobileLiveReplayClient_onReplayTimeChanged_EventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IMobileLiveReplayClient_onReplaySeekbarChanged_EventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IAuthClient_onLoginFail_EventArgs::class.java, true).subscribe(mProjectConsumer))
            // The connectivity registration is the only one given a third argument, also true.
            mSniperDisposableList.add(RxBus.getDefault().register(IConnectivityClient_onConnectivityChange_EventArgs::class.java, true,true).subscribe(mProjectConsumer))
        }
    }
}
