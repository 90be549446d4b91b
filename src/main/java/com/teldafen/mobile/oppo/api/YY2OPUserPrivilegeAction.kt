package com.teldafen.mobile.oppo.api

/**
 * Implemented by the oppo app: the user's oppo privileges (level and what each level unlocks).
 */
interface YY2OPUserPrivilegeAction {
    /** Asks the oppo server to announce the user's entrance; params are userId, grade, nickName, sid, ssid. */
    fun requestUserPrivilege(params: Map<String, String>, callback: IUserPrivilegeCallback)

    /** Answers the privilege JSON ({code, msg, data{exp, privilege}}). */
    fun queryUserInfo(callback: IUserPrivilegeCallback)
}
