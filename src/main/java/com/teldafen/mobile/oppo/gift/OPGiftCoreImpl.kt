/*
 * Builds gift requests for the current channel, sends them, and appends gift text lines to the
 * channel's message list. Each send path checks login first and fills the request's detailInfo map
 * with sender, channel, medal, device and gift config data. It then waits for wrapSendGiftArgs to
 * get a union access token and merge token fields, and calls sendEntRequest on the main thread.
 * sendGiftWithResult follows the same path as a cold Flowable that reports whether the response
 * result was 0. The send methods also write the inherited last* fields and freeGift to record what
 * was sent.
 */
package com.teldafen.mobile.oppo.gift

import android.annotation.SuppressLint
import android.text.TextUtils

import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.api.YY2OPBussinessSourceAction
import com.teldafen.mobile.oppo.api.YY2OPTeesMode
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.plugin.main.events.IGiftUIListener_onHideImmediately_EventArgs
import com.yy.mobile.replugin.ApiBridge
import com.yy.mobile.ui.utils.SingleToastUtil
import com.yy.mobile.util.AppMetaDataUtil
import com.yy.mobile.util.FP
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.TelephonyUtils
import com.yy.mobile.util.VersionUtil
import com.yy.mobile.util.javascript.ResultData
import com.yy.mobile.util.javascript.apiModule.IApiModule
import com.yy.mobile.util.json.JsonParser
import com.yy.mobile.util.log.MLog
import com.yy.mobile.yyprotocol.core.Uint32
import com.yymobile.core.CoreFactory
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.basechannel.IChannelLinkCore
import com.yymobile.core.channel.revenue.IChannelRevenueCore
import com.yymobile.core.gift.GiftChannelMessage
import com.yymobile.core.gift.GiftConfigParser
import com.yymobile.core.gift.GiftCoreImpl
import com.yymobile.core.gift.GiftProtocol
import com.yymobile.core.gift.IGiftCore
import com.yymobile.core.gift.SendGiftCallbackContainer
import com.yymobile.core.medal.MedalCenter
import com.yymobile.core.medal.PenetrateInfoEntry
import com.yymobile.core.mobilelive.MobileLiveUriProvider
import com.yymobile.core.user.IUserCore

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import org.json.JSONException

@DartsRegister(dependent = IGiftCore::class)
class OPGiftCoreImpl : GiftCoreImpl() {

