package com.teldafen.mobile.oppo.api

/**
 * This is the answer of querySubscribeStatus; a value of true means followed.
 */
interface OppoSubscribeStatusCallback {
    /** Keys are anchor uids as decimal strings. */
    fun onResult(statusMap: Map<String, Boolean>)
}
