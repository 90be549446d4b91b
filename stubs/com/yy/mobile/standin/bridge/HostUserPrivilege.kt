// Stand-in for the host app's oppo privileges (YY2OPUserPrivilegeAction): no privileges unless a test
// sets the privilege JSON; keeps every entrance announcement asked for.
package com.yy.mobile.standin.bridge

import com.teldafen.mobile.oppo.api.IUserPrivilegeCallback
import com.teldafen.mobile.oppo.api.YY2OPUserPrivilegeAction

object HostUserPrivilege : YY2OPUserPrivilegeAction {
    /** The answer to queryUserInfo ({code, msg, data{exp, privilege}}); null answers a failure. */
    @JvmStatic
    var privilegeJson: String? = null

    /** Params of every entrance announcement asked for, oldest first. */
    @JvmField
    val entranceRequests: MutableList<Map<String, String>> = mutableListOf()

    override fun requestUserPrivilege(params: Map<String, String>, callback: IUserPrivilegeCallback) {
        entranceRequests.add(HashMap(params))
        callback.onSuccess("")
    }

    override fun queryUserInfo(callback: IUserPrivilegeCallback) {
        privilegeJson?.let { callback.onSuccess(it) } ?: callback.onFail("no privilege")
    }
}
