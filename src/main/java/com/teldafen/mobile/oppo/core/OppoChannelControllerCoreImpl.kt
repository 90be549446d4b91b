/*
 * A channel controller core registered for the AbsChannelControllerCore dependency that replaces
 * stock channel behaviors with this variant's own. Each isIntercept hook does its own action and
 * then returns true whatever the outcome. Those actions include posting an event, showing a dialog
 * fragment, starting an activity or firing a request. Subscription calls fetch IOppoSubscribeCore
 * from ICoreManagerBase at call time. The fire-and-forget calls drop both results and errors,
 * while querySubscribeObservable hands the status back to its caller.
 */
package com.teldafen.mobile.oppo.core

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import com.teldafen.mobile.oppo.component.OPLeaveChannelComponent
import com.teldafen.mobile.oppo.component.OppoProgramInfoComponent
import com.teldafen.mobile.oppo.eventargs.OP_OnShowBottomExpandFunctionsComponent_EventArgs
import com.teldafen.mobile.oppo.personalcard.OppoPersonalCardComponent
import com.teldafen.mobile.oppo.replay.OppoMobileLiveReplayLeaveActivity
import com.teldafen.mobile.oppo.utils.OPUserInfoUtil
import com.teldafen.mobile.oppo.utils.OppoComponentUtil
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.channel.core.AbsChannelControllerCore
import com.yy.mobile.ui.activity.GlobalActivityManager
import com.yy.mobile.ui.mobilelive.MobileLiveReplayLeaveActivity
import com.yy.mobile.ui.utils.NavigationUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.domain.DomainManager
import com.yymobile.core.profile.IProfileCore
import io.reactivex.Single

@DartsRegister(dependent = AbsChannelControllerCore::class)
class OppoChannelControllerCoreImpl : AbsChannelControllerCore() {

    companion object {
        private const val TAG = "OppoChannelControllerCoreImpl"
    }

    /**
     * 拦截滑动功能面板,改为发送显示底部扩展功能事件
     */
    override fun isInterceptShowSlideFunctionsComponent(): Boolean {
        // The bottom-expand event is posted in place of the slide panel, and true is returned
        // whether or not anything listens.
        RxBus.getDefault().post(OP_OnShowBottomExpandFunctionsComponent_EventArgs())
        return true
    }

    /**
     * 拦截个人卡片,显示OPPO个人卡片
     */
    override fun isInterceptShowPersonalCard(uid: Long, isAnchor: Boolean, fromType: Int, fragmentManager: FragmentManager?, isReplay: Boolean, url: String): Boolean {
        // The card is shown only while GlobalActivityManager reports a resumed activity; otherwise
        // an error is logged. A null fragmentManager also shows nothing, yet true is still
        // returned.
        if (GlobalActivityManager.isResumed()) {
            if (fragmentManager != null) {
                // The avatar url goes through DomainManager's domain replacement before it becomes
                // the card icon.
                val replaceDownhdLogoYyComDomain = DomainManager.replaceDownhdLogoYyComDomain(url)
                OppoPersonalCardComponent.Builder()
                        .uid(uid)
                        .icon(replaceDownhdLogoYyComDomain)
                        .isAnchor(isAnchor)
                        .from(fromType)
                        .isReplay(isReplay)
                        .build()
                        .show(fragmentManager, "OppoPersonalCardComponent")
            }
        } else {
            MLog.error(TAG, "Current activity is not in resume, wont show this.")
        }
        return true
    }

    /**
     * 拦截订阅行为
     */
    @SuppressLint("CheckResult")
    override fun isInterceptSubscribe(uid: Long): Boolean {
        val userInfo = ICoreManagerBase.getCore(IProfileCore::class.java).getCachedProfileInfo(uid)
        // The cached profile for uid is serialized into the extend-info JSON, with intention fixed
        // at 1. Both callbacks are empty, so success and failure are ignored. The disposable is
        // not kept, hence the CheckResult suppression.
        ICoreManagerBase.getCore(IOppoSubscribeCore::class.java).requestSubscribe(1, uid, OPUserInfoUtil.genUserExtendInfoJson(userInfo))
                .subscribe({
                }, {
                })
        return true
    }

    /**
     * 拦截跳转直播回放退出页面操作
     */
    override fun isInterceptToMobileLiveReplayLeaveActivity(context: Activity, info: Parcelable): Boolean {
        // Reuses the base leave activity's extra key, so this variant's leave page receives the
        // same Parcelable info.
        val intent = Intent(context, OppoMobileLiveReplayLeaveActivity::class.java)
        intent.putExtra(MobileLiveReplayLeaveActivity.MOBILE_LIVE_LEAVE_INFO_KEY, info)
        NavigationUtils.slideStartActivity(context, intent)
        return true
    }

    /**
     * 拦截查询主播订阅关系
     */
    @SuppressLint("CheckResult")
    override fun isInterceptSecondVideoQuerySubscribe(uid: Long): Boolean {
        // The query fires only for a logged-in user whose own uid is positive and only for a
        // positive anchor uid. Its result is discarded, and true is returned in every case.
        if (LoginUtil.isLogined() && LoginUtil.getUid() > 0 && uid > 0) {
            ICoreManagerBase.getCore(IOppoSubscribeCore::class.java).querySubscribeStatus(uid)
                    .subscribe({
                    }, {
                    }
                    )
        }
        return true
    }

    /**
     * 拦截打开私信页面
      */
    override fun isInterceptPrivateChatComponent(uid: Long, fragmentManager: FragmentManager?): Boolean {
        OppoComponentUtil.showPrivateChatComponent(fragmentManager, uid)
        return true
    }

    /**
     * 拦截显示离开直播间逻辑
     */
    override fun isInterceptShowLeaveChannelTip(uid: Long, fragmentActivity: FragmentActivity): Boolean {
        // The leave dialog is shown on the activity's support fragment manager under a fixed tag.
        OPLeaveChannelComponent.newInstance(uid).show(fragmentActivity.supportFragmentManager, "OPLiveChannelComponent")
        return true
    }

    /**
     * 替换ProgramInfo
     */
    override fun interceptNewProgramInfoFragmentInstance(uid: Long): Any? {
        // This variant's program info component is returned in place of the default instance.
        return OppoProgramInfoComponent.newInstance(uid)
    }

    /**
     * Unlike the other subscription calls, this hands the Single to the caller, so query errors
     * reach whoever subscribes.
     */
    override fun querySubscribeObservable(uid: Long): Single<Boolean?>? {
        // Picks this anchor's entry by its string id; a missing key counts as not followed.
        return ICoreManagerBase.getCore(IOppoSubscribeCore::class.java).querySubscribeStatus(uid).map { it[uid.toString()] ?: false }
    }
}
