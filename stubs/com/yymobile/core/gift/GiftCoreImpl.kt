// Stand-in for the host's gift core base: queries the gift config and the user's packet from the
// server stand-in, builds gift requests, keeps the last send for repeats, and appends combo lines.
// The flavour's core sends the gifts and the free / paid gift lines itself; the server's answers to
// them become the gift result events on the plug-in bus, as the host posts them.
package com.yymobile.core.gift

import com.duowan.mobile.entlive.events.IGiftClient_onQueryFreeGift_EventArgs
import com.duowan.mobile.entlive.events.IGiftClient_onSendFreeGiftWithError_EventArgs
import com.duowan.mobile.entlive.events.IGiftClient_onSendFreeGift_EventArgs
import com.duowan.mobile.entlive.events.IGiftClient_onSendPaidGift_EventArgs
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IEntClient_onReceive_EventArgs
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.standin.Server
import com.yy.mobile.ui.gift.GiftHelper
import com.yy.mobile.yyprotocol.core.Uint32
import com.yymobile.core.AbstractBaseCore
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.UriProvider
import com.yymobile.core.medal.MedalCenter
import com.yymobile.core.medal.PenetrateInfoEntry

abstract class GiftCoreImpl : AbstractBaseCore(), IGiftCore {
    /** The host app's identity sent with gift requests. */
    class Revenue {
        val srcType: String = ""
    }

    protected val revenue = Revenue()
    protected var lastType = 0
    protected var lastToUid = 0L
    protected var lastAmount = 0
    protected var lastGroup = 0
    protected var freeGift = false
    protected var sendGiftExtendInfo: Map<String, String>? = null
    protected var openFreeGiftStreamlight = false
    private val container = GiftContainer()

    init {
        RxBus.getDefault().register(IEntClient_onReceive_EventArgs::class.java).subscribe {
            when (val rsp = it.protocol) {
                is GiftProtocol.PSendGiftRsp -> onSendGiftRspReceive(rsp)
                is GiftProtocol.PSendFreeGiftRsp -> PluginBus.get().post(
                    if (rsp.result.toInt() == GiftHelper.FREE_GIFT_PROPS_SUCCESSFUL) IGiftClient_onSendFreeGift_EventArgs(GiftHelper.FREE_GIFT_PROPS_SUCCESSFUL)
                    else IGiftClient_onSendFreeGiftWithError_EventArgs(rsp.result.toInt(), rsp.type.toInt(), rsp.num.toInt(), rsp.errorMsg))
            }
        }
    }

    override fun queryGiftConfig() {
        Server.http(UriProvider.GIFT_CONFIG, emptyMap())
            .subscribe({ GiftConfigParser.getInstance().parse(it) }, {})
    }

    override fun queryFreeGift() {
        Server.http(UriProvider.GIFT_PACKET, mapOf("uid" to LoginUtil.getUid().toString()))
            .subscribe({
                container.setPacket(it)
                PluginBus.get().post(IGiftClient_onQueryFreeGift_EventArgs())
            }, {})
    }

    override fun getGiftContainer(): GiftContainer = container

    override fun setExtendCacheForCombo(extend: Map<String, String>?) {
        sendGiftExtendInfo = extend
    }

    override fun sendComboGiftText(fromName: String?, fromId: Long, giftType: Int, num: Int, comboNum: Int,
                                   entry: PenetrateInfoEntry?) {
        val msg = GiftChannelMessage(GiftChannelMessage.GiftType.ComboGift, null)
        msg.giftTypeId = giftType
        msg.giftName = GiftConfigParser.getInstance().getGiftConfigItemByType(giftType)?.name ?: ""
        msg.nickname = fromName
        msg.uid = fromId
        msg.text = "${msg.giftName} x$num X${comboNum}组"
        MedalCenter.getInstance().createMedalEntry(msg, entry)
        ICoreManagerBase.getChannelLinkCore().appendChannelMsg(msg)
    }

    /** A paid gift request to toUid in the current channel (its sub channel, else its top channel). */
    protected fun getGiftReq(type: Int, toUid: Long, amount: Int, group: Int): GiftProtocol.PSendGiftReq {
        val channel = ICoreManagerBase.getChannelLinkCore().currentChannelInfo
        val req = GiftProtocol.PSendGiftReq()
        req.type = Uint32(type)
        req.num = Uint32(amount)
        req.fromId = Uint32(LoginUtil.getUid())
        req.toId = Uint32(toUid)
        req.channelId = Uint32(if (channel.subSid != 0L) channel.subSid else channel.topSid)
        req.fromName = ICoreManagerBase.getUserCore().cacheLoginUserInfo?.nickName ?: LoginUtil.getAccountName()
        req.detailInfo[GiftProtocol.MULTI_COMBO_FLAG] = "$group"
        return req
    }

    /** Whether a dialog (e.g. binding a phone) must come before sending; the stand-in host has none. */
    protected fun checkNeedShowDialog(): Boolean = false

    protected fun getFriendHeadUrl(url: String?, iconIndex: Int): String = url ?: ""

    /** The stand-in channel is never a game template, so nothing is added. */
    protected fun ifAddGameTempateExtends(detailInfo: MutableMap<String, String>) {}

    protected fun isGameTemplateAndInWhiteList(): Boolean = ICoreManagerBase.getChannelLinkCore().isGameTeplate

    /** No gift is a love-experience gift in the stand-in config. */
    protected fun isLoveExperience(type: Int): Boolean = false

    /** The host's report to its statistics SDK; the stand-in host has none. */
    protected fun sendYY2MIStatisticReporter(toUid: Long, topSid: Long, subSid: Long, type: Int, amount: Int) {}

    /** The host shows its own result toasts and tells the plug-in the result. */
    protected open fun onSendGiftRspReceive(rsp: GiftProtocol.PSendGiftRsp) {
        PluginBus.get().post(IGiftClient_onSendPaidGift_EventArgs(rsp.result.toInt()))
    }
}
