// Stand-in for the host's user core: user infos and fans counts come from the server stand-in. A
// request is a Server.Call ("requestDetailUserInfo" / "requestBasicUserInfo", uid, force) waiting for
// a UserInfo, or ("requestFansCount", uid) waiting for an Int; the UserInfo a caller hands to
// Server.respond is cached and posted as IUserClient_onRequestDetailUserInfo_EventArgs on RxBus.
package com.yymobile.core.user

import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs
import com.yy.mobile.standin.Server
import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap

open class UserCoreImpl : IUserCore {
    override fun getCacheLoginUserInfo(): UserInfo? = users[LoginUtil.getUid()]

    override fun getCacheUserInfoByUid(uid: Long): UserInfo? = users[uid]

    override fun requestBasicUserInfo(uids: List<Long>, force: Boolean) {
        uids.forEach { request("requestBasicUserInfo", it, force) }
    }

    override fun requestDetailUserInfo(uid: Long, force: Boolean) {
        request("requestDetailUserInfo", uid, force)
    }

    override fun requestFansCount(uid: Long): Single<Int> =
        Server.sendAsSingle(Int::class.javaObjectType, Server.Call("requestFansCount", uid))

    private fun request(name: String, uid: Long, force: Boolean) {
        Server.sendAsSingle(UserInfo::class.java, Server.Call(name, uid, force)).subscribe({ info ->
            users[info.userId] = info
            RxBus.getDefault().post(IUserClient_onRequestDetailUserInfo_EventArgs(info.userId, info, true, null))
        }, {})
    }

    companion object {
        /** One cache for the host's and the flavour's user core. */
        private val users = ConcurrentHashMap<Long, UserInfo>()
    }
}
