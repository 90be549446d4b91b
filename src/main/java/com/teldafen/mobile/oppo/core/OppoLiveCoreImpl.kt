/*
 * Registers, through DartsRegister, an ILiveCore whose one override reports a replay play to the
 * server with the ent core's request and response call.
 */
package com.teldafen.mobile.oppo.core

import com.teldafen.mobile.oppo.protocol.OppoReplayProtocol
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.live.LiveCore.ILiveCore

@DartsRegister(dependent = ILiveCore::class)
class OppoLiveCoreImpl : ILiveCore {

    /**
     * Tells the server that uid plays the replay; the answer is only logged.
     */
    override fun sendPlayRecord(uid: Long, replayId: String) {
        // sendAsSingle pairs PlayRecordReq with a PlayRecordRsp reply; the Disposable is not kept,
        // and failures go to RxUtils.errorConsumer under TAG.
        ICoreManagerBase.getEntCore()
            .sendAsSingle(OppoReplayProtocol.PlayRecordRsp::class.java, OppoReplayProtocol.PlayRecordReq(uid, replayId))
            .subscribe({
                MLog.info(TAG, "sendPlayRecord: rsp = $it")
            }, RxUtils.errorConsumer(TAG))
    }

    companion object {
        private const val TAG = "OppoLiveCoreImpl"
    }
}
