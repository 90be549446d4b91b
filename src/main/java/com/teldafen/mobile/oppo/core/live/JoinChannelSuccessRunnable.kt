/*
 * Runs once a channel join has succeeded: it does nothing if the manager's current info is null,
 * and otherwise queries video info for sid and ssid and passes the result to
 * JoinChannelSuccessConsumer.
 */
package com.teldafen.mobile.oppo.core.live

import com.yy.mobile.util.RxUtils

internal class JoinChannelSuccessRunnable(private val mgr: OppoVideoInfoMgr, private val sid: Long, private val ssid: Long) : Runnable {
    override fun run() {
        mgr.currentInfo.get()?.apply {
            // The subscription is added to the manager's disposable, so disposing that container
            // also cancels the query.
            mgr.disposable.add(mgr.queryVideoInfo(sid, ssid)
                    .subscribe(
                            JoinChannelSuccessConsumer(this@JoinChannelSuccessRunnable)
                            , RxUtils.errorConsumer("VideoInfoMgr")))
        }
    }
}
