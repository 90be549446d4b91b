/*
 * Reports whether a follow or unfollow request succeeded or failed.
 */
package com.teldafen.mobile.oppo.api

interface OppoSubscribeCallback {
    fun onResult(isSuccess: Boolean)
}
