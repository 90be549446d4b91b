/*
 * Connects OPGiftModule to the "plugin_pluginunionlive" bus. bindEvent stores the target and
 * subscribes the shared consumer to four event types, keeping each Disposable in
 * mSniperDisposableList. It does this only when the atomic invoke flag switches from false to
 * true. pluginEventConsume then sends each event it receives to the handler for that event's
 * class, and it does so only while the flag is set.
 */
package com.teldafen.mobile.oppo.gift

import com.duowan.mobile.entlive.events.IArGiftClient_onArGiftFailNotify_EventArgs
import com.duowan.mobile.entlive.events.IArGiftClient_onArGiftUpgradeNotify_EventArgs
import com.duowan.mobile.entlive.events.IGiftClient_onSendFreeGiftWithError_EventArgs
import com.duowan.mobile.entlive.events.SendLastGiftEventArgs
import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus

class `OPGiftModule$$EventBinder` : EventProxy<OPGiftModule>() {
  override fun pluginEventConsume(event: Any?) {
    // Events that arrive while the flag is false are dropped without reaching the module.
    if (invoke.get()) {
      if (event is SendLastGiftEventArgs) {
        // The target is expected to be non-null here, because bindEvent assigns it before any
        // subscription exists.
        this.target!!.isComboSendGift(event)
      }
      if (event is IGiftClient_onSendFreeGiftWithError_EventArgs) {
        this.target!!.onSendFreeGiftWithError(event)
      }
      if (event is IArGiftClient_onArGiftFailNotify_EventArgs) {
        this.target!!.onArGiftFailNotify(event)
      }
      if (event is IArGiftClient_onArGiftUpgradeNotify_EventArgs) {
        this.target!!.onArGiftUpgradeNotify(event)
      }
    }
  }

  override fun bindEvent(target: OPGiftModule?) {
    // Only the first call while unbound subscribes. A second call does nothing, even one with a
    // different target.
    if (invoke.compareAndSet(false, true)) {
      this.target = target
      if (EventApi.getPluginBus("plugin_pluginunionlive") != null &&
              EventApi.getPluginBus("plugin_pluginunionlive") is RxBus) {
        // A subscription is added only if the bus exists and is an RxBus; otherwise that event
        // type is never delivered, and no error is raised.
        mSniperDisposableList.add((EventApi.getPluginBus("plugin_pluginunionlive") as RxBus).
                register(SendLastGiftEventArgs::class.java, true, true).subscribe(mPluginConsumer))
      }
      if (EventApi.getPluginBus("plugin_pluginunionlive") != null &&
              EventApi.getPluginBus("plugin_pluginunionlive") is RxBus) {
        mSniperDisposableList.add((EventApi.getPluginBus("plugin_pluginunionlive") as RxBus).
                register(IGiftClient_onSendFreeGiftWithError_EventArgs::class.java, true, true).subscribe(mPluginConsumer))
      }
      if (EventApi.getPluginBus("plugin_pluginunionlive") != null &&
              EventApi.getPluginBus("plugin_pluginunionlive") is RxBus) {
        mSniperDisposableList.add((EventApi.getPluginBus("plugin_pluginunionlive") as RxBus).
                register(IArGiftClient_onArGiftFailNotify_EventArgs::class.java, true, true).subscribe(mPluginConsumer))
      }
      if (EventApi.getPluginBus("plugin_pluginunionlive") != null &&
              EventApi.getPluginBus("plugin_pluginunionlive") is RxBus) {
        mSniperDisposableList.add((EventApi.getPluginBus("plugin_pluginunionlive") as RxBus).
                register(IArGiftClient_onArGiftUpgradeNotify_EventArgs::class.java, true, true).subscribe(mPluginConsumer))
      }
    }
  }
}
