package com.teldafen.mobile.oppo.personalcard

import android.os.Bundle
import android.support.v4.app.FragmentActivity

import com.teldafen.mobile.oppo.core.IOppoSubscribeCore
import com.teldafen.mobile.oppo.onlineaudience.OppoOnlineAudienceModule
import com.teldafen.mobile.oppo.privilege.IUserPrivilegeCore
import com.teldafen.mobile.oppo.report.OppoReportTypeDialog
import com.teldafen.mobile.oppo.utils.OPUserInfoUtil
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.profile.IProfileCore

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Presenter of the personal card: it reads the card's arguments, works out the viewer's role in
 * the room, fills the card (profile, stage name and gender, fans count, level, contribution,
 * follow state) and follows, unfollows or reports the card's user.
 */
class OppoPersonalCardPresenter : MvpPresenter<IPersonalCardView>() {

    companion object {
        const val TAG = "OppoPersonalCardPresenter"
        /**
         * The intention byte sent with a follow request: 1 to follow, 0 to unfollow.
         */
        private const val SUBSCRIBE: Byte = 1
        private const val UNSUBSCRIBE: Byte = 0
    }

    /** The card's user. */
    var mUid: Long = 0
        private set

    /** The viewer owns the room ("OW"). */
    var mySelfOw = false
        private set

    /** The viewer may ban and kick in the room: its owner or one of its admins. */
    var isAdmin = false
        private set

    var isAnchor = false
        private set

    /** Where the card was opened: 1 the audience list, 3, 4 a web page; -1 unknown. */
    var fromType = -1
        private set

    var isReplay = false
        private set

    /** The viewer follows the card's user. */
    var hasSubscribe = false
        private set

    private var icon = ""
    private val disposables = CompositeDisposable()

    /** Reads the arguments that OppoPersonalCardComponent.Builder wrote, then fills the card. */
    fun initData(arguments: Bundle?) {
        // With null arguments every field keeps its default: uid 0, no icon, fromType -1.
        arguments?.apply {
            mUid = getLong("personal_card_uid")
            icon = getString("personal_card_icon") ?: ""
            isAnchor = getBoolean("personal_card_is_anchor")
            fromType = getInt("personal_card_from_type", -1)
            isReplay = getBoolean("personal_card_is_replay")
        }
        val channelCore = ICoreManagerBase.getChannelLinkCore()
        val myUid = LoginUtil.getUid()
        // A logged-out viewer is never owner nor admin.
        mySelfOw = LoginUtil.isLogined() && myUid == channelCore.channelOwUid
        // The owner counts as admin even when left out of the admin list. A missing admin list
        // means not admin.
        isAdmin = mySelfOw || LoginUtil.isLogined() &&
            channelCore.currentChannelAdminListInfo?.channelAdminList?.contains(myUid) == true
        MLog.info(TAG, "initData: uid = $mUid, isAnchor = $isAnchor, fromType = $fromType, " +
            "mySelfOw = $mySelfOw, isAdmin = $isAdmin")

        loadProfile()
        loadUserDetail()
        loadLevel()
        // The card shows the follow button for anchors to other viewers, and the weekly
        // contribution for everyone else.
        if (isAnchor || fromType == 3) {
            loadFansCount()
            // The owner's follow state is not queried, so hasSubscribe stays false for them.
            if (!mySelfOw) querySubscribeStatus()
        } else {
            loadWeeklyContribution()
        }
    }

    fun subscribe() = requestSubscribe(SUBSCRIBE)

    fun unSubscribe() = requestSubscribe(UNSUBSCRIBE)

    /** Opens the report dialog for the card's user, with their recent public chat lines. */
    fun report(activity: FragmentActivity?) {
        // Without an activity no dialog is shown.
        activity ?: return
        // Null when no view is attached; the report then goes without chat lines.
        val speaks = view?.getRecentSpeaks()?.joinToString("\n")
        OppoReportTypeDialog(activity, true).apply {
            suid = mUid
            chid = ICoreManagerBase.getChannelLinkCore().currentChannelInfo.topSid
            content = speaks
        }.show()
    }

