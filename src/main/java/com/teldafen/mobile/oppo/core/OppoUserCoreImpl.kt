/*
 * Overrides the cached login user: when OppoProfileSyner.syncInfo is set, it returns a new
 * UserInfo built from that uid, nickname and avatar; otherwise it uses the inherited cache.
 */
package com.teldafen.mobile.oppo.core

import com.teldafen.mobile.oppo.profile.OppoProfileSyner
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yymobile.core.user.IUserCore
import com.yymobile.core.user.UserCoreImpl
import com.yymobile.core.user.UserInfo

@DartsRegister(dependent = IUserCore::class)
open class OppoUserCoreImpl : UserCoreImpl(), IUserCore {

    // Prefer the synced profile info over the cached login user
    override fun getCacheLoginUserInfo(): UserInfo? {
        val oppoInfo = OppoProfileSyner.syncInfo
        if (oppoInfo != null) {
            val user = UserInfo()
            user.userId = oppoInfo.yyUid
            user.nickName = oppoInfo.nick
            user.iconUrl = oppoInfo.avatar
            // Every icon size field gets the same avatar URL.
            user.iconUrl_100_100 = oppoInfo.avatar
            user.iconUrl_144_144 = oppoInfo.avatar
            user.iconUrl_640_640 = oppoInfo.avatar
            return user
        } else return super.getCacheLoginUserInfo()
    }


}
