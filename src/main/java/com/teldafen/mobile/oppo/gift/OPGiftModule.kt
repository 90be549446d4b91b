/*
 * Extends the gift module for this live room: init creates the gift UI controller for the host
 * activity and asks the gift core for gift configuration, and onDispose destroys that controller.
 * Four plugin-bus events reach this class through the event binder that onEventBind creates and
 * onEventUnBind releases. Sent-gift events are reported with a unit price. Free-gift failures and
 * AR gift failures become toasts. AR gift upgrades add a custom channel message and show a long
 * toast. init needs the module context to be a FragmentActivity.
 */
package com.teldafen.mobile.oppo.gift

import android.support.v4.app.FragmentActivity
import android.widget.Toast
import com.duowan.mobile.entlive.events.IArGiftClient_onArGiftFailNotify_EventArgs
import com.duowan.mobile.entlive.events.IArGiftClient_onArGiftUpgradeNotify_EventArgs
import com.duowan.mobile.entlive.events.IGiftClient_onSendFreeGiftWithError_EventArgs
import com.duowan.mobile.entlive.events.SendLastGiftEventArgs
import com.teldafen.mobile.oppo.datareport.OppoDataReport
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.live.basic.module.management.ELModuleContext
import com.yy.live.module.giftmodule.GiftModule
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.plugin.main.events.IGiftUIListener_onHideImmediately_EventArgs
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.gift.GiftHelper
import com.yy.mobile.ui.gift.GiftUIClientController
import com.yy.mobile.ui.gift.message.ArGiftUpgradeMessage
import com.yy.mobile.util.FP
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelMessage
import com.yymobile.core.gift.GiftConfigParser
import com.yymobile.core.gift.IGiftCore

class OPGiftModule : GiftModule() {
    companion object {
      const val TAG = "OPGiftModule"
     }

  /**
   * Created on the first onEventBind and kept afterwards, so onEventUnBind releases the same
   * binder's subscriptions and a later bind reuses it.
   */
  private var mOPGiftModuleSniperEventBinder: `OPGiftModule$$EventBinder`? = null

  override fun init(channelContext: ELModuleContext?, channelExtras: String?) {
    super.init(channelContext, channelExtras)
    MLog.info(TAG, "init OPGiftModule")
    // Throws a ClassCastException if the module context is not a FragmentActivity; the controller
    // is built around this activity.
    val activity = getContext() as FragmentActivity
    GiftUIClientController.instance(activity)
    ICoreManagerBase.getCore(IGiftCore::class.java).queryGiftConfig()
  }

  override fun onDispose() {
    super.onDispose()
    // The controller is touched only when one exists, so disposing a module whose init never ran
    // does not reach getInstance.
    if (GiftUIClientController.hasInstance()) {
      GiftUIClientController.getInstance().destory()
    }
  }

  /**
   * Uses the application context, so the toast does not depend on any activity still being alive.
   */
  private fun noticeToast(msg: String) {
        Toast.makeText(BasicConfig.getInstance().getAppContext(), msg, Toast.LENGTH_SHORT)
                .show()
    }

  /**
   * 免费礼物赠送结果处理，失败时按错误码提示
   * @param result
   * @param errmsg
   */
  private fun onSendFreeGiftResult(result: Int, errmsg: String) {
    // Only the final fallback branch assigns this.
    var toastMsg: String
    if (MLog.isLogLevelAboveDebug()) {
      MLog.debug(TAG, "huiping, onSendFreeGiftResult: $result")
    }
    // A successful result returns here, with no hide event and no toast.
    if (result == GiftHelper.FREE_GIFT_PROPS_SUCCESSFUL) {
      MLog.info("YYGiftComponentViewModel", "huiping, send free gift successful")
      return
    }
    if (result == GiftHelper.FREE_GIFT_PROPS_SUCCESSFUL) {
      return
    }

    // Each failure first asks the gift UI to hide at once, and only then shows a toast.
    RxBus.getDefault().post(IGiftUIListener_onHideImmediately_EventArgs())
    MLog.info("YYGiftComponentViewModel", "onSendFreeGiftResult error $errmsg")
    // A non-empty error message from the event wins over every code-specific text; for example,
    // NOT_ENOUGH with errmsg "x" shows "x".
    if (!StringUtils.isEmpty(errmsg)) {
      noticeToast(errmsg)
    } else if (result == GiftHelper.FREE_GIFT_PROPS_SENDTOONESELF) {
      noticeToast("不能把礼物送给自己哦")
    } else if (result == GiftHelper.FREE_GIFT_PROPS_NOTONFIRSTMIC) {
      noticeToast("你赠送的对象不在首麦")
    } else if (result == GiftHelper.FREE_GIFT_PROPS_TICKET_NOTASINGER) {
      noticeToast("对不起，月票只能送给签约歌手哦~选择其他礼物赠送吧！")
    } else if (result == GiftHelper.FREE_GIFT_PROPS_NO_BINDING) {
      noticeToast("抱歉，绑定密保手机后才能赠送月票哦")
    } else if (result == GiftHelper.FREE_GIFT_PROPS_PC_LIMIT) {
      noticeToast("你今天送的太多了")
    } else if (result == GiftHelper.FREE_GIFT_PROPS_TIME_LIMIT) {
      noticeToast("该礼物需要在频道中停留够时间才能赠送")
    } else if (result == GiftHelper.FREE_GIFT_PROPS_VOTE_PAUSE) {
      noticeToast("投票暂停中")
    } else if (result == GiftHelper.FREE_GIFT_PROPS_ACT_END) {
      noticeToast("投票已经结束")
    } else if (result == GiftHelper.FREE_GIFT_PROPS_NOT_ENOUGH) {
      noticeToast("礼物数量不足！")
    } else {
      // Any result code not matched above is shown with the code itself; for example, -3 produces
      // the text ending in "(-3)".
      toastMsg = String.format("赠送失败(%d)", result)
      noticeToast(toastMsg)
    }
  }


