/*
 * Keeps the current user's privilege info and danmu colour setting, and republishes each to
 * subscribers through a BehaviorSubject that replays the latest value. Privilege data comes back
 * as JSON from a bridge API's queryUserInfo callback, is parsed with Gson, converted by
 * UserPrivilegeUtil.beanToInfo and, when asked, passed to requestUserPrivilege to ask for an
 * entrance notice. Broadcasts registered on the ent core are handled on the main thread and turned
 * into arrival, level-change and danmu events posted to RxBus. Arrival events are held in
 * joinChannelCacheList while the privilege component is not marked initialised, and the list is
 * cleared on leaving a channel. Channel join and leave events reach this class through the event
 * binder bound at the end of init.
 */
package com.teldafen.mobile.oppo.privilege

import android.annotation.SuppressLint
import android.graphics.Color
import com.google.gson.Gson
import com.teldafen.mobile.oppo.api.IUserPrivilegeCallback
import com.teldafen.mobile.oppo.api.YY2OPUserPrivilegeAction
import com.teldafen.mobile.oppo.privilege.UserPrivilegeProtocol.OppoUserNotifyBroadcast
import com.teldafen.mobile.oppo.privilege.UserPrivilegeProtocol.OppoUserOnlyNotifyBroadcast
import com.teldafen.mobile.oppo.privilege.events.Oppo_DanMu_EventArgs
import com.teldafen.mobile.oppo.privilege.events.Oppo_JoinChannelSVGA_EventArgs
import com.teldafen.mobile.oppo.privilege.events.Oppo_LevelUpSVGA_EventArgs
import com.teldafen.mobile.oppo.privilege.info.JoinChannelSVGAInfo
import com.teldafen.mobile.oppo.privilege.info.LevelChangeSVGAInfo
import com.teldafen.mobile.oppo.privilege.info.UserPrivilegeBean
import com.teldafen.mobile.oppo.privilege.info.UserPrivilegeInfo
import com.teldafen.mobile.oppo.privilege.utils.UserPrivilegeUtil
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.android.sniper.api.event.EventBinder
import com.yy.ent.mobile.oppo.danmu.domain.pb.nano.Danmu.DanmuBroadcast
import com.yy.ent.mobile.oppo.danmu.domain.pb.nano.Danmu.DanmuColorSettingReq
import com.yy.ent.mobile.oppo.danmu.domain.pb.nano.Danmu.DanmuColorSettingResp
import com.yy.ent.mobile.oppo.danmu.domain.pb.nano.Danmu.SendDanmuReq
import com.yy.ent.mobile.oppo.danmu.domain.pb.nano.Danmu.SendDanmuResp
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.bizmodel.login.LoginUtil.isLogined
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.replugin.ApiBridge
import com.yy.mobile.util.FP
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase.getChannelLinkCore
import com.yymobile.core.ICoreManagerBase.getCore
import com.yymobile.core.ICoreManagerBase.getEntCore
import com.yymobile.core.ICoreManagerBase.getUserCore
import com.yymobile.core.channel.ChannelState
import com.yymobile.core.user.IUserCore
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import org.json.JSONObject

/**
 * @function 用户特权相关逻辑
 */
@DartsRegister(dependent = IUserPrivilegeCore::class, lazyLoad = false)
class UserPrivilegeCoreImpl : IUserPrivilegeCore {

    /**
     * Used as the log tag for every MLog call in this class.
     */
    companion object {
        const val TAG = "UserPrivilegeCoreImpl"
    }


    //core
    private var mPrivilegeInfo: UserPrivilegeInfo? = null
    /**
     * Emits only after a query returns code 0 and beanToInfo gives a non-null info, and replays
     * the last one to each new subscriber.
     */
    private var mBehavior = BehaviorSubject.create<UserPrivilegeInfo>()

    //弹幕配置
    private var mDanmuColorSettingResp: DanmuColorSettingResp? = null
    /**
     * Gets every response from initDanmuColorConfig, so it emits once at startup and again after
     * each channel join.
     */
    private var mDanmuSettingBehavior = BehaviorSubject.create<DanmuColorSettingResp>()

    //queryFunction
    private var mPrivilegeBean: UserPrivilegeBean? = null

    /**
     * Arrival infos received while privilegeComponentIsInit is false. userJoinChannelCacheQueue
     * returns this same list, so callers read and change it directly.
     */
    private val joinChannelCacheList = ArrayList<JoinChannelSVGAInfo>()
    /**
     * Decides how userArrivalBroadcast is handled: true posts the event at once, false adds it to
     * joinChannelCacheList.
     */
    private var privilegeComponentIsInit = false

