// Stand-in for the host app's account profile (YY2OPUserInfoAction): the logged-in account's nick and
// avatar; keeps every "complete your profile" dialog it was asked to show, unanswered.
package com.yy.mobile.standin.bridge

import android.app.Activity
import com.teldafen.mobile.oppo.api.ModifyInfoCallback
import com.teldafen.mobile.oppo.api.QueryUserModifiedCallback
import com.teldafen.mobile.oppo.api.UserInfoCallback
import com.teldafen.mobile.oppo.api.YY2OPUserInfoAction
import com.yy.mobile.bizmodel.login.LoginUtil
import java.lang.ref.WeakReference

object HostUserInfo : YY2OPUserInfoAction {
    class ModifyInfoDialog(val activity: Activity, val callback: ModifyInfoCallback)

    @JvmStatic
    var nick: String = "OPPO用户"

    @JvmStatic
    var avatar: String = ""

    /** The account uid the app answers with; null for the one logged in here. */
    @JvmStatic
    var yyUid: Long? = null

    /** Whether the account has already completed its profile. */
    @JvmStatic
    var hasModifiedInfo: Boolean = false

    /** Dialogs shown, oldest first; a test answers one through its callback. */
    @JvmField
    val modifyInfoDialogs: MutableList<ModifyInfoDialog> = mutableListOf()

    override fun getUserInfo(callback: WeakReference<UserInfoCallback>) {
        callback.get()?.onGetUserInfo(mapOf("yyUid" to (yyUid ?: LoginUtil.getUid()).toString(), "nick" to nick, "avatar" to avatar))
    }

    override fun queryUserModifiedInfo(callback: QueryUserModifiedCallback) {
        callback.onQueryResult(hasModifiedInfo)
    }

    override fun showModifyInfoDialog(activity: Activity, callback: ModifyInfoCallback) {
        modifyInfoDialogs.add(ModifyInfoDialog(activity, callback))
    }
}
