/*
 * Shows a follow notice in the current room's chat when the server broadcasts that someone
 * followed the anchor now on top mic, and sends a follow report to the server after the local user
 * follows that anchor. Construction registers the protocol types and binds the bus handlers, and
 * with lazyLoad = false the core is created eagerly. onReceive filters packets by max and min
 * type, builds a SubscribeMessage, appends it to the channel and posts it on the plugin bus. When
 * the follower is the logged-in user, onReceive records the anchor in subscribedIdols, and
 * subscribeSuccessFeedBack skips anchors found there. Leaving the channel empties that record
 * through clear.
 */
package com.teldafen.mobile.oppo.core.subscribe

import com.duowan.mobile.entlive.events.IGiftClient_onAddChannelChatMessage_EventArgs
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IEntClient_onReceive_EventArgs
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.yy.mobile.ui.subscribebroadcast.ISubscribeBroadcastCore
import com.yy.mobile.ui.subscribebroadcast.SubscribeMessage
import com.yy.mobile.util.AppMetaDataUtil
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.AbstractBaseCore
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelMessage.ChannelMsgType
import com.yymobile.core.medal.MedalCenter
import com.yymobile.core.noble.EntIdentity
import com.yymobile.core.noble.INNobleCore

@DartsRegister(dependent = ISubscribeBroadcastCore::class, lazyLoad = false)
class OppoSubscribeBroadcastCoreImpl : AbstractBaseCore(), EventCompat, ISubscribeBroadcastCore {
    //本人已关注的主播uid会记录在这里，避免重复回传
    private val subscribedIdols = HashMap<String, Boolean>()

    init {
        MLog.info(TAG, "init")
        OppoSubscribeBroadcastProtocol.registerProtocols()
        // Binding from the constructor means onReceive and leaveCurrentChannel receive events for
        // the whole life of the core, until onEventUnBind runs.
        onEventBind()
    }

    companion object {
        private const val TAG = "OppoSubscribeBroadcastCoreImpl"
    }

    private lateinit var mOppoSubscribeBroadcastCoreImplSniperEventBinder: EventBinder<OppoSubscribeBroadcastCoreImpl>

    override fun onEventBind() {
        super.onEventBind()
        // The binder is created once and reused, so repeated onEventBind calls do not build a new
        // binder, while bindEvent still runs each time.
        if (!::mOppoSubscribeBroadcastCoreImplSniperEventBinder.isInitialized) {
            mOppoSubscribeBroadcastCoreImplSniperEventBinder = `OppoSubscribeBroadcastCoreImpl$$EventBinder`()
        }
        mOppoSubscribeBroadcastCoreImplSniperEventBinder.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        // Without this guard, unbinding before any bind would read the uninitialized lateinit
        // field and throw UninitializedPropertyAccessException.
        if (::mOppoSubscribeBroadcastCoreImplSniperEventBinder.isInitialized) {
            mOppoSubscribeBroadcastCoreImplSniperEventBinder.unBindEvent()
        }
    }

