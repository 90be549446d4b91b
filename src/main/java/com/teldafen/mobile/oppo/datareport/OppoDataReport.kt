/*
 * Builds analytics events for live rooms and replays and hands each one, as an event tag, event id
 * and string map, to whichever YY2OPDataReportAction ApiBridge returns, logging the attempt. Live
 * events build their track string fresh on every call from an anchor id and the cached video tag.
 * Replay events share one map that genReplayCommonParams fills. The replay report methods then add
 * anchorName to that map, and replay start also overwrites totalTime, before sending the map's
 * string form. genReplayCommonParams should therefore run before the replay methods for each
 * replay.
 */
package com.teldafen.mobile.oppo.datareport

import com.teldafen.mobile.oppo.api.YY2OPDataReportAction
import com.teldafen.mobile.oppo.core.live.OppoVideoInfoMgr
import com.yy.mobile.replugin.ApiBridge
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase

object OppoDataReport {

    private const val TAG = "OppoDataReport"

    private const val LIVE_EVENT_TAG = "10052"      // 直播通用事件
    private const val REPLAY_EVENT_TAG = "10053"    // 回放通用事件
    /**
     * The value under this key is always a map rendered with toString, not a nested structure, so
     * the receiver gets text like "{anchorID=1, liveLabel=x}".
     */
    private const val TRACK_PARAM = "trackParam"

    /**
     * When ApiBridge returns no implementation, the event is only logged as an error and then
     * discarded, with no queueing or retry.
     */
    private fun report(eventTag: String, eventId: String, params: Map<String, String> = HashMap()) {
        MLog.info(TAG, "eventTag = $eventTag, eventId = $eventId, params = $params")
        ApiBridge.getApi(YY2OPDataReportAction::class.java)?.let {
            MLog.info(TAG, "Call oppo data report function.")
            it.report(eventTag, eventId, params)
        } ?: MLog.error(TAG, "The interface YY2OPDataReportAction has not been implemented.")
    }


    //================ 直播相关 =======================//

    /**
     * 直播间通用参数。
     * @param anchorId : 为0时取当前频道的开启方的uid。
     */
    private fun genLiveCommonParams(anchorId: Long = 0L): String {
        // An anchorId of 0 falls back to the current channel owner, and a missing cached video
        // info gives an empty liveLabel. For example, owner 555 with no info gives anchorID "555"
        // and liveLabel "". Key order in the string follows HashMap iteration.
        return hashMapOf(
            "anchorID" to if (anchorId == 0L) ICoreManagerBase.getChannelLinkCore().channelOwUid.toString() else anchorId.toString(),
            "liveLabel" to OppoVideoInfoMgr.getCacheCurrentInfo()?.tag.orEmpty()
        ).toString()
    }

    /**
     * [频道左右滑动]
     */
    fun reportOnSlideChannel() {
        report(LIVE_EVENT_TAG, "20185021", hashMapOf(
            TRACK_PARAM to genLiveCommonParams()
        ))
    }

    /**
     * [进入频道]
     */
    fun reportOnJoinChannel(anchorId: Long) {
        // Only the join event passes a real anchorId, and every other live event passes 0 and so
        // reports the current channel owner.
        report(LIVE_EVENT_TAG,  "20185022", hashMapOf(
            "join_time" to System.currentTimeMillis().toString(),
            TRACK_PARAM to genLiveCommonParams(anchorId)
        ))
    }

    /**
     * [退出频道]
     */
    fun reportOnLeaveChannel() {
        report(LIVE_EVENT_TAG, "20185025", hashMapOf(
            "leave_time" to System.currentTimeMillis().toString(),
            TRACK_PARAM to genLiveCommonParams()
        ))
    }

    /**
     * [用户订阅]
     */
    fun reportOnSubscribe() {
        report(LIVE_EVENT_TAG, "20185026", hashMapOf(
            TRACK_PARAM to genLiveCommonParams()
        ))
    }

    /**
     * [用户退订]
     */
    fun reportOnUnsubscribe() {
        report(LIVE_EVENT_TAG, "20185027", hashMapOf(
            TRACK_PARAM to genLiveCommonParams()
        ))
    }

    /**
     * [用户发送公屏消息]
     */
    fun reportOnSendPublicChat() {
        report(LIVE_EVENT_TAG, "20185028", hashMapOf(
            TRACK_PARAM to genLiveCommonParams()
        ))
    }

