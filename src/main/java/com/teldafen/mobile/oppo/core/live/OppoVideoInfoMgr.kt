package com.teldafen.mobile.oppo.core.live

import com.yymobile.core.ICoreManagerBase
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.atomic.AtomicReference

/**
 * 直播间视频信息: the current room's activity id, live label and sub-venue state, queried from the
 * server on every join and dropped on leave.
 */
object OppoVideoInfoMgr {

    /** 视频信息请求 */
    data class VideoInfoReq(var topSid: Long = 0L, var subSid: Long = 0L)

    /** 视频信息: actid (activity id), tag (live label), bSubCampus (the room is a sub-venue live). */
    data class VideoInfo(
        var actid: String = "",
        var tag: String = "",
        var bSubCampus: Boolean = false
    )

    /** The channel joined last; null after leaving, so a late join query is skipped. */
    internal val currentInfo = AtomicReference<VideoInfoReq?>()

    /** Pending queries; cleared on the next join or on leave. */
    internal val disposable = CompositeDisposable()

    /** The current room's video info, once the server has answered; null before that. */
    @JvmField
    @Volatile
    var cacheCurrentInfo: VideoInfo? = null

    fun getCacheCurrentInfo(): VideoInfo? = cacheCurrentInfo

    fun onJoinChannelSuccess(topSid: Long, subSid: Long) {
        // Order matters: old queries are disposed before the cache is reset, so a late answer for
        // the previous room cannot fill it again.
        disposable.clear()
        cacheCurrentInfo = null
        currentInfo.set(VideoInfoReq(topSid, subSid))
        // Posted to the main thread rather than run inline, with the sids of this join.
        AndroidSchedulers.mainThread().scheduleDirect(JoinChannelSuccessRunnable(this, topSid, subSid))
    }

    fun onLeaveChannel() {
        currentInfo.set(null)
        disposable.clear()
        cacheCurrentInfo = null
    }

    /**
     * Nothing is cached here; each call sends a new request.
     */
    fun queryVideoInfo(topSid: Long, subSid: Long): Single<VideoInfo> =
        ICoreManagerBase.getEntCore().sendAsSingle(VideoInfo::class.java, VideoInfoReq(topSid, subSid))
}
