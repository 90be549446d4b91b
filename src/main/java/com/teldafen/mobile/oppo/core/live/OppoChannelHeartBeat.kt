/*
 * Sends channel-monitor requests: a join when a channel starts, a ping every ten seconds while it
 * stays current, and a leave when it stops. startHeartBeat and stopHeartBeat share currentChannel
 * and heartBeatTask. Each checks currentChannel once without a lock and again inside a lock on the
 * class, so only one caller changes them at a time. Switching channels runs stopHeartBeat first,
 * so the old channel's leave is sent before the new join. Each request is built and sent by
 * sendChannelDo, and failures are only logged.
 */
package com.teldafen.mobile.oppo.core.live

import android.annotation.SuppressLint

import com.yy.ent.mobile.oppo.channel.monitor.dto.pb.nano.OppoChannelMonitor
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.statistic.IHiidoStatisticNewCore

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

/**
 * 心跳
 */
object OppoChannelHeartBeat {

    private const val TAG = "ChannelHeartBeat"
    /**
     * Flowable.interval uses this both as the delay before the first ping and as the gap between
     * pings.
     */
    private const val HEART_BEAT_INTERVAL = 10L // in seconds

    /**
     * 请求参数的action类型
     */
    internal enum class ActionType(val serialize: Int) {
        /**
         * serialize is the number written into the request's actionType field.
         */
        Join(0),
        Leave(1),
        Ping(2)
    }

    private var heartBeatTask: Disposable? = null
    @Volatile
    private var currentChannel: ChannelId? = null

    /**
     * Data-class equality means a call with the same sid, ssid and actId leaves the running
     * heartbeat untouched.
     */
    internal data class ChannelId(val sid: Long, val ssid: Long, val actId: String)

    @JvmStatic
    fun startHeartBeat(sid: Long, ssid: Long, actId: String) {
        /**
         * A sid of zero or below, or a negative ssid, is ignored; an ssid of 0 is accepted.
         */
        if (sid <= 0 || ssid < 0) {
            return
        }
        val newCh = ChannelId(sid, ssid, actId)
        if (newCh != currentChannel) {
            synchronized(OppoChannelHeartBeat::class) {
                if (newCh != currentChannel) {
                    currentChannel?.apply {
                        // stopHeartBeat locks the same class monitor again, which works because a
                        // thread may re-enter a monitor it already holds.
                        stopHeartBeat()
                    }

                    // send join request
                    sendChannelDo(ActionType.Join, newCh)

                    // start heart beat task
                    heartBeatTask = startHeartBeatTask(newCh)
                    currentChannel = newCh
                }
            }
        }
    }

    @JvmStatic
    fun stopHeartBeat() {
        currentChannel?.apply {
            synchronized(OppoChannelHeartBeat::class) {
                currentChannel?.apply channel@{
                    // The ping task is disposed before the leave is sent, so no new pings are
                    // scheduled after it.
                    heartBeatTask?.dispose()
                    heartBeatTask = null

                    sendChannelDo(ActionType.Leave, this@channel)

                    currentChannel = null
                }
            }
        }
    }

    private fun startHeartBeatTask(channel: ChannelId): Disposable {
        return Flowable.interval(HEART_BEAT_INTERVAL, TimeUnit.SECONDS)
                .subscribe(object : Consumer<Long> {
                    override fun accept(t: Long?) {
                        sendChannelDo(ActionType.Ping, channel)
                    }
                })
    }

    @SuppressLint("CheckResult")
    private fun sendChannelDo(type: ActionType, channel: ChannelId) {
        MLog.debug(TAG, "send $type of $channel")

        val req = OppoChannelMonitor.ChannelMonitorReq().apply {
            uid = LoginUtil.getUid()
            sid = channel.sid
            ssid = channel.ssid
            actionType = type.serialize
            hdid = ICoreManagerBase.getCore(IHiidoStatisticNewCore::class.java).hdid
            actId = channel.actId
        }
        // The returned subscription is not kept, so a request already sent cannot be cancelled.
        ICoreManagerBase.getEntCore().sendAsSingle(OppoChannelMonitor.ChannelMonitorResp::class.java, req)
                .subscribe(Consumer { response ->
                    response?.let {
                        // Any code other than SUCCESS_RESP is logged with the server's reason and
                        // then ignored.
                        if (it.result.code == OppoChannelMonitor.SUCCESS_RESP) {
                            // nothing to do on success
                        } else {
                            MLog.error(TAG, "$type of $channel failed, reason: ${it.result.reason}")
                        }
                    } ?: run {
                        MLog.error(TAG, "$type of $channel failed by null response")
                    }
                }, RxUtils.errorConsumer(TAG))
    }
}
