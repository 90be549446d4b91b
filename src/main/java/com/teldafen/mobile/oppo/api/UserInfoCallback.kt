/*
 * Receives the account's profile map, with keys such as yyUid, nick and avatar.
 */
package com.teldafen.mobile.oppo.api

interface UserInfoCallback {
    fun onGetUserInfo(infoMap: Map<String, String>)
}