    //mobile服务器对访问前端的应答
    @BusEvent
    fun onReceive(busEventArgs: IEntClient_onReceive_EventArgs) {
        val entProtocol = busEventArgs.protocol
        // Packets of any other max type pass through untouched, and within this max type only the
        // response min type is handled.
        if (entProtocol.maxType != OppoSubscribeBroadcastProtocol.MsgMaxType.MAX_TYPE_SUBSCRIBE_BROADCAST) {
            return
        }
        when (entProtocol.minType) {
            OppoSubscribeBroadcastProtocol.MsgMinType.MIN_TYPE_SUBSCRIBE_BROADCAST_RSP -> {
                // The cast relies on the min type. A packet carrying this min type but of another
                // class would throw ClassCastException here.
                val p = entProtocol as OppoSubscribeBroadcastProtocol.PMobileSubscribeBroadcastRsp
                MLog.info(
                    TAG, "[onReceive] idolUid  = " + p.mSubscribeBroadcastInfo.idolUid + ";fansUid =" + p.mSubscribeBroadcastInfo.fansUid + ";idolNick =" + p.mSubscribeBroadcastInfo.idolNick + ";fansNick = " + p.mSubscribeBroadcastInfo.fansNick + ";nobellevel = " + p.mSubscribeBroadcastInfo.nobellevel + ":extInfo" + p.mSubscribeBroadcastInfo.extInfo + ":extInfo"
                )
                //当前直播间userId
                var idolUid: Long = 0
                // A broadcast is shown only for the anchor on top mic in the current channel. For
                // example, a top mic id of 123 matches only an idolUid of "123", and any other uid
                // falls to the debug branch.
                idolUid = ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId()
                if (p.mSubscribeBroadcastInfo.idolUid == idolUid.toString()) {
                    val msg = SubscribeMessage()
                    msg.uid = StringUtils.safeParseLong(p.mSubscribeBroadcastInfo.fansUid)
                    msg.nickname = p.mSubscribeBroadcastInfo.fansNick
                    msg.text = "  关注了主播"
                    msg.channelMessageType = ChannelMsgType.SUBSCRIBE_MESSAGE_TYPE
                    // The medal entry is built only when extInfo is present. The noble level is
                    // copied into it only when it is below the noble core's vulgar tag: with a tag
                    // of 10, level 3 is copied and level 12 is not.
                    if (p.mSubscribeBroadcastInfo.extInfo != null) {
                        val entry = MedalCenter.getInstance()
                            .parserPenetraInfoV3(p.mSubscribeBroadcastInfo.extInfo)
                        if (ICoreManagerBase.getCore(INNobleCore::class.java) != null) {
                            val nobleLevel =
                                StringUtils.safeParseInt(p.mSubscribeBroadcastInfo.nobellevel)
                            if (nobleLevel < ICoreManagerBase.getCore(INNobleCore::class.java)
                                    .getVulgarTag()
                            ) {
                                entry.nobleLevel =
                                    StringUtils.safeParseInt(p.mSubscribeBroadcastInfo.nobellevel)
                            }
                        }
                        MedalCenter.getInstance()
                            .createMedalEntry(msg, entry)
                    }
                    //添加关注消息
                    ICoreManagerBase.getChannelLinkCore().appendChannelMsg(msg)
                    PluginBus.get()
                        .post(IGiftClient_onAddChannelChatMessage_EventArgs(msg))
                    if (p.mSubscribeBroadcastInfo.fansUid != null) {
                        // 如果用户本人关注了主播，则乐秀回传发送包中的关注状态置为true
                        if (p.mSubscribeBroadcastInfo.fansUid == LoginUtil.getUid()
                                .toString()
                        ) { // 自己关注了主播
                            p.mSubscribeBroadcastInfo.idolUid?.let { tIdolUid ->
                                subscribedIdols[tIdolUid] = true
                            }
                        }
                    }
                } else {
                    // The mismatch is logged only at debug level, and the broadcast is dropped.
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "Uid is not the same, no notify")
                    }
                }
            }
        }
    }

    /**
     * 关注回调，乐秀回传关注信息
     *
     * @param reqUid  关注的主播uid
     */
    override fun subscribeSuccessFeedBack(reqUid: String) {
        //主播没有关注就发送关注
        if (subscribedIdols.containsKey(reqUid)) {
            // Only true is ever stored, so any recorded anchor returns here. The report is
            // therefore sent at most once per anchor until clear runs.
            if (subscribedIdols[reqUid] != null) {
                return  //主播已经关注了，不再发送关注
            }
        }

        val req = OppoSubscribeBroadcastProtocol.PMobileSubscribeBroadcastReq()
        var idolUid: Long = 0
        var fansUid: Long = 0
        var idolNick: String? = "主播"
        var fansNick: String? = "用户"
        var nobelLevel = 0
        fansUid = LoginUtil.getUid()
        idolUid = ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId()
        // Nothing is sent when there is no top mic (id 0) or when the followed uid is not the
        // top-mic anchor. For example, a reqUid of "555" with a top mic of 777 returns silently.
        if (idolUid != 0L && reqUid == idolUid.toString()) { // 如果用户在直播间并且关注的是当前直播间的主播

            // 设置主播昵称
            if (ICoreManagerBase.getUserCore().getCacheUserInfoByUid(idolUid) != null) {
                idolNick =
                    ICoreManagerBase.getUserCore().getCacheUserInfoByUid(idolUid).nickName
            }
            if (ICoreManagerBase.getUserCore().getCacheUserInfoByUid(fansUid) != null) {
                fansNick = ICoreManagerBase.getUserCore().getCacheUserInfoByUid(fansUid).nickName
            }
            if (idolNick == null) {
                idolNick = "主播"
            }
            if (fansNick == null) {
                fansNick = "用户"
            }
            MLog.info(
                TAG, "[subscribeSuccessFeedBack] idolUid  = " + idolUid + ";fansUid =" + fansUid + ";idolNick =" + idolNick + ";fansNick = " + fansNick
            )
            req.setIdolUid(reqUid)
            req.setFansUid(fansUid.toString())
            req.setFansNick(fansNick)
            req.setIdolNick(idolNick)

            // 常规贵族 - 静态贵族
            if (!ICoreManagerBase.getCore(INNobleCore::class.java).isNewNobleType) {
                if (!EntIdentity.isNobleOverDue()) { // 贵族过期显示为普通用户
                    if (EntIdentity.UserNobleInfo.level > 0) { // 如果是贵族加上贵族等级
                        nobelLevel = EntIdentity.UserNobleInfo.level
                    } else if (EntIdentity.UserNobleInfo.actNobleType > 0) {
                        nobelLevel = EntIdentity.UserNobleInfo.actNobleType
                    }
                }
            } else { // 个性化贵族 - 动态贵族
                val nobleInfoBean = ICoreManagerBase.getCore(INNobleCore::class.java).nobleInfoBean
                if (nobleInfoBean != null && nobleInfoBean.type > 0
                    && nobleInfoBean.type < ICoreManagerBase.getCore(INNobleCore::class.java)
                        .vulgarTag
                ) {
                    nobelLevel = nobleInfoBean.type
                }
            }

            // 如果用户是贵族，发送包中标记用户贵族标记，乐秀根据收到包中贵族标记判断是否加角标
            if (nobelLevel.toString().isEmpty()) {
                req.setNobellevel("")
            } else {
                req.setNobellevel(nobelLevel.toString())
            }
            // The source is the app channel id from metadata. extInfo carries the medal penetrate
            // info, which onReceive parses back with parserPenetraInfoV3 on receiving devices.
            val channelID = AppMetaDataUtil.getChannelID(context)
            req.setSource(channelID)
            val penetrateInfo = MedalCenter.getInstance().penetrateInfoV3()
            req.setExtInfo(penetrateInfo)
            sendEntRequest(req)
        }
    }

    override fun clear() {
        // Only the record of followed anchors is dropped. The event binding and protocol
        // registration stay in place.
        subscribedIdols.clear()

    }

    /**
     * Leaving a channel forgets every recorded anchor, so following the same anchor in a later
     * room sends the report again.
     */
    @BusEvent(sync = true)
    fun leaveCurrentChannel(busEventArgs: IChannelLinkClient_leaveCurrentChannel_EventArgs) {
        clear()
    }
}
