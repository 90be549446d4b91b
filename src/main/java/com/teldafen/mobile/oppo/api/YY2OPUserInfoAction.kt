package com.teldafen.mobile.oppo.api

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Implemented by the oppo app: the logged-in account's profile and its "complete your profile"
 * guide.
 */
interface YY2OPUserInfoAction {
    /** Answers {"yyUid", "nick", "avatar"}; the callback is held only weakly. */
    fun getUserInfo(callback: WeakReference<UserInfoCallback>)

    /**
     * Unlike getUserInfo, these two take their callbacks directly rather than through weak
     * references.
     */
    fun queryUserModifiedInfo(callback: QueryUserModifiedCallback)

    fun showModifyInfoDialog(activity: Activity, callback: ModifyInfoCallback)
}
