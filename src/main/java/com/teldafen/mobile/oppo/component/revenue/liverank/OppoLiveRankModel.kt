package com.teldafen.mobile.oppo.component.revenue.liverank

import com.yy.ent.mobile.oppo.rank.domain.proto.nano.OppoRank
import com.yymobile.core.ICoreManagerBase

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * OPPO anchor ranking from the ent server; every result is delivered on the main thread.
 */
class OppoLiveRankModel {

    /** The rank of the anchor [anchorId]. */
    fun getAnchorRankNum(anchorId: Long): Single<OppoRank.AnchorRankNumResp> =
        ICoreManagerBase.getEntCore().sendAsSingle(OppoRank.AnchorRankNumResp::class.java,
            OppoRank.AnchorRankNumReq().apply { aid = anchorId })
            .observeOn(AndroidSchedulers.mainThread())

    /** Rank updates pushed to this room (only when someone here gives to the anchor). */
    fun registerRankNumNotify(): Flowable<OppoRank.AnchorRankNumResp> =
        ICoreManagerBase.getEntCore().registerBroadcast(OppoRank.AnchorRankNumResp::class.java)
            .observeOn(AndroidSchedulers.mainThread())

    /** Place changes of anchors; callers keep the ones of their anchor. */
    fun registerRankChangeNotify(): Flowable<OppoRank.AnchorRankChangeBroadcast> =
        ICoreManagerBase.getEntCore().registerBroadcast(OppoRank.AnchorRankChangeBroadcast::class.java)
            .observeOn(AndroidSchedulers.mainThread())

    /** The anchors of the rank list [rankListType] ("all", "month", "week" or "day"). */
    fun getRankList(rankListType: String): Single<OppoRank.AnchorRankListResp> =
        ICoreManagerBase.getEntCore().sendAsSingle(OppoRank.AnchorRankListResp::class.java,
            OppoRank.AnchorRankListReq().apply { this.rankListType = rankListType })
            .observeOn(AndroidSchedulers.mainThread())
}
