/*
 * Replay screen that adds data reporting, offline handling and a login-failure dialog to the base
 * replay activity. startActivity builds the launch intent. queryLiveSetRecord fetches the record
 * list and reports either the first record as common parameters or an error code. Bus events,
 * delivered through the generated binder that onEventBind creates and binds, drive the rest: play,
 * pause and end events maintain the play-time fields; time changes feed currentTime into the error
 * and seek reports; and a return of connectivity re-runs the query if it was skipped for lack of
 * network.
 */
package com.teldafen.mobile.oppo.replay

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity

import com.gyf.immersionbar.ImmersionBar
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.datareport.OppoDataReport
import com.teldafen.mobile.oppo.dialog.OppoNoticeDialogFragment
import com.teldafen.mobile.oppo.protocol.OppoReplayProtocol
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginFail_EventArgs
import com.yy.mobile.plugin.main.events.IConnectivityClient_onConnectivityChange_EventArgs
import com.yy.mobile.plugin.main.events.IMobileLiveClient_onGetLiveSetRecord_EventArgs
import com.yy.mobile.plugin.main.events.IMobileLiveReplayClient_onReplayNormalEnd_EventArgs
import com.yy.mobile.plugin.main.events.IMobileLiveReplayClient_onReplayPause_EventArgs
import com.yy.mobile.plugin.main.events.IMobileLiveReplayClient_onReplayPlaying_EventArgs
import com.yy.mobile.plugin.main.events.IMobileLiveReplayClient_onReplaySeekbarChanged_EventArgs
import com.yy.mobile.plugin.main.events.IMobileLiveReplayClient_onReplayTimeChanged_EventArgs
import com.yy.mobile.ui.mobilelive.MobileLiveReplayActivity
import com.yy.mobile.ui.utils.SingleToastUtil
import com.yy.mobile.util.NetworkUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.CoreFactory
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.ent.DefaultEntRetryPolicy
import com.yymobile.core.live.LiveCore.ILiveCore
import com.yymobile.core.utils.IConnectivityCore.ConnectivityState

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class OppoMobileLiveReplayActivity : MobileLiveReplayActivity() {
    //是否第一次点击直播,目的是为了不重复上报点击直播
    private var isFirstPlaying:Boolean = true
    /**
     * Latest playback position from onReportTimeChanged, sent as the position in error and seek
     * reports; it stays 0 until the first time-changed event.
     */
    private var currentTime:Long = 0L
    /**
     * Set when queryLiveSetRecord finds no network, so that onConnectivityChange re-runs the query
     * once the network comes back.
     */
    private var noNetworkAtStart:Boolean = false

    /** 开始播放后累计的直播时长,毫秒  */
    private var liveDuration: Long = 0

    /** 最后一次开始播放直播的时间戳,毫秒  */
    private var lastLiveTime: Long = 0

    /**
     * Created on the first onEventBind and reused on later binds.
     */
    private var mOppoMobileLiveReplayActivitySniperEventBinder: EventBinder<OppoMobileLiveReplayActivity>? = null

    companion object {

        private const val TAG = "OppoMobileLiveReplayActivity"

        /**
         * Sends the user-info request for uid and the play record for uid and replayId, then
         * launches this activity with the replay data as intent extras. The title extra is omitted
         * when null, and replayType defaults to 0.
         */
        fun startActivity(
            context: Context,
            replayId: String,
            uid: Long,
            playUrl: String,
            imgUrl: String,
            title: String?,
            toMobileLiveReplayPath: Int,
            replayType: Int = 0
        ) {
            ICoreManagerBase.getUserCore().requestDetailUserInfo(uid, true)
            val iLiveCore = CoreFactory.getCore(ILiveCore::class.java)
            iLiveCore.sendPlayRecord(uid, replayId)
            val intent = Intent(context, OppoMobileLiveReplayActivity::class.java)
            intent.apply {
                putExtra("data_replay_id", replayId)
                putExtra("data_replay_uid", uid)
                putExtra("data_replay_url", playUrl)
                putExtra("data_replay_imgurl", imgUrl)
                if (title != null) {
                    putExtra("data_replay_title", title)
                }
                // With CLEAR_TOP, if this activity is already in the task, the activities above it
                // are closed instead of another replay screen being stacked on top.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("to_mobile_live_replay_path", toMobileLiveReplayPath)
                putExtra("data_replay_type", replayType)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fits the content to the system windows and uses black as the status bar colour.
        ImmersionBar.with(this)
            .fitsSystemWindows(true, R.color.black)
            .init()
    }

    @SuppressLint("CheckResult")
    override fun queryLiveSetRecord(replayId: String?) {
        // When offline at request time, the user gets a toast, the query is marked for retry on
        // reconnect, error 4 (no network) is reported, and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            SingleToastUtil.showToast("网络不给力")
            noNetworkAtStart = true
            reportOnReplayError(4)
            return
        }
        // The request carries replayId as pid and uses a DefaultEntRetryPolicy, and the response
        // is observed on the Android main thread before it reaches onGetLiveSetRecord.
        ICoreManagerBase.getEntCore().sendAsFlowable(OppoReplayProtocol.QueryRecordByPidRsp::class.java,
                                                     OppoReplayProtocol.QueryRecordByPidReq()
                                                         .apply {
                                                             this.pid = replayId
                                                         }.also{
                                                             MLog.info(TAG, "queryRecordByPid: req = $it")
                                                         },
                                                     DefaultEntRetryPolicy(5000, 0, 0.5f, false)
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { rsp ->
                    MLog.info(TAG, "queryRecordByPid: rsp = $rsp")
                    // The return value of onGetLiveSetRecord decides the branch: 0 means the
                    // records were accepted and recordList[0] becomes the common report
                    // parameters, while any other code, such as 3, goes to reportOnReplayError.
                    onGetLiveSetRecord(IMobileLiveClient_onGetLiveSetRecord_EventArgs(rsp.result, rsp.recordList)).also { errorCode ->
                        if (errorCode == 0) {
                            //成功把视频信息作为通用参数上报
                            //由于之前视频显示用 recrodList[0]
                            //这里保持一致
                            val commonParams = rsp.recordList[0]
                            OppoDataReport.genReplayCommonParams(commonParams)
                        } else {
                            reportOnReplayError(errorCode)
                        }
                    }
                }, Consumer { error ->
                    MLog.error(TAG, "queryRecordByPid: error = ${error.message}")
                    // A request failure is fed through as result 2 with no list, and reported as
                    // the server error reportOnReplayError labels it.
                    onGetLiveSetRecord(IMobileLiveClient_onGetLiveSetRecord_EventArgs(2, null))
                    reportOnReplayError(2)
                })
    }

    /**
     * Reports the error with currentTime as the position and a fixed label per code: 1 client
     * error, 2 server error, 3 content deleted, 4 no network, anything else unknown. For example,
     * the offline path in queryLiveSetRecord sends 4 with the no-network label.
     */
    private fun reportOnReplayError(errorCode: Int) {
        OppoDataReport.reportOnReplayError(
            currentTime,
            errorCode,
            when (errorCode) {
                3 -> "该回放内容已删除"
                1 -> "客户端错误"
                2 -> "服务端错误"
                4 -> "无可用网络"
                else -> "未知错误"
            }
        )
    }

    @BusEvent
    fun onReportReplayPlaying(busEventArgs: IMobileLiveReplayClient_onReplayPlaying_EventArgs) {
        MLog.info(TAG, "onReportReplayPlaying")
        // A new play interval opens only when none is open, so repeated playing events keep the
        // original start time.
        if (lastLiveTime == 0L) {
            lastLiveTime = System.currentTimeMillis()
        }
        //播放
        if(isFirstPlaying){
            OppoDataReport.reportOnReplayStart(busEventArgs.length)
            isFirstPlaying = false
        }
    }

    @BusEvent
    fun onReportReplayPause(busEventArgs: IMobileLiveReplayClient_onReplayPause_EventArgs) {
        MLog.info(TAG, "onReportReplayPause")
        //暂停
        if (lastLiveTime != 0L) {
            liveDuration += System.currentTimeMillis() - lastLiveTime
            lastLiveTime = 0
        }
    }
    @BusEvent
    fun onReportReplayEnd(busEventArgs: IMobileLiveReplayClient_onReplayNormalEnd_EventArgs) {
        MLog.info(TAG, "onReportReplayEnd")
        //结束
        if (lastLiveTime != 0L) {
            liveDuration += System.currentTimeMillis() - lastLiveTime
            lastLiveTime = 0
        }
    }
    @BusEvent
    fun onReportTimeChanged(eventArgs: IMobileLiveReplayClient_onReplayTimeChanged_EventArgs) {
        currentTime = eventArgs.curTime
    }


    @BusEvent
    fun onReportSeekBarChanged(eventArgs: IMobileLiveReplayClient_onReplaySeekbarChanged_EventArgs) {
        // Pairs the position from the last time-changed event with the time carried by the seekbar
        // event.
        OppoDataReport.reportOnChangeProgress(currentTime,eventArgs.time)
    }

    @BusEvent
    fun onLoginFail(args: IAuthClient_onLoginFail_EventArgs) {
        MLog.info(TAG, "[onLoginFail] args = $args")
        // Falls back to the default re-login message when the error message is null or empty.
        val err = (args.err.message ?: "你的账号登录态已失效，请重新登录").let {
            if (it.isEmpty()) "你的账号登录态已失效，请重新登录" else it
        }
        // The dialog shows err with 退出 as the only button label passed, centred, with the other
        // optional arguments left null.
        OppoNoticeDialogFragment.newInstance(
            null,
            err,
            "退出",
            null,
            null,
            null,
            null,
            false,
            Gravity.CENTER
        ).show(supportFragmentManager, "VivoNoticeDialogFragment")
    }

    @BusEvent(sync = true)
    fun onConnectivityChange(busEventArgs: IConnectivityClient_onConnectivityChange_EventArgs) {
        val previousState = busEventArgs.previousState
        val currentState = busEventArgs.currentState
        MLog.info(TAG, "previousState = ${previousState.name}, currentState = ${currentState.name}, noNetworkAtStart = $noNetworkAtStart")
        // Only a transition out of NetworkUnavailable counts, and the query is repeated only if it
        // was skipped at start, so network changes after a successful load trigger nothing.
        if(previousState == ConnectivityState.NetworkUnavailable && currentState != ConnectivityState.NetworkUnavailable){
            if(noNetworkAtStart) {
                queryLiveSetRecord(mReplayId)
            }
        }
    }

    override fun onEventBind() {
        super.onEventBind()
        // The binder is created once and reused, and repeated bindEvent calls are absorbed by its
        // own compareAndSet guard.
        if (mOppoMobileLiveReplayActivitySniperEventBinder == null) {
            mOppoMobileLiveReplayActivitySniperEventBinder = `OppoMobileLiveReplayActivity$$EventBinder`()
        }
        mOppoMobileLiveReplayActivitySniperEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        // The ?. call skips unbinding when onEventBind never created the binder.
        mOppoMobileLiveReplayActivitySniperEventBinder?.unBindEvent()
    }
}