    override fun detachView() {
        // Cleared, not disposed: an unfollow confirmed after the card closed still gets sent.
        disposables.clear()
        super.detachView()
    }

    /** The cached profile, or the one the profile core answers with. */
    private fun loadProfile() {
        val profileCore = ICoreManagerBase.getCore(IProfileCore::class.java)
        val cached = profileCore.getCachedProfileInfo(mUid)
        // A cached profile is shown at once and no request is made.
        if (cached != null) {
            view?.initView(cached, icon)
            return
        }
        // Subscribed before the request goes out, so a quick answer is not missed. Answers for
        // other uids are skipped, and only the first match is used.
        disposables.add(RxBus.getDefault().register(IProfileClient_onRequestProfile_EventArgs::class.java)
            .filter { it.info?.uid == mUid }
            .firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { view?.initView(it.info, icon) })
        profileCore.requestProfile(mUid)
    }

    private fun loadUserDetail() {
        // Unlike the profile, every detail answer for this uid updates the card until detach.
        disposables.add(RxBus.getDefault().register(IUserClient_onRequestDetailUserInfo_EventArgs::class.java)
            .filter { it.userId == mUid }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { view?.updateUserInfoDetail(it.userId, it.info) })
        ICoreManagerBase.getUserCore().requestDetailUserInfo(mUid, true)
    }

    private fun loadFansCount() {
        disposables.add(ICoreManagerBase.getUserCore().requestFansCount(mUid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.setFansCount(it) }, RxUtils.errorConsumer(TAG)))
    }

    /** Only the viewer's own OPPO level is known here. */
    private fun loadLevel() {
        // For anyone but the viewer, the card shows no level medal.
        if (!LoginUtil.isLogined() || mUid != LoginUtil.getUid()) return
        val level = ICoreManagerBase.getCore(IUserPrivilegeCore::class.java).getUserPrivilegeInfo()?.level ?: 0
        // A level of 0, or no privilege info, shows no medal.
        if (level > 0) view?.setUserRank(level)
    }

    /** What the user has given in this room, from the room's audience list. */
    private fun loadWeeklyContribution() {
        // A user absent from the list gets 0.
        disposables.add(OppoOnlineAudienceModule().requestAudienceList().subscribe({ list ->
            view?.setWeeklyContribution(list.firstOrNull { it.uid == mUid }?.consumeTotal ?: 0L)
        }, RxUtils.errorConsumer(TAG)))
    }

    private fun querySubscribeStatus() {
        if (!LoginUtil.isLogined()) return
        disposables.add(ICoreManagerBase.getCore(IOppoSubscribeCore::class.java).querySubscribeStatus(mUid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ statusMap ->
                hasSubscribe = statusMap[mUid.toString()] ?: false
                view?.updateSubscribeStatus(hasSubscribe)
            }, RxUtils.errorConsumer(TAG)))
    }

    private fun requestSubscribe(intention: Byte) {
        // Only the cached profile is used; it is not requested here when missing.
        val profile = ICoreManagerBase.getCore(IProfileCore::class.java).getCachedProfileInfo(mUid)
        disposables.add(ICoreManagerBase.getCore(IOppoSubscribeCore::class.java)
            .requestSubscribe(intention, mUid, OPUserInfoUtil.genUserExtendInfoJson(profile))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ isSuccess ->
                if (isSuccess) {
                    // hasSubscribe changes only on success. On failure it keeps its old value and
                    // a toast is shown.
                    hasSubscribe = intention == SUBSCRIBE
                    view?.updateSubscribeStatus(hasSubscribe)
                } else {
                    view?.toast(if (intention == SUBSCRIBE) "订阅失败" else "取消订阅失败")
                }
            }, { view?.toast(it.message ?: "订阅失败") }))
    }
}
