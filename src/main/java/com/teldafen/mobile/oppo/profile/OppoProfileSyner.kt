/*
 * A singleton that supplies its base profile syncer with a puller, a transformer and a pusher for
 * the current user's info. The puller asks an external API, found through ApiBridge, for the
 * logged-in uid's info. The transformer rejects answers for any other uid, stores accepted info in
 * syncInfo, and converts it to a YYWebDbUserInfo for the pusher. On the main thread it then
 * patches cached profile and user objects, posts RxBus events and emits on onSyncInfo. unInit
 * clears syncInfo before handing off to the base class.
 */
package com.teldafen.mobile.oppo.profile

import com.yy.mobile.RxBus
import com.yy.mobile.base.profile.ProfilePuller
import com.yy.mobile.base.profile.ProfilePusher
import com.yy.mobile.base.profile.ProfileSyner
import com.yy.mobile.base.profile.ProfileTransformer
import com.yy.mobile.base.profile.YYProfilePusher
import com.yy.mobile.base.profile.YYWebDbUserInfo
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.profile.IProfileCore

import com.teldafen.mobile.oppo.api.UserInfoCallback
import com.teldafen.mobile.oppo.api.YY2OPUserInfoAction
import com.yy.mobile.replugin.ApiBridge

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

import java.lang.ref.WeakReference
import java.util.Collections

object OppoProfileSyner : ProfileSyner<OppoThirdPartyUserInfo, YYWebDbUserInfo>() {

    private const val TAG = "OppoProfileSyner"
    // 最近一次同步成功的用户信息
    @Volatile
    var syncInfo: OppoThirdPartyUserInfo? = null
    /**
     * A PublishSubject only reaches current subscribers, so a late subscriber must read syncInfo
     * for the last value. It emits on the main thread.
     */
    private val onSyncInfoInner = PublishSubject.create<OppoThirdPartyUserInfo>()

    /**
     * Exposed as a plain Observable so that outside code can observe but not emit.
     */
    val onSyncInfo: Observable<OppoThirdPartyUserInfo> get() = onSyncInfoInner

    private val puller = OppoInfoPuller()
    private val pusher: ProfilePusher<YYWebDbUserInfo> = YYProfilePusher()
    private val transformer = OppoToYYTransform()

    // The API holds its callback only weakly; each is kept here until its answer arrives.
    private val pendingCallbacks = Collections.synchronizedSet(HashSet<UserInfoCallback>())

    override fun getPuller(): ProfilePuller<OppoThirdPartyUserInfo> {
        return puller
    }

    override fun getPusher(): ProfilePusher<YYWebDbUserInfo> {
        return pusher
    }

    override fun getTransformer(): ProfileTransformer<OppoThirdPartyUserInfo, YYWebDbUserInfo> {
        return transformer
    }

    override fun unInit() {
        syncInfo = null
        super.unInit()
    }

    private class OppoInfoPuller : ProfilePuller<OppoThirdPartyUserInfo> {
        override fun pullUserInfo(): Single<OppoThirdPartyUserInfo> {
            // Each subscription runs this block again, so every subscription makes a fresh API
            // request.
            return Single.create { emitter ->
                val uid = LoginUtil.getUid()
                // A uid of zero or below fails before the API is contacted.
                if (uid <= 0) {
                    emitter.onError(Throwable("Can't sync vivo user info with uid = $uid"))
                    return@create
                }

                // A null result means no implementation is registered, and the Single fails with
                // an error.
                val action = ApiBridge.getApi(YY2OPUserInfoAction::class.java)

                if (action == null) {
                    emitter.onError(Throwable("The interface YY2OPUserInfoAction has not been implemented."))
                } else {
                    val callback = object : UserInfoCallback {
                        override fun onGetUserInfo(infoMap: Map<String, String>) {
                            // Removing itself first releases the strong reference once the answer
                            // is in.
                            pendingCallbacks.remove(this)
                            MLog.info(TAG, "pull oppo user info = $infoMap")
                            // A missing yyUid key becomes -1. For example,
                            // {"yyUid":"123","nick":"a"} gives uid 123, nick "a" and a null
                            // avatar.
                            val yyUid = infoMap["yyUid"]?.toLong() ?: -1L
                            val nick = infoMap["nick"]
                            val avatar = infoMap["avatar"]

                            // A mismatch is logged; the result keeps the answered uid, so the check
                            // in transform rejects it.
                            if (yyUid != uid) {
                                MLog.error(TAG, "expect pull uid = $uid, but yyUid = $yyUid")
                            }

                            emitter.onSuccess(OppoThirdPartyUserInfo(yyUid, nick, avatar))
                        }
                    }
                    // Only a weak reference is passed, so the callback is kept in pendingCallbacks
                    // until it runs.
                    pendingCallbacks.add(callback)
                    action.getUserInfo(WeakReference(callback))
                }
            }
        }
    }

