/*
 * Shows a guide dialog for editing the user's profile at most once per day. It is triggered either
 * by five minutes on a timer or by the first of these events: the logged-in user posting a public
 * chat message, a paid or free gift send with result code 0, or a successful channel subscription.
 * Per-day flags are stored in CommonPref as integer days, and shouldShow compares them with
 * currentDay. register() subscribes to the events and start() queries the profile state before
 * arming the timer. Every trigger funnels into showModifyGuideDialog, which writes the flags, and
 * unregister() then disposes everything in disposableList.
 */
package com.teldafen.mobile.oppo.core.modifyguide

import android.app.Activity
import com.duowan.mobile.entlive.events.IGiftClient_onSendFreeGift_EventArgs
import com.duowan.mobile.entlive.events.IGiftClient_onSendPaidGift_EventArgs
import com.teldafen.mobile.oppo.api.ModifyInfoCallback
import com.teldafen.mobile.oppo.api.QueryUserModifiedCallback
import com.teldafen.mobile.oppo.api.YY2OPUserInfoAction
import com.teldafen.mobile.oppo.profile.OppoProfileSyner
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onAppendChannelMsg_EventArgs
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.yy.mobile.replugin.ApiBridge
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref
import com.yymobile.core.channel.PublicChatMessage
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * describe：修改资料引导弹窗相关的功能检测及显示的注册器
 */

class OPModifyInfoGuideRegister(activity: Activity) {
    /**
     * Held weakly so the register does not keep the activity alive; if it has been collected,
     * showModifyGuideDialog logs an error instead of showing the dialog.
     */
    private val activityRef = WeakReference<Activity>(activity)

    /**
     * Also added to disposableList, so unregister cancels the timer along with the listeners,
     * while stop cancels only the timer.
     */
    internal var counterDisposable: Disposable? = null
    internal val disposableList = CompositeDisposable()
    /**
     * Null when no implementation is bridged; start and showModifyGuideDialog then only log an
     * error.
     */
    private val action: YY2OPUserInfoAction? = ApiBridge.getApi(YY2OPUserInfoAction::class.java)
    /**
     * Today's date as yyyymmdd, read once when the object is built, so an instance kept past
     * midnight keeps comparing against the old day. Stored flags hold this number; 0 is the
     * default read and is never a valid date, so it means "not recorded".
     */
    private val currentDay: Int = Calendar.getInstance().let {
        // Calendar.MONTH counts from 0, hence the +1: with month index 2 and day 5 the lower four
        // digits are 3*100 + 5 = 0305.
        it.get(Calendar.YEAR) * 10000 + (it.get(Calendar.MONTH) + 1) * 100 + it.get(Calendar.DATE)
    }
    companion object {
        private const val TAG = "OPModifyInfoGuideRegister"
        /** 当前在线是否有五分钟*/
        private const val WATCH_FIVE_MINUTES = "oppo_watch_five_minutes"
        /** 当天是否有发过公屏*/
        private const val SEND_PUBLIC_CHAT = "oppo_send_public_chat_day"
        /** 当天是否有赠送过礼物*/
        private const val SEND_GIFT = "oppo_send_gift_day"
        /** 当天是否有订阅过频道*/
        private const val SUBSCRIBE = "oppo_subscribe_day"
        /** 当天是否已经弹出过修改资料引导框*/
        private const val SHOW_DIALOG = "oppo_show_modify_dialog_day"
    }

    /**
     * 注册
     */
    fun register() {
        // Listeners are added only while today's dialog has not been shown; a second call adds a
        // second set of subscriptions.
        if (shouldShow()) {
            registerInner()
        }
    }

    /**
     * 定时器开始运行
     */
    fun start() {
        // 判断是否已经登陆了、是否需要弹出弹窗、当天是否已经因在线五分钟弹出过了
        if (!LoginUtil.isLogined() || !shouldShow() || getPref(WATCH_FIVE_MINUTES) == currentDay) {
            return
        }
        // Drops any earlier timer, so repeated start calls cannot leave two five-minute countdowns
        // running.
        counterDisposable?.dispose()
        MLog.info(TAG, "current user id is ${LoginUtil.getUid()}")
        if (action != null) {
            // 查询用户是否已经修改过资料
            action.queryUserModifiedInfo(object : QueryUserModifiedCallback {
                override fun onQueryResult(hasModified: Boolean) {
                    MLog.info(TAG, "queryUserModifiedInfo: result = $hasModified")
                    if (hasModified) {
                        // 已经修改过资料，无需再弹框
                        MLog.info(TAG, "user has modified info, don't need show dialog.")
                        // clear disposes every subscription, including the event listeners added
                        // by register, because a user who already edited the profile needs no
                        // guide.
                        disposableList.clear()
                    } else {
                        // Emits once, five minutes after the query result arrives, and runs on the
                        // main thread; the empty error handler ignores failures.
                        counterDisposable =
                                Observable.timer(5, TimeUnit.MINUTES)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe({
                                            MLog.info(TAG, "time = $it")
                                            showModifyGuideDialog(WATCH_FIVE_MINUTES)
                                        }, {})
                        counterDisposable?.let { disposableList.add(it) }
                    }
                }
            })
        } else {
            MLog.error(TAG, "The interface YY2OPUserInfoAction has not been implemented.")
        }
    }