    /**
     * 送礼
     *
     * @param type        礼物类型ID
     * @param toUid       接受送礼的人UID
     * @param amount      送礼数量
     * @param extend      附加信息
     */
    @SuppressLint("CheckResult")
    override fun sendGift(type: Int, toUid: Long, amount: Int, group: Int, extend: MutableMap<String, String>) {
        // Checking login first shows a toast and returns before any request is built or any last*
        // field changes.
        if (!LoginUtil.isLogined()) {
            SingleToastUtil.showToast("登录已失效")
            return
        }
        // When checkNeedShowDialog reports true, nothing is sent and no state is touched.
        if (checkNeedShowDialog()) return
        var price = 0
        var isBig = false
        var headUrl = ""
        // Only a PaidGiftConfigItem supplies price and isBig. Any other config, or none, leaves
        // price 0 and isBig false, so "Y_Price" becomes "0" and "isbiggift" is never set.
        val giftItem = GiftConfigParser.getInstance().getGiftConfigItemByType(type)
        if (giftItem is GiftConfigParser.PaidGiftConfigItem) {
            price = giftItem.price
            isBig = giftItem.isBig
        }
        val reqInfo = GiftProtocol.PSendGiftReq()
        reqInfo.type = Uint32(type)
        reqInfo.num = Uint32(amount)
        reqInfo.fromId = Uint32(LoginUtil.getUid())
        reqInfo.toId = Uint32(toUid)
        val channelLinkCore = ICoreManagerBase.getChannelLinkCore()
        val subSid: Long = channelLinkCore.currentChannelInfo.subSid
        var channelId: Long = subSid
        // A subSid of 0 falls back to the top channel. For example, subSid 0 and topSid 12345 give
        // channelId 12345, while subSid 678 gives 678.
        if (channelId == 0L) {
            channelId = ICoreManagerBase.getChannelLinkCore().currentChannelInfo.topSid
        }
        reqInfo.channelId = Uint32(channelId)
        val userCore = ICoreManagerBase.getCore(IUserCore::class.java)
        // Without a cached user info, the account name is the sender name and headUrl stays empty.
        // With one, the nickname is used and the 100x100 icon URL is passed through
        // getFriendHeadUrl together with iconIndex.
        if (userCore.getCacheLoginUserInfo() == null) {
            reqInfo.fromName = LoginUtil.getAccountName()
        } else {
            reqInfo.fromName = userCore.cacheLoginUserInfo.nickName
            headUrl = userCore.cacheLoginUserInfo.iconUrl_100_100
            val iconIndex: Int = userCore.cacheLoginUserInfo.iconIndex
            headUrl = getFriendHeadUrl(headUrl, iconIndex)
        }
        reqInfo.toName = "首麦主播"
        reqInfo.detailInfo["2"] = "mobile"
        reqInfo.detailInfo["giftSource"] = "android"
        reqInfo.detailInfo["headUrl"] = headUrl
        // Medal entries from the revenue core go in after the fixed keys above, so any key they
        // share with those keys replaces it.
        val channelRevenueCore = CoreFactory.getCore(IChannelRevenueCore::class.java)
        reqInfo.detailInfo.putAll(channelRevenueCore.medalInfo)
        // The combo group is sent as text: group 3 becomes "3".
        reqInfo.detailInfo[GiftProtocol.MULTI_COMBO_FLAG] = "$group"
        reqInfo.detailInfo["Y_Price"] = "$price"
        val giftConfigParser = GiftConfigParser.getInstance()
        if (giftConfigParser.isArGift(type)) {
            reqInfo.detailInfo["isargift"] = "1"
        }
        MedalCenter.getInstance().penetrateInfoIncludeActMedal(reqInfo.detailInfo)

        // Device MAC, IMEI, the channel id from app metadata and the version name without its
        // snapshot suffix are all read from the app context and added as plain detailInfo entries.
        val mac = TelephonyUtils.getMac(BasicConfig.getInstance().getAppContext())
        val imei = TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext())
        val source = AppMetaDataUtil.getChannelID(BasicConfig.getInstance().getAppContext())
        val localVer = VersionUtil.getLocalVer(BasicConfig.getInstance().getAppContext())
        val version = localVer.getVersionNameWithoutSnapshot()
        reqInfo.detailInfo["mac"] = mac
        reqInfo.detailInfo["imei"] = imei
        reqInfo.detailInfo["channelSource"] = source
        reqInfo.detailInfo["yyversion"] = version

        if (isBig) {
            reqInfo.detailInfo["isbiggift"] = "1"
        }

        // sugg_token is added only when the channel link core has extendInfo and a non-null
        // reToken. If either is missing, the key is left out.
        if(ICoreManagerBase.getChannelLinkCore().extendInfo != null){
            val channelLinkCore = ICoreManagerBase.getCore(IChannelLinkCore::class.java)
            val reToken = channelLinkCore.reToken
            if (reToken != null){
                reqInfo.detailInfo["sugg_token"] = reToken
            }
        }

