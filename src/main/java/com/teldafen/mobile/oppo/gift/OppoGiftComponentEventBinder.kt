/*
 * Routes bus events to an OppoGiftComponent. bindEvent subscribes once and records the target, and
 * the two consume methods forward each matching event type to a target method. Banner status
 * events and GiftQueryEventData, which OppoGiftComponentQueryBalanceCallBack posts, come from the
 * default RxBus, while packet prop changes come from the plugin bus.
 */
package com.teldafen.mobile.oppo.gift

import com.duowan.mobile.entlive.events.IGiftClient_onUserPacketPropChangeNotify_EventArgs
import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.Gift_OnGiftBannerStatusListener_args

class `OppoGiftComponent$$EventBinder` : EventProxy<OppoGiftComponent>() {


    override fun bindEvent(target: OppoGiftComponent) {
        // The compare-and-set makes repeated bindEvent calls no-ops, so subscriptions are never
        // added twice.
        if (!invoke.compareAndSet(false, true)) {
            return
        }
        this.target = target
        mSniperDisposableList.add(RxBus.getDefault().register(Gift_OnGiftBannerStatusListener_args::class.java,true, true).subscribe(mProjectConsumer))
        mSniperDisposableList.add(RxBus.getDefault().register(GiftQueryEventData::class.java,true, true).subscribe(mProjectConsumer))
        // The plugin subscription is added only when that bus exists and is an RxBus; otherwise
        // prop change notifications are not delivered.
        if(null != EventApi.getPluginBus("plugin_pluginunionlive") && EventApi.getPluginBus("plugin_pluginunionlive") is RxBus)
        {
            mSniperDisposableList.add((EventApi.getPluginBus("plugin_pluginunionlive") as RxBus).register(IGiftClient_onUserPacketPropChangeNotify_EventArgs::class.java, true, true).subscribe(mPluginConsumer))
        }

    }

    override fun projectEventConsume(event: Any?) {
        // Events are dropped while invoke is false.
        if (invoke.get()) {
            if (event is Gift_OnGiftBannerStatusListener_args) {
                target!!.onBannerShowOrHiden(event)
            }
            if (event is GiftQueryEventData) {
                target!!.onBalanceInfo(event)
            }
        }
    }

    override fun pluginEventConsume(event: Any?) {
        if (invoke.get()) {
            if (event is IGiftClient_onUserPacketPropChangeNotify_EventArgs) {
                target!!.onUserPacketPropChangeNotify(event)
            }
        }
    }
}
