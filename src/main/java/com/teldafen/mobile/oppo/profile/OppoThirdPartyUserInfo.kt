package com.teldafen.mobile.oppo.profile

/**
 * The logged-in user as the OPPO app knows them: YY uid, nick and avatar URL.
 */
data class OppoThirdPartyUserInfo(val yyUid: Long, val nick: String?, val avatar: String?)
