package com.teldafen.mobile.oppo.core.live

import io.reactivex.functions.Consumer

/**
 * Keeps the answer to a join's video info query as the current room's info. It is made by that
 * join's runnable; a later join or a leave disposes the query, so an answer that arrives belongs
 * to the current room.
 */
internal class JoinChannelSuccessConsumer(runnable: JoinChannelSuccessRunnable) : Consumer<OppoVideoInfoMgr.VideoInfo> {
    override fun accept(info: OppoVideoInfoMgr.VideoInfo) {
        // Overwrites any earlier answer. onLeaveChannel and the next join set it back to null.
        OppoVideoInfoMgr.cacheCurrentInfo = info
    }
}
