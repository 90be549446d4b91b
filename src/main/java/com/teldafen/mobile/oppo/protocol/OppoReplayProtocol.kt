package com.teldafen.mobile.oppo.protocol

/**
 * 回放协议: the replay record of a programme, and the play record of a replay.
 */
object OppoReplayProtocol {

    /** 根据节目 id 查询回放记录 */
    data class QueryRecordByPidReq(var pid: String? = null)

    /**
     * result 0 is success (3: the replay was deleted); each record has uid, live_id, title,
     * t_begin, t_end (seconds) and video_url.
     */
    data class QueryRecordByPidRsp(
        var result: Int = 0,
        var recordList: List<Map<String, String>> = emptyList()
    )

    /** 回放播放记录: uid watched the replay pid. */
    data class PlayRecordReq(var uid: Long = 0L, var pid: String = "")

    /**
     * Answer to PlayRecordReq; result keeps its default 0 when the answer sets none.
     */
    data class PlayRecordRsp(var result: Int = 0)
}
