/*
 * Answers whether the logged-in account has already modified its profile.
 */
package com.teldafen.mobile.oppo.api

interface QueryUserModifiedCallback {
    fun onQueryResult(hasModified: Boolean)
}