    //userPrivilegeCoreImplSniperEventBinder
    private var mEventBinder: EventBinder<UserPrivilegeCoreImpl>? = null

    //初始化
    init {
        // Runs before the broadcast subscriptions that use these protocol classes are set up.
        UserPrivilegeProtocol.registerProtocols()
        initRxBusBroadcast()
        initDanmuColorConfig()

        //已在频道中且已登录时主动查询一次用户特权信息
        val channelCore = getChannelLinkCore()
        // Covers a channel that was joined before this object existed. The query passes false, so
        // no entrance notice is requested.
        val isInChannel = channelCore.channelState == ChannelState.In_Channel

        if (isInChannel && isLogined()) {
            queryUserPrivilegeInfo(false)
        }

        if (mEventBinder == null) {
            mEventBinder = `UserPrivilegeCoreImpl$$EventBinder`()
        }
        // bindEvent subscribes onJoinChannelSuccess and onLeaveChannelSuccess to RxBus, and it
        // acts only on its first call.
        mEventBinder!!.bindEvent(this)
    }

    /**
     * Null until a query returns code 0. After that it holds whatever beanToInfo last returned,
     * and each later query, including the one after a level change, replaces it.
     */
    override fun getUserPrivilegeInfo(): UserPrivilegeInfo? {
        return mPrivilegeInfo
    }

    override fun getDanmuSettingRsp(): DanmuColorSettingResp? {
        return mDanmuColorSettingResp
    }

    override fun subscribeUserPrivilegeInfo(): BehaviorSubject<UserPrivilegeInfo> {
        return mBehavior
    }

    override fun subscribeDanmuColorSetting(): BehaviorSubject<DanmuColorSettingResp> {
        return mDanmuSettingBehavior
    }

    /**
     * On each join the danmu colour setting is fetched again, even when logged out. Privileges are
     * then queried with the entrance notice enabled, but only if logged in.
     */
    @BusEvent
    fun onJoinChannelSuccess(evt: IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
        MLog.info(TAG, "onJoinChannelSuccess=$evt")
        initDanmuColorConfig()
        if (!isLogined()) {
            MLog.info(TAG, "not login.")
            return
        }
        queryUserPrivilegeInfo(true)
    }

    /**
     * Arrivals cached for the channel just left are dropped.
     */
    @BusEvent
    fun onLeaveChannelSuccess(evt: IChannelLinkClient_leaveCurrentChannel_EventArgs) {
        //离开频道时清除进场缓存队列
        joinChannelCacheList.clear()
    }