        ifAddGameTempateExtends(reqInfo.detailInfo)
        val topSid = ICoreManagerBase.getChannelLinkCore().currentChannelInfo.topSid
        // The reporter receives the raw subSid, which may be 0, and not the fallback channelId
        // computed above.
        sendYY2MIStatisticReporter(toUid, topSid, subSid, type, amount)
        // Caller entries from extend are merged after every key above, so they can override
        // headUrl, Y_Price, device fields and the rest. The token fields merged later in the
        // subscriber override extend in turn.
        reqInfo.detailInfo.putAll(extend)
        MLog.info(TAG, "sendGift1 type=$type")
        // The request is sent only once the token step succeeds, and the send runs on the main
        // thread after this method has returned.
        wrapSendGiftArgs().observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Map<String, String>> { args ->
                    reqInfo.detailInfo.putAll(args)
                    sendEntRequest(reqInfo)
                }, Consumer<Throwable> { error ->
                    MLog.info(TAG, "sendGift error=$error")
                    // On failure, a JS callback registered under extend's "callbackKey" gets a
                    // ResultData with code -1 and the error message, as JSON wrapped in single
                    // quotes. Its entry is then removed, so the callback fires at most once from
                    // here.
                    val callbackKey = extend["callbackKey"]
                    if (!TextUtils.isEmpty(callbackKey)) {
                        var jsCallback: IApiModule.IJSCallback? = SendGiftCallbackContainer.mSendGiftCallbackContainer[callbackKey]
                        try {
                            val result = ResultData()
                            result.code = -1
                            result.msg = error.message.toString()
                            jsCallback?.invokeCallback("\'" + JsonParser.toJson(result) + "\'")
                            SendGiftCallbackContainer.mSendGiftCallbackContainer.remove(callbackKey)
                            MLog.debug(TAG, "sendGift error callback==" + error.message)
                        } catch (e: JSONException) {
                        }

                    }
                })
        // The keys from wrapSendGiftArgs never include isGlobalGift, so this check sees only
        // extend or the steps above. A global gift posts the hide-immediately event and leaves
        // lastType as it was. Any other gift records its type.
        if (StringUtils.equal("1", reqInfo.detailInfo["isGlobalGift"])) {
            RxBus.getDefault().post(IGiftUIListener_onHideImmediately_EventArgs())
        } else {
            lastType = type
        }

        lastToUid = toUid
        lastAmount = amount
        lastGroup = group
        freeGift = false
    }

    /**
     * 送礼
     *
     * @param type   礼物类型ID
     * @param toUid  接受送礼的人UID
     * @param amount 送礼数量
     */
    @SuppressLint("CheckResult")
    override fun sendGift(type: Int, toUid: Long, amount: Int, group: Int) {
        // Login is checked before the request is built by getGiftReq.
        if (!LoginUtil.isLogined()) {
            SingleToastUtil.showToast("登录已失效")
            return
        }
        val reqInfo = getGiftReq(type, toUid, amount, group)
        MLog.info(TAG, "sendGift type=$type")
        // Errors, including an empty token or tees mode, are only logged here. No caller callback
        // is invoked.
        wrapSendGiftArgs().observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Map<String, String>> { args ->
                    reqInfo.detailInfo.putAll(args)
                    MLog.info(TAG, "huiping, sendGift(from giftComponent--):$reqInfo")
                    sendEntRequest(reqInfo)
                }, Consumer<Throwable> { error ->
                    MLog.info(TAG, "sendGift error=$error")
                })

        // Unlike the overload taking extend, this path also clears sendGiftExtendInfo. The last*
        // fields are set right away, before the token step finishes.
        lastType = type
        lastToUid = toUid
        lastAmount = amount
        lastGroup = group
        sendGiftExtendInfo = null
        freeGift = false
    }

    /**
     * 送免费礼物
     *
     * @param type   礼物类型ID
     * @param uid    接受送礼的人UID
     * @param amount 送礼数量
     */
    @SuppressLint("CheckResult")
    override fun sendFreeGift(type: Int, uid: Long, amount: Int, detailInfo: MutableMap<String, String>?) {
        if (!LoginUtil.isLogined()) {
            SingleToastUtil.showToast("登录已失效")
            return
        }
        if (checkNeedShowDialog()) return
        val reqInfo = GiftProtocol.PSendFreeGiftReq()
        // A caller map, when given, is the starting detailInfo. Every key written below replaces a
        // caller entry of the same name.
        if(detailInfo != null){
            reqInfo.detailInfo = detailInfo
        }
        val myUid: Long = LoginUtil.getUid()
        reqInfo.type = Uint32(type)
        reqInfo.num = Uint32(amount)
        reqInfo.fromId = Uint32(myUid)
        reqInfo.toId = Uint32(uid)
        val channelInfoCore = ICoreManagerBase.getChannelLinkCore()
        // Same channel fallback as sendGift: a subSid of 0 is replaced by topSid.
        var channelId = channelInfoCore.currentChannelInfo.subSid
        if (channelId == 0L) {
            channelId = ICoreManagerBase.getChannelLinkCore().currentChannelInfo.topSid
        }
        reqInfo.channelId = Uint32(channelId)
        val userCore = ICoreManagerBase.getCore(IUserCore::class.java)
        var headUrl = ""
        if (userCore.getCacheLoginUserInfo() == null) {
            reqInfo.fromName = LoginUtil.getAccountName()
        } else {
            reqInfo.fromName = userCore.cacheLoginUserInfo.nickName
            headUrl = userCore.cacheLoginUserInfo.iconUrl_100_100
            val iconIndex: Int = userCore.cacheLoginUserInfo.iconIndex
            headUrl = getFriendHeadUrl(headUrl, iconIndex)
        }
        reqInfo.toName = "首麦主播"
        reqInfo.detailInfo["2"] = "mobile"
        reqInfo.detailInfo["giftSource"] = "android"
        reqInfo.detailInfo["headUrl"] = headUrl
        val channelRevenueCore = CoreFactory.getCore(IChannelRevenueCore::class.java)
        reqInfo.detailInfo.putAll(channelRevenueCore.getMedalInfo())

        val localVer = VersionUtil.getLocalVer(BasicConfig.getInstance().getAppContext())
        val version = localVer.getVersionNameWithoutSnapshot()
        reqInfo.detailInfo["yyversion"] = version
        // The flag is the string "true", taken from Boolean.TRUE.toString().
        reqInfo.detailInfo["isUseNewPacketInfo"] = java.lang.Boolean.TRUE.toString()
        MedalCenter.getInstance().penetrateBaseInfo(reqInfo.detailInfo)
        // Free gifts are looked up with getFreeGiftConfigByType, not the paid lookup used by the
        // text methods.
        val itemBase = GiftConfigParser.getInstance().getFreeGiftConfigByType(type)
        // Only a PrePaidGiftConfigItem adds combo flag "1", its price, device fields and act medal
        // data. It records the send with lastGroup 1 and freeGift true, but leaves
        // sendGiftExtendInfo as it was.
        if (itemBase is GiftConfigParser.PrePaidGiftConfigItem) {
            reqInfo.detailInfo[GiftProtocol.MULTI_COMBO_FLAG] = "1"
            reqInfo.detailInfo["Y_Price"] = "" + itemBase.price
            val mac = TelephonyUtils.getMac(BasicConfig.getInstance().getAppContext())
            val imei = TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext())
            val source = AppMetaDataUtil.getChannelID(BasicConfig.getInstance().getAppContext())
            reqInfo.detailInfo["mac"] = mac
            reqInfo.detailInfo["imei"] = imei
            reqInfo.detailInfo["channelSource"] = source
            MedalCenter.getInstance().addActMedal(reqInfo.detailInfo)
            lastType = type
            lastToUid = uid
            lastAmount = amount
            lastGroup = 1
            freeGift = true
        }

        // A first_charge free gift records the send the same way and also clears
        // sendGiftExtendInfo.
        if (itemBase?.business == GiftConfigParser.FreeGiftConfigItem.Business.first_charge) {
            lastType = type
            lastToUid = uid
            sendGiftExtendInfo = null
            lastAmount = amount
            lastGroup = 1
            freeGift = true
        }

        // && binds tighter than ||, so this holds when either the gift is the GANCUIMIAN_GIFT_ID
        // gift in a game template channel, or openFreeGiftStreamlight is on and the type is not a
        // love-experience gift. For example, with streamlight off, only the first case can enter.
        if (itemBase != null && itemBase.type != null && itemBase.type.toInt() == MobileLiveUriProvider.GANCUIMIAN_GIFT_ID &&
                ICoreManagerBase.getCore(IChannelLinkCore::class.java).isGameTeplate ||
                openFreeGiftStreamlight && !isLoveExperience(type)) {
            lastType = type
            lastToUid = uid
            sendGiftExtendInfo = null
            lastAmount = amount
            lastGroup = 1
            freeGift = true
            // isGlobalGift is set here only when streamlight is off, which means entry came
            // through the GANCUIMIAN game-template case.
            if (!openFreeGiftStreamlight) {
                reqInfo.detailInfo["isGlobalGift"] = "1"
            }
        }
        // A first_send gift is always marked global, whatever the streamlight setting.
        if (itemBase?.business == GiftConfigParser.FreeGiftConfigItem.Business.first_send) {
            reqInfo.detailInfo["isGlobalGift"] = "1"
        }

        if(ICoreManagerBase.getChannelLinkCore().extendInfo != null){
            val channelLinkCore = ICoreManagerBase.getCore(IChannelLinkCore::class.java)
            val reToken = channelLinkCore.reToken
            if (reToken != null){
                reqInfo.detailInfo["sugg_token"] = reToken
            }
        }

        // send_to_ow is added only when isGameTemplateAndInWhiteList reports true.
        if(isGameTemplateAndInWhiteList()){
            reqInfo.detailInfo["send_to_ow"] = "true"
        }

        ICoreManagerBase.getChannelLinkCore().currentChannelInfo
        MLog.info(TAG, "sendFreeGift type=$type")
        // As in sendGift, the token fields are merged last and the request goes out on the main
        // thread. Errors are only logged.
        wrapSendGiftArgs().observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Map<String, String>> { args ->
                    reqInfo.detailInfo.putAll(args)
                    sendEntRequest(reqInfo)
                }, Consumer<Throwable> { error ->
                    MLog.info(TAG, "sendFreeGift error=$error")
                })
    }

    /**
     * 送礼
     *
     * @param type   礼物类型ID
     * @param toUid  接受送礼的人UID
     * @param amount 送礼数量
     */
    override fun sendGiftWithResult(type: Int, toUid: Long, amount: Int, group: Int): Flowable<Boolean> {
        // A logged-out user gets an immediate error Flowable. Otherwise nothing runs until it is
        // subscribed.
        return if (!LoginUtil.isLogined()) {
            Flowable.error(RuntimeException("登录已失效，请重新登录"))
        } else {
            // The request is built and the last* fields are written only after the token step
            // succeeds. A token failure leaves them as they were.
            wrapSendGiftArgs()
                    .map({ args ->
                        val reqInfo = getGiftReq(type, toUid, amount, group)
                        lastType = type
                        lastToUid = toUid
                        lastAmount = amount
                        lastGroup = group
                        sendGiftExtendInfo = null
                        freeGift = false
                        reqInfo.detailInfo.putAll(args)
                        reqInfo
                    })
                    .flatMapPublisher({ sendGiftReq ->
                        MLog.info(TAG, "huiping, sendGiftWithResult:$sendGiftReq")
                        // The response type passed in makes sendEntRequest yield a PSendGiftRsp
                        // stream, which is flattened into this Flowable.
                        sendEntRequest(GiftProtocol.PSendGiftRsp::class.java, sendGiftReq)
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .map({ pSendGiftRsp ->
                        MLog.info(TAG, "pSendGiftRsp:$pSendGiftRsp")
                        // onSendGiftRspReceive handles each response on the main thread before the
                        // mapping. A result of 0 emits true, and any other value emits false.
                        onSendGiftRspReceive(pSendGiftRsp)
                        pSendGiftRsp.result.toInt() == 0
                    })
                    .doOnError { error ->
                        MLog.info(TAG, "sendGiftWithResult error=$error")
                    }
        }
    }

    override fun sendFreeGiftText(medalUrl: String?, fromName: String?, fromId: Long,
                                  giftType: Int, num: Int, entry: PenetrateInfoEntry?) {
        // An unknown gift type leaves giftName empty, and the text is still formatted and
        // appended.
        val itemBase = GiftConfigParser.getInstance().getGiftConfigItemByType(giftType)
        var giftName = ""
        if (itemBase != null) {
            giftName = itemBase.name
        }
        var strFmt = ""
        // A phoneType below 2 uses the short format with name and count. Otherwise the format also
        // gets the type id. For example, phoneType 1 with name "Rose" and num 5 formats ("Rose",
        // 5).
        if (BasicConfig.getInstance().phoneType < 2) {
            strFmt = BasicConfig.getInstance().getAppContext().getResources()
                    .getString(R.string.op_str_send_gift_text_format_low, giftName, num)
        } else {
            strFmt = BasicConfig.getInstance().getAppContext().getResources()
                    .getString(R.string.op_str_send_gift_text_format, giftName, giftType, num)
        }
        val msg = GiftChannelMessage(GiftChannelMessage.GiftType.FreeGift, medalUrl)
        msg.giftTypeId = giftType
        msg.giftName = giftName
        msg.nickname = fromName
        msg.uid = fromId
        msg.text = strFmt

        // The entry is handed to MedalCenter along with the message before the message is appended
        // to the channel.
        MedalCenter.getInstance().createMedalEntry(msg, entry)

        ICoreManagerBase.getChannelLinkCore().appendChannelMsg(msg)
    }

    override fun sendPaidGiftText(medalUrl: String?, fromName: String?, fromId: Long, specifyText: String?,
                                  giftType: Int, num: Int, toName: String?, toId: Long,
                                  additional: MutableMap<String, String>?, penetrateInfoEntry: PenetrateInfoEntry?) {
        val itemBase = GiftConfigParser.getInstance().getGiftConfigItemByType(giftType)
        var giftName = ""
        if (itemBase != null) {
            giftName = itemBase.name
        }
        var strFmt = specifyText
        // Same format split as sendFreeGiftText: low-type phones get the name and count only. A
        // non-empty specifyText is shown instead.
        if (BasicConfig.getInstance().phoneType < 2) {
            strFmt = BasicConfig.getInstance().getAppContext().getResources()
                    .getString(R.string.op_str_send_gift_text_format_low, giftName, num)
        } else {
            strFmt = BasicConfig.getInstance().getAppContext().getResources()
                    .getString(R.string.op_str_send_gift_text_format, giftName, giftType, num)
        }
        val msg = GiftChannelMessage(GiftChannelMessage.GiftType.PaidGift, medalUrl)
        msg.giftTypeId = giftType
        msg.giftName = giftName
        msg.nickname = fromName
        msg.uid = fromId
        // A null or empty specifyText falls back to the formatted string computed above.
        msg.text = if (TextUtils.isEmpty(specifyText)) strFmt else specifyText
        msg.toName = toName
        msg.toId = toId
        msg.additional = additional
        MedalCenter.getInstance().createMedalEntry(msg, penetrateInfoEntry)
        // The sender's penetrate entry is also cached by fromId in MedalCenter.
        MedalCenter.getInstance().setTrueLoveMapCache(fromId, penetrateInfoEntry)
        ICoreManagerBase.getChannelLinkCore().appendChannelMsg(msg)
    }

    override fun sendComboGiftText(fromName: String?, fromId: Long, giftType: Int, num: Int,
                                   comboNum: Int, entry: PenetrateInfoEntry?) {
        super.sendComboGiftText(fromName, fromId, giftType, num, comboNum, entry)
    }

    /**
     * Takes the second component of the union token result as the access token, then turns it into
     * the extra request fields. Any error ends the Single.
     */
    private fun wrapSendGiftArgs(): Single<Map<String, String>> = LoginUtil.getUnionToken()
            .flatMap { token ->
                val (_, accessToken) = token
                createSendGiftRequest(accessToken)
            }

    private fun createSendGiftRequest(accessToken: String): Single<Map<String, String>> = Single.create<Map<String, String>> { emitter ->
        if (FP.empty(accessToken)) {
            MLog.info(TAG, "accessToken is empty,openid=${LoginUtil.getUnionOpenId()!!}")
            emitter.onError(Throwable("accessToken is empty"))
            return@create
        }
        // In tees mode, the dialog is shown and the Single fails, so no gift request goes out.
        if (ApiBridge.getApi(YY2OPTeesMode::class.java)?.isTeesModeState == true) {
            ApiBridge.getApi(YY2OPTeesMode::class.java)?.showTeesModeDialog()
            emitter.onError(Throwable("current is teesmode"))
            return@create
        }
        // These four keys are merged into detailInfo last by every send path. An openid or
        // business source that is null becomes an empty string.
        val extendsInfo = mutableMapOf<String, String>()
        extendsInfo["thirdToken"] = accessToken
        extendsInfo["web_app_type"] = revenue.srcType
        extendsInfo["thirdUid"] = LoginUtil.getUnionOpenId() ?: ""
        extendsInfo["504"] = ApiBridge.getApi(YY2OPBussinessSourceAction::class.java)?.opBussinessSource() ?: ""//业务来源标识
        emitter.onSuccess(extendsInfo)
    }

    /**
     *
     * @param isDemo - 是否用于demo app
     */
    companion object {
        const val TAG = "OPGiftCoreImpl"
        const val isDemo = false
    }
}
