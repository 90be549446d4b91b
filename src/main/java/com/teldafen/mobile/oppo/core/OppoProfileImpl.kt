package com.teldafen.mobile.oppo.core

import com.teldafen.mobile.oppo.profile.OppoEntUserInfo
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.profile.EntUserInfo
import com.yymobile.core.profile.IProfileCore
import com.yymobile.core.user.Gender
import com.yymobile.core.user.UserInfo
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * OPPO 用户资料: profiles (nick, logo, sex) are made from the host's detail user info, cached by
 * uid and announced with IProfileClient_onRequestProfile_EventArgs.
 */
@DartsRegister(dependent = IProfileCore::class)
class OppoProfileImpl : IProfileCore {

    /**
     * Written from requestProfile and from the RxBus subscriber, so both collections are
     * concurrent. A newer profile for a uid replaces the older one.
     */
    private val profiles = ConcurrentHashMap<Long, OppoEntUserInfo>()

    /** Uids asked for whose detail info has not arrived yet. */
    private val requested = Collections.newSetFromMap(ConcurrentHashMap<Long, Boolean>())

    /**
     * Subscribes once, for the life of this instance. The Disposable is not kept.
     */
    init {
        RxBus.getDefault().register(IUserClient_onRequestDetailUserInfo_EventArgs::class.java)
            .subscribe({
                // Only answers to a profile request make a profile; other detail info is left alone.
                if (it.info != null && requested.remove(it.userId)) {
                    onUserInfo(it.userId, it.info)
                }
            }, RxUtils.errorConsumer(TAG))
    }

    override fun getCachedProfileInfo(uid: Long): EntUserInfo? = profiles[uid]

    /**
     * A user the host already knows is answered at once; otherwise the detail info is requested
     * and the profile follows when it arrives.
     */
    override fun requestProfile(uid: Long) {
        MLog.info(TAG, "requestProfile: uid = $uid")
        val userInfo = ICoreManagerBase.getUserCore().getCacheUserInfoByUid(uid)
        // A user the host has cached is answered synchronously, before requestProfile returns.
        if (userInfo != null) {
            onUserInfo(uid, userInfo)
        } else {
            // Added before the request is sent, so an answer that arrives at once is still matched
            // in the subscriber.
            requested.add(uid)
            ICoreManagerBase.getUserCore().requestDetailUserInfo(uid, true)
        }
    }

    private fun onUserInfo(uid: Long, userInfo: UserInfo) {
        val profile = OppoEntUserInfo().apply {
            this.uid = uid
            nickName = userInfo.nickName
            // 1 is male, 0 female.
            gender = if (userInfo.gender == Gender.Female) 0 else 1
            sex = gender
            // A null nick or icon url becomes an empty string.
            setNick(userInfo.nickName ?: "")
            setLogo(userInfo.iconUrl ?: "")
        }
        // Cached before the event is posted, so a listener that calls getCachedProfileInfo already
        // finds it.
        profiles[uid] = profile
        RxBus.getDefault().post(IProfileClient_onRequestProfile_EventArgs(profile))
    }

    companion object {
        private const val TAG = "OppoProfileImpl"
    }
}