  /**
   * Runs synchronously on the plugin bus. It reports the gift type, the amount and the configured
   * unit price, always with the flag true. Paid and prepaid config items supply their price, and
   * any other item reports 0.
   */
  @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
  fun isComboSendGift(event: SendLastGiftEventArgs) {
    val configItemByType = GiftConfigParser.getInstance().getGiftConfigItemByType(event.type)
    if (configItemByType is GiftConfigParser.PaidGiftConfigItem) {
      val giftPrice = configItemByType.price
      OppoDataReport.reportSendGift(event.type, event.amount, giftPrice, true)
    } else if (configItemByType is GiftConfigParser.PrePaidGiftConfigItem) {
      val giftPrice = configItemByType.price
      OppoDataReport.reportSendGift(event.type, event.amount, giftPrice, true)
    } else {
      // This branch also covers an unknown type: if the lookup gives null, neither `is` check
      // matches, so the price is 0.
      OppoDataReport.reportSendGift(event.type, event.amount, 0, true)
    }
  }

  /**
   * Runs synchronously on the plugin bus and passes the event's result code and error message to
   * onSendFreeGiftResult, which decides between silence and a toast.
   */
  @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
  fun onSendFreeGiftWithError(busEventArgs: IGiftClient_onSendFreeGiftWithError_EventArgs) {
    val result = busEventArgs.mResultCode
    val type = busEventArgs.mType
    val number = busEventArgs.mNumber
    val errmsg = busEventArgs.mErrorMsg

    if (MLog.isLogLevelAboveDebug()) {
      MLog.debug(TAG, "huiping, onSendFreeGift()")
    }
    val config = GiftConfigParser.getInstance().getFreeGiftConfigByType(type)
    onSendFreeGiftResult(result, errmsg)

  }


  @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
  fun onArGiftFailNotify(busEventArgs: IArGiftClient_onArGiftFailNotify_EventArgs  ) {
    val errorMsg = busEventArgs.mErrorMsg
    // A null or empty message shows nothing; AR gift failures show no fixed fallback text.
    if (!FP.empty(errorMsg)) {
      Toast.makeText(BasicConfig.getInstance().getAppContext(), errorMsg, Toast.LENGTH_SHORT).show()
    }
  }


  /**
   * The channel message is appended before the toast appears. Both texts come from string
   * resources and include the level.
   */
  @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
  fun onArGiftUpgradeNotify(busEventArgs: IArGiftClient_onArGiftUpgradeNotify_EventArgs  ) {
    val lv = busEventArgs.mLevel
    val type = busEventArgs.mType
    val msg = ArGiftUpgradeMessage()
    var committer = LoginUtil.getAccountName()
    // A logged-out or unnamed account becomes an empty string, so String.format does not print
    // "null" into the channel text.
    committer = committer ?: ""
    val format = BasicConfig.getInstance().getAppContext().resources.getString(R.string.str_ar_gift_upgrade_revenue_text)
    // The format resource is filled with the account name first and the level second.
    msg.text = String.format(format, committer, lv)
    msg.channelMessageType = ChannelMessage.ChannelMsgType.CUSTOMS_MESSAGE_TYPE
    ICoreManagerBase.getChannelLinkCore().appendChannelMsg(msg)
    val text = BasicConfig.getInstance().getAppContext().resources.getString(R.string.str_ar_gift_upgrade_text)
    val toastMsg = String.format(text, lv)
    Toast.makeText(BasicConfig.getInstance().getAppContext(), toastMsg, Toast.LENGTH_LONG).show()
  }


  override fun onEventBind() {
    super.onEventBind()
    if (mOPGiftModuleSniperEventBinder == null) {
      mOPGiftModuleSniperEventBinder = `OPGiftModule$$EventBinder`()
    }
    // Calling this again while already bound does nothing, because bindEvent only subscribes when
    // its invoke flag switches from false to true.
    mOPGiftModuleSniperEventBinder!!.bindEvent(this)
  }

  override fun onEventUnBind() {
    super.onEventUnBind()
    // Skipped when bind never ran, because no binder exists then.
    if (null != mOPGiftModuleSniperEventBinder) {
      mOPGiftModuleSniperEventBinder!!.unBindEvent()
    }
  }
}
