/*
 * Fetches the online audience of the current channel from the entertainment core:
 * requestAudienceList sends one request built from the current top mic id and the top and sub
 * channel ids, while registerAudienceListNotify streams pushed room user list broadcasts. Both
 * switch to the Android main thread and turn the protocol's audience list into a mutable list, the
 * type setAudienceList accepts.
 */
package com.teldafen.mobile.oppo.onlineaudience

import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import protocol.server.nano.OppoAudienceList.AudienceItem
import protocol.server.nano.OppoAudienceList.NotifyRoomUserList
import protocol.server.nano.OppoAudienceList.PAudienceListReq
import protocol.server.nano.OppoAudienceList.PAudienceListRsp

class OppoOnlineAudienceModule {

    companion object {
        private const val TAG = "OppoOnlineAudienceModule"
    }

    fun requestAudienceList(): Single<MutableList<AudienceItem>> {

        return ICoreManagerBase.getEntCore().sendAsSingle(PAudienceListRsp::class.java, PAudienceListReq().apply {
            ICoreManagerBase.getChannelLinkCore().let {
                uid = it.currentTopMicId
                topcid = it.currentChannelInfo.topSid
                subcid = it.currentChannelInfo.subSid
            }
        }.also {
            // Logs the ids actually sent, as read back from the built request.
            MLog.info(TAG, "req: anchorUid = ${it.uid}, topcid = ${it.topcid}, subcid = ${it.subcid}")
        }).observeOn(AndroidSchedulers.mainThread())
            .map {
                // A fresh mutable copy, so the receiver can sort and insert into it.
                it.audienceList.toMutableList()
            }
    }

    fun registerAudienceListNotify(): Flowable<MutableList<AudienceItem>> {
        return ICoreManagerBase.getEntCore().registerBroadcast(NotifyRoomUserList::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                it.audienceList.toMutableList()
            }
    }

}
