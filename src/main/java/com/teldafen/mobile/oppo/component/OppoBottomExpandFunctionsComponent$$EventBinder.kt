/*
 * Connects OppoBottomExpandFunctionsComponent to its buses. bindEvent subscribes mProjectConsumer
 * to eight app-bus event types and, when the named plug-in bus is an RxBus, subscribes
 * mPluginConsumer to the plug-in list. projectEventConsume and pluginEventConsume then route each
 * event by its type to the matching component method. The invoke flag is set once on bind and
 * checked before either method dispatches. Every subscription is collected in
 * mSniperDisposableList.
 */
package com.teldafen.mobile.oppo.component

import com.duowan.mobile.entlive.events.IChannelLinkClient_onCurrentChannelOneChat_EventArgs
import com.duowan.mobile.entlive.events.IPluginCenterClient_onGetPlugs_EventArgs
import com.duowan.mobile.entlive.events.IPrivateChatClient_updateUnReadMessageCount_EventArgs
import com.teldafen.mobile.oppo.eventargs.OP_OnShowBottomExpandFunctionsComponent_EventArgs
import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginFail_EventArgs
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs
import com.yy.mobile.plugin.main.events.IBenchClient_showNewLoginDialog_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs

/**
 * OppoBottomExpandFunctionsComponent's EventBinding: app bus events go through mProjectConsumer,
 * the plug-in list from the "plugin_pluginunionlive" bus through mPluginConsumer.
 */
class `OppoBottomExpandFunctionsComponent$$EventBinder` : EventProxy<OppoBottomExpandFunctionsComponent>() {

    override fun bindEvent(target: OppoBottomExpandFunctionsComponent) {
        // Binding happens at most once until unbound, so no subscription is added twice.
        if (invoke.compareAndSet(false, true)) {
            // target is set before any subscription, because the handlers read it and a consumer
            // may deliver an event as soon as it subscribes.
            this.target = target
            val bus = RxBus.getDefault()
            // Only this registration and the unread-count one pass two flags; the others pass a
            // third, so keep each event's flags as they are when editing, since their meaning lies
            // in RxBus.
            mSniperDisposableList.add(bus.register(IBenchClient_showNewLoginDialog_EventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(bus.register(OP_OnShowBottomExpandFunctionsComponent_EventArgs::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(bus.register(IAuthClient_onLoginSucceed_EventArgs::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(bus.register(IAuthClient_onLoginFail_EventArgs::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(bus.register(IChannelLinkClient_onCurrentChannelOneChat_EventArgs::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(bus.register(IChannelLinkClient_leaveCurrentChannel_EventArgs::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(bus.register(IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(bus.register(IPrivateChatClient_updateUnReadMessageCount_EventArgs::class.java, true).subscribe(mProjectConsumer))
            // Without an RxBus under the plug-in bus name the plug-in list is never delivered.
            val pluginBus = EventApi.getPluginBus("plugin_pluginunionlive")
            if (pluginBus is RxBus) {
                // This subscription uses mPluginConsumer, so the plug-in list arrives in
                // pluginEventConsume, not projectEventConsume.
                mSniperDisposableList.add(pluginBus.register(IPluginCenterClient_onGetPlugs_EventArgs::class.java, true, true).subscribe(mPluginConsumer))
            }
        }
    }

    /**
     * The checks are separate ifs, not else-if, so an event goes to every handler whose type it
     * matches; a new event type needs both a subscription in bindEvent and a check here.
     */
    override fun projectEventConsume(event: Any?) {
        // Events after unbind are dropped, so the component's views are not touched.
        if (invoke.get()) {
            if (event is IBenchClient_showNewLoginDialog_EventArgs) {
                target.showNewLoginDialog(event)
            }
            if (event is OP_OnShowBottomExpandFunctionsComponent_EventArgs) {
                target.onShowBottomExpandFunctionsComponent(event)
            }
            if (event is IAuthClient_onLoginSucceed_EventArgs) {
                target.onLoginSucceed(event)
            }
            if (event is IAuthClient_onLoginFail_EventArgs) {
                target.onLoginFail(event)
            }
            if (event is IChannelLinkClient_onCurrentChannelOneChat_EventArgs) {
                target.onCurrentChannelOneChat(event)
            }
            if (event is IChannelLinkClient_leaveCurrentChannel_EventArgs) {
                target.leaveCurrentChannel(event)
            }
            if (event is IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs) {
                target.onChannelCurrentLoginRolers(event)
            }
            if (event is IPrivateChatClient_updateUnReadMessageCount_EventArgs) {
                target.updateUnReadMessageCount(event)
            }
        }
    }

    /**
     * Only the plug-in list is handled here, under the same unbind guard, so any other type from
     * the plug-in bus is ignored.
     */
    override fun pluginEventConsume(event: Any?) {
        if (invoke.get()) {
            if (event is IPluginCenterClient_onGetPlugs_EventArgs) {
                target.onGetPlugs(event)
            }
        }
    }
}
