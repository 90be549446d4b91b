/*
 * This variant's encourage-gift source. It reads EncourageGiftConfig entries through the cached
 * live config model and converts each one into the shared EncourageGiftInfo model. Every call also
 * sets LimitEncourageManager's limit days to 6 before requesting.
 */
package com.teldafen.mobile.oppo.core

import com.teldafen.mobile.oppo.config.OppoLiveConfigModel
import com.teldafen.mobile.spdt.annotation.OPPO
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.config.liveconfig.data.EncourageGiftConfig
import com.yy.mobile.ui.profile.encouragegift.GiftConfigRepository
import com.yy.mobile.ui.profile.encouragegift.LimitEncourageManager
import com.yy.mobile.ui.profile.encouragegift.SpdtEncourageGift
import io.reactivex.Flowable

@SpdtActual(OPPO::class)
class OppoEncourageGiftRepo : SpdtEncourageGift {
    /**
     * Every gift gets the same fixed view show time of 5.
     */
    override fun getViewShowTime(): Long = 5
    override fun getEncourageGiftConfig(): Flowable<List<GiftConfigRepository.EncourageGiftInfo>> {
        LimitEncourageManager.setLimitDays(6)
        return OppoLiveConfigModel.requestConfig(EncourageGiftConfig::class.java)
                .map {
                    // The list is mapped item by item, so an empty config list yields an empty
                    // gift list. The resulting Single is turned into a Flowable to match the
                    // interface.
                    it.map { item ->
                        GiftConfigRepository.EncourageGiftInfo(
                                item.id,
                                item.title,
                                item.count,
                                item.giftId,
                                item.image,
                                "",
                                item.timeout,
                                item.seqNum
                        )
                    }
                }.toFlowable()

    }
}