    /**
     * 取消注册
     */
    fun unregister() {
        disposableList.clear()
    }

    /**
     * 停止当前定时器
     */
    fun stop(): Unit? {
        // Returns Unit when a timer existed and null otherwise; the disposed timer stays inside
        // disposableList until it is cleared.
        return counterDisposable?.let {
            it.dispose()
        }
    }

    internal fun showModifyGuideDialog(operator: String) {
        MLog.info(TAG, "showModifyGuideDialog")
        // Checked again at fire time, because another trigger may already have shown today's
        // dialog.
        if (LoginUtil.isLogined() && shouldShow()) {
            val activity = activityRef.get()
            if (activity != null) {
                if (action != null) {
                    // 显示Dialog，引导用户去设置页面进行修改资料
                    action.showModifyInfoDialog(activity, object : ModifyInfoCallback {
                        override fun onModifyResult(hasModified: Boolean) {
                            MLog.info(TAG, "onModifyResult: $hasModified")
                            if (hasModified) {
                                OppoProfileSyner.sync()
                            }
                        }
                    })
                    // 保存操作Flag
                    putPref(operator, currentDay)
                    // Setting SHOW_DIALOG to currentDay makes shouldShow false for the rest of the
                    // day, which blocks every other trigger.
                    putPref(SHOW_DIALOG, currentDay)
                } else {
                    MLog.error(TAG, "The interface YY2OPUserInfoAction has not been implemented.")
                }
            } else {
                MLog.error(TAG, "The activity is null.")
            }
        }
    }

    private fun registerInner() {
        disposableList.addAll(
                // 监听公屏消息
                RxBus.getDefault()
                        .register(IChannelLinkClient_onAppendChannelMsg_EventArgs::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            MLog.info(TAG, "onAddChannelChatMessage_EventArgs: args = ${it.message}")
                            if (it.message is PublicChatMessage) {
                                // Only public chat messages whose uid matches the logged-in user
                                // count as that user's own activity.
                                if (it.message.uid == LoginUtil.getUid()) {
                                    dealWithResult(SEND_PUBLIC_CHAT)
                                }
                            }
                        }, {}),
                // 监听付费礼物
                PluginBus.get()
                        .register(IGiftClient_onSendPaidGift_EventArgs::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            MLog.info(TAG, "onSendPaidGift: args = $it")
                            // A result code of 0 is treated as a successful send; free gifts below
                            // use the same test.
                            if (it.mResultCode == 0) {
                                dealWithResult(SEND_GIFT)
                            }
                        }, {}),
                // 监听免费礼物
                PluginBus.get()
                        .register(IGiftClient_onSendFreeGift_EventArgs::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            MLog.info(TAG, "onSendFreeGift: args = $it")
                            if (it.mResultCode == 0) {
                                dealWithResult(SEND_GIFT)
                            }
                        }, {}),
                // 监听订阅
                RxBus.getDefault()
                        .register(ISubscribeClient_onSubscribeResult_EventArgs::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            MLog.info(TAG, "onSubscribeResult: args = $it")
                            if (it.success) {
                                dealWithResult(SUBSCRIBE)
                            }
                        }, {})
        )
    }

    private fun dealWithResult(operator: String) {
        MLog.info(TAG, "currentDay = $currentDay")
        // The trigger's own flag must not already hold today's value, and no dialog may have been
        // shown today.
        if (getPref(operator) != currentDay && shouldShow()) {
            showModifyGuideDialog(operator)
            // Runs even if showModifyGuideDialog skipped the dialog because the user was logged
            // out or the activity was gone; all listeners and the timer are disposed either way.
            unregister()
        }
    }

    /**
     * 是否需要弹出提示框：当天还未弹出过时返回true
     */
    private fun shouldShow(): Boolean {
        // An absent key reads as 0, which never equals currentDay, so this returns true until the
        // first dialog is recorded.
        return currentDay != getPref(SHOW_DIALOG)
    }

    private fun putPref(key: String, value: Int) {
        CommonPref.instance().putInt(key, value)
        MLog.info(TAG, "putPref: $key = $value")
    }

    private fun getPref(key: String): Int {
        val value = CommonPref.instance().getInt(key, 0)
        MLog.info(TAG, "getPref: $key = $value")
        return value
    }

}
