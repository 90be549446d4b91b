/*
 * Carries the answer to a user-privilege request: a data string or an error string.
 */
package com.teldafen.mobile.oppo.api

interface IUserPrivilegeCallback {
    fun onSuccess(data: String?)

    fun onFail(error: String?)
}