    /**
     * [送礼物]
     * @param giftType      礼物类型
     * @param giftNumber    礼物个数
     * @param price         礼物价格
     * @param isCombo       是否连击
     */
    fun reportSendGift(giftType: Int, giftNumber: Int, price: Int, isCombo: Boolean) {
        // price goes out as giftAmount exactly as given and is not multiplied by giftNumber.
        report(LIVE_EVENT_TAG, "20185029", hashMapOf(
            "giftType" to giftType.toString(),
            "giftNum" to giftNumber.toString(),
            "giftAmount" to price.toString(),
            "isCombo" to isCombo.toString(),
            TRACK_PARAM to genLiveCommonParams()
        ))
    }


    //================ 回放相关 =======================//

    /**
     * [以下上报统一拼接到TRACK_PARAM]
     * 回放通用参数。
     */
    private val replayCommonParams = LinkedHashMap<String, String>()

    /**
     * @param replayData: 回放数据。
     */
    fun genReplayCommonParams(replayData: Map<String, String>) {
        // Clearing first drops every key from the previous replay, including anchorName.
        // LinkedHashMap keeps the insertion order below in the sent string.
        replayCommonParams.clear()
        // uid, t_begin and t_end all go through parseLong, so missing or non-numeric values become
        // 0. For example, t_begin "100" and t_end "160" give totalTime "60000".
        val uid = parseLong(replayData["uid"])
        replayCommonParams["docID"] = replayData["live_id"] ?: ""
        replayCommonParams["category"] = "Playback"
        replayCommonParams["title"] = replayData["title"] ?: ""
        // 视频总时长，单位毫秒
        replayCommonParams["totalTime"] = ((parseLong(replayData["t_end"]) - parseLong(replayData["t_begin"])) * 1000).toString()
        replayCommonParams["anchorID"] = uid.toString()
        replayCommonParams["videoUrl"] = replayData["video_url"] ?: ""
    }

    /** 返回优先级为 reserve1 -> 昵称 -> "OPPO用户" */
    private fun getUserName(uid: Long): String {
        // Uses only the cached user lookup, and falls back to the default name when that lookup
        // returns null.
        return ICoreManagerBase.getUserCore().getCacheUserInfoByUid(uid)?.let {
            it.reserve1?.takeIf { it.isNotEmpty() } ?: it.nickName
        } ?: "OPPO用户"
    }

    /**
     * Null, empty, non-numeric or out-of-range text all yield 0.
     */
    private fun parseLong(time: String?) = time?.toLongOrNull() ?: 0L

    /**
     * [回放播放]
     * @param realLength : 精准长度
     */
    fun reportOnReplayStart(realLength: Int) {
        // 用实际长度覆盖总时长
        replayCommonParams["totalTime"] = realLength.toString()

        // The totalTime set above stays in the shared map, so later progress and error events also
        // carry realLength instead of the computed span.
        replayCommonParams["anchorName"] = replayName
        // The map is turned into a string here, so later changes to replayCommonParams do not
        // alter this event.
        report(REPLAY_EVENT_TAG, "20185031", hashMapOf(
            "screenStatus" to "portrait",   // 播放器状态：竖屏
            TRACK_PARAM to replayCommonParams.toString()
        ))
    }

    /**
     * [拖拽进度]
     */
    fun reportOnChangeProgress(before: Long, after: Long) {
        // replayName re-reads anchorID on every call. Without genReplayCommonParams, that key is
        // absent and the lookup uses uid 0.
        replayCommonParams["anchorName"] = replayName
        report(REPLAY_EVENT_TAG, "20185154", hashMapOf(
            "startPos" to before.toString(),
            "endPos" to after.toString(),
            TRACK_PARAM to replayCommonParams.toString()
        ))
    }

    /**
     * [回放出错]
     */
    fun reportOnReplayError(errorPos: Long, errorWhat: Int, errorExtra: String) {
        // The error event reuses whatever totalTime and anchor data the last start or generate
        // call left in the map.
        replayCommonParams["anchorName"] = replayName
        report(REPLAY_EVENT_TAG, "20185033", hashMapOf(
            "errorPos" to errorPos.toString(),          // 播放位置
            "errorWhat" to errorWhat.toString(),        // 出错类型
            "errorExtra" to errorExtra,                 // 错误附加信息
            TRACK_PARAM to replayCommonParams.toString()
        ))
    }

    // 回放上报共用的主播名
    private val replayName
        get() = getUserName(parseLong(replayCommonParams["anchorID"]))
}