    private class OppoToYYTransform : ProfileTransformer<OppoThirdPartyUserInfo, YYWebDbUserInfo> {

        /**
         * Both cores are looked up once, when the transformer is created with the singleton.
         */
        private val profileCore = ICoreManagerBase.getCore(IProfileCore::class.java)
        private val userCore = ICoreManagerBase.getUserCore()

        override fun transform(userInfo: OppoThirdPartyUserInfo): YYWebDbUserInfo {
            val uid = LoginUtil.getUid()
            // Rejects any uid mismatch, including the -1 produced by a missing key, and also
            // rejects a logged-out uid of zero or below.
            if (uid != userInfo.yyUid || uid <= 0) {
                throw IllegalStateException("Want to sync vivo user info " +
                        "with uid ${userInfo.yyUid} but current user uid is $uid")
            } else {
                // syncInfo is set before the scheduled broadcasts run, so main-thread code
                // reacting to them sees the new value.
                syncInfo = userInfo
                // Broadcasting is only queued; transform returns its result without waiting for
                // it.
                AndroidSchedulers.mainThread().scheduleDirect {
                    broadcastEntUserInfo(userInfo)
                    broadcastUserInfo(userInfo)
                    onSyncInfoInner.onNext(userInfo)
                }
                // The two null arguments are fields this sync does not supply; only the uid, nick
                // and avatar are carried over.
                return YYWebDbUserInfo(userInfo.yyUid, userInfo.nick, null, null, userInfo.avatar)
            }
        }

        private fun broadcastEntUserInfo(userInfo: OppoThirdPartyUserInfo) {
            // Nothing is posted unless a cached profile exists for the uid.
            val entInfo = profileCore.getCachedProfileInfo(userInfo.yyUid)
            entInfo?.let {
                userInfo.nick?.let {
                    entInfo.nickName = userInfo.nick
                }
                // Only this subtype also takes the nick and logo through its own setters; null
                // fields leave the cached values unchanged.
                if (entInfo is OppoEntUserInfo) {
                    userInfo.nick?.let {
                        entInfo.setNick(userInfo.nick)
                    }
                    userInfo.avatar?.let {
                        entInfo.setLogo(userInfo.avatar)
                    }
                }
                RxBus.getDefault().post(IProfileClient_onRequestProfile_EventArgs(entInfo))
            }
        }

        private fun broadcastUserInfo(userInfo: OppoThirdPartyUserInfo) {
            MLog.info(TAG, "broadcastUserInfo userInfo: ${userInfo}")
            // The cached user object is changed in place, and a null nick or avatar keeps its
            // existing value.
            val existUserInfo = userCore.getCacheUserInfoByUid(userInfo.yyUid)
            existUserInfo?.let {
                userInfo.nick?.let {
                    existUserInfo.nickName = userInfo.nick
                }
                userInfo.avatar?.let {
                    existUserInfo.iconUrl = userInfo.avatar
                }
                RxBus.getDefault().post(IUserClient_onRequestDetailUserInfo_EventArgs(
                        userInfo.yyUid, existUserInfo, false, null))
            }
        }
    }

}