    /**
     * 获得默认颜色配置
     * 1.进入频道执行
     */
    @SuppressLint("CheckResult")
    fun initDanmuColorConfig() {
        // The request carries no fields. The response is observed on the main thread, so the two
        // danmu fields are written only there. On error the failure is only logged and the last
        // stored response stays.
        val req = DanmuColorSettingReq()
        getEntCore().sendAsFlowable(DanmuColorSettingResp::class.java, req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                MLog.info(TAG, "initDanmuColorConfig response: $it")
                //保存响应数据
                mDanmuColorSettingResp = it
                //发布消息
                mDanmuSettingBehavior.onNext(it)
            }, RxUtils.errorConsumer(TAG, "initDanmuColorConfig error, see error below"))
    }

    /**
     * 获取用户等级并且直接弹出进场动画
     */
    override fun requestUserPrivilege(userPrivilegeInfo: UserPrivilegeInfo) {
        // Stops early unless logged in and canEntranceNotify is set. If the bridge API is missing,
        // it only writes a log line.
        MLog.info(TAG, "requestUserPrivilege execute.")
        if (!isLogined()) {
            MLog.error(TAG, "not login.")
            return
        }
        if (!userPrivilegeInfo.canEntranceNotify) {
            MLog.error(TAG, "canEntranceNotify is false.")
            return
        }
        //只做了登陆情况下的入场动画
        val action = ApiBridge.getApi(YY2OPUserPrivilegeAction::class.java)
        if (action != null) {
            // Every value is sent as a string. For example, level 3 becomes "3", and a missing
            // cached nickname becomes "". The callback only logs the outcome.
            val params = LinkedHashMap<String, String>()
            val channelInfo = getChannelLinkCore().currentChannelInfo
            val nickName = getUserCore().cacheLoginUserInfo?.nickName ?: ""
            // userId is the union open id, not the uid that the danmu handler compares against.
            params["userId"] = "${LoginUtil.getUnionOpenId()}"
            params["grade"] = "${userPrivilegeInfo.level}"
            params["nickName"] = nickName
            params["sid"] = "${channelInfo.topSid}"
            params["ssid"] = "${channelInfo.subSid}"
            MLog.info(TAG, "params=$params")
            action.requestUserPrivilege(params, object : IUserPrivilegeCallback {
                override fun onSuccess(data: String?) {
                    MLog.info(TAG, "requestUserPrivilege onSuccess $data")
                }

                override fun onFail(error: String?) {
                    MLog.info(TAG, "requestUserPrivilege onFail $error")
                }
            })
        } else {
            MLog.info(TAG, "requestUserPrivilege action empty!")
        }
    }

    /**
     * 查询用户的oppo特权信息
     */
    private fun queryUserPrivilegeInfo(canEntranceNotify: Boolean) {
        // The result arrives later through the callback. Empty data is ignored without a log line,
        // and any exception thrown while parsing, converting or notifying is caught and logged.
        val action = ApiBridge.getApi(YY2OPUserPrivilegeAction::class.java)
        if (action != null) {
            MLog.info(TAG, "queryUserPrivilegeInfo")
            action.queryUserInfo(object : IUserPrivilegeCallback {
                override fun onSuccess(data: String?) {
                    MLog.info(TAG, "queryUserPrivilegeInfo onSuccess $data")
                    if (!FP.empty(data)) {
                        try {
                            val gson = Gson()
                            mPrivilegeBean = gson.fromJson(data, UserPrivilegeBean::class.java)
                            // Only code 0 is accepted. Any other code, or a null result from
                            // fromJson, is logged and leaves mPrivilegeInfo as it was.
                            if (mPrivilegeBean != null && mPrivilegeBean!!.code == 0) {
                                //转换用户信息
                                mPrivilegeInfo = UserPrivilegeUtil.beanToInfo(mPrivilegeBean!!)
                                if (mPrivilegeInfo != null) {
                                    // Subscribers get the new info before the entrance request, so
                                    // they see it even when that request is skipped.
                                    mBehavior.onNext(mPrivilegeInfo!!)
                                    //请求进入频道通知
                                    if (canEntranceNotify) {
                                        // requestUserPrivilege checks login again, and checks the
                                        // converted info's canEntranceNotify.
                                        requestUserPrivilege(mPrivilegeInfo!!)
                                    }
                                } else {
                                    MLog.info(TAG, "queryUserPrivilegeInfo mPrivilegeInfo empty")
                                }

                            } else {
                                MLog.info(TAG, "mPrivilegeBean mPrivilegeInfo empty")
                            }

                        } catch (ex: Throwable) {
                            MLog.error(TAG, "parse json ${ex.message}")
                        }
                    }
                }

                override fun onFail(error: String?) {
                    MLog.info(TAG, "queryUserPrivilegeInfo onFail $error")
                }
            })
        } else {
            MLog.info(TAG, "queryUserPrivilegeInfo action empty!")
        }
    }

    /**
     * 弹幕发送
     * 1.sendDanmuReq 弹幕信息
     */
    override fun sendBarrage(color: String, message: String): Flowable<SendDanmuResp> {
        // No subscribeOn or observeOn is applied here, so the caller decides the threads.
        val sendDanmuReq = SendDanmuReq()
        sendDanmuReq.msg = message
        sendDanmuReq.color = color
        // Like requestUserPrivilege, a missing cached login user gives an empty nickname.
        sendDanmuReq.nickName = getCore(IUserCore::class.java).cacheLoginUserInfo?.nickName ?: ""
        MLog.info(TAG, "sendBarrage: nickName=${sendDanmuReq.nickName},color=${sendDanmuReq.color},msg=${sendDanmuReq.msg}")
        return getEntCore().sendAsFlowable(SendDanmuResp::class.java, sendDanmuReq)
    }

    @SuppressLint("CheckResult")
    private fun initRxBusBroadcast() {
        val entCore = getEntCore()
        //注册oppo 用户信息通知广播
        entCore.registerBroadcast(OppoUserNotifyBroadcast::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                MLog.info(TAG, "OppoUserNotifyBroadcast][success]$it")
                oppoUserNotifyBroadcastParser(it.message)
            }, Consumer<Throwable> { MLog.error(TAG, "OppoUserNotifyBroadcast][fail]:$it") })
        //注册oppo 用户只推送信息通知广播
        entCore.registerBroadcast(OppoUserOnlyNotifyBroadcast::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                MLog.info(TAG, "OppoUserNotifyBroadcast][success]$it")
                oppoUserNotifyBroadcastParser(it.message)
            }, Consumer<Throwable> { MLog.error(TAG, "OppoUserOnlyNotifyBroadcast][fail]:$it") })
        //注册core弹幕广播
        entCore.registerBroadcast(DanmuBroadcast::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { danmuBroadcast ->
                MLog.info(TAG, "DanmuBroadcast][success]->$danmuBroadcast")
                // The name and border colours are fixed. Only the label text and message colours
                // come from the broadcast.
                val nameColor = Color.parseColor("#FFD557")
                val labelBorderColor = Color.parseColor("#80000000")
                // parseColorSafe falls back to Color.WHITE, which is 0xFFFFFFFF, opaque white.
                val labelTextColor = UserPrivilegeUtil.parseColorSafe(danmuBroadcast.background, Color.WHITE)
                val messageColor = UserPrivilegeUtil.parseColorSafe(danmuBroadcast.color, Color.WHITE)
                // The event is flagged as sent by this user only when the broadcast uid equals
                // LoginUtil.getUid().
                val sendByMyself = danmuBroadcast.uid == LoginUtil.getUid()
                MLog.info(TAG, "sendByMyself=$sendByMyself")
                // Arguments are positional: nick, name colour, level, label text colour, message,
                // message colour, border colour, own-send flag.
                RxBus.getDefault().post(Oppo_DanMu_EventArgs(
                    danmuBroadcast.nick, nameColor, danmuBroadcast.level, labelTextColor, danmuBroadcast.msg, messageColor, labelBorderColor, sendByMyself
                ))
            }, Consumer<Throwable> { MLog.error(TAG, "DanmuBroadcast][fail]:$it") })
    }

    /**
     * Expects an outer object whose string fields are type and content, with content itself a JSON
     * string, for example type "levelChange" with content holding level, nickName and userId. A
     * missing key or wrong type throws JSONException, which is caught below, so the whole message
     * is dropped. Unknown types are ignored.
     */
    private fun oppoUserNotifyBroadcastParser(json: String) {
        try {
            val meaasge = JSONObject(json)
            val content = meaasge.getString("content")
            when (meaasge.getString("type")) {
                "userArrivalBroadcast" -> {
                    val jcJson = JSONObject(content)
                    val jcInfo = JoinChannelSVGAInfo().apply {
                        this.sid = jcJson.getLong("sid")
                        this.ssid = jcJson.getLong("ssid")
                        this.level = jcJson.getInt("level")
                        this.nickName = jcJson.getString("nickName")
                        this.userId = jcJson.getString("userId")
                    }
                    // Exactly one of these two branches runs: post when the component is ready,
                    // otherwise cache.
                    if (privilegeComponentIsInit)
                        RxBus.getDefault().post(Oppo_JoinChannelSVGA_EventArgs(jcInfo))
                    if (!privilegeComponentIsInit) {
                        MLog.info(TAG, "userArrivalBroadcast put cache")
                        //加入队列缓存起来
                        joinChannelCacheList.add(jcInfo)
                    }
                }
                "levelChange" -> {
                    val jcJson = JSONObject(content)
                    val lcInfo = LevelChangeSVGAInfo().apply {
                        this.level = jcJson.getInt("level")
                        this.nickName = jcJson.getString("nickName")
                        this.userId = jcJson.getString("userId")
                    }
                    //如果等级变更则重新查询用户相关的信息
                    queryUserPrivilegeInfo(false)
                    // Posted right away, before the asynchronous re-query above returns, so
                    // listeners may still read the old info from getUserPrivilegeInfo.
                    RxBus.getDefault().post(Oppo_LevelUpSVGA_EventArgs(lcInfo))
                }
            }
        } catch (ex: Exception) {
            MLog.error(TAG, "[xyz][vivoUserNotifyBroadcastParser]$ex")
        }

    }

    /**
     * Stores the flag as given. Setting it to true does not post the cached arrivals, which stay
     * in the list until read or cleared.
     */
    override fun isUserPrivilegeComponentIsInit(isInit: Boolean) {
        if (isInit) privilegeComponentIsInit = true else privilegeComponentIsInit = false
    }

    override fun userJoinChannelCacheQueue(): MutableList<JoinChannelSVGAInfo> {
        return joinChannelCacheList
    }

    /**
     * Empties the same list that userJoinChannelCacheQueue hands out.
     */
    override fun clearJoinChannleCacheQueue() {
        if (joinChannelCacheList.isNotEmpty()) {
            joinChannelCacheList.clear()
        }
    }
}
