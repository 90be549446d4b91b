/*
 * Success flag and error text sent back to a page's JavaScript callback.
 */
package com.teldafen.mobile.oppo.js

import com.google.gson.annotations.SerializedName

data class DefaultCallback(
    @SerializedName("result")
    val result: Boolean,
    @SerializedName("error")
    val error: String
) : JsCallback
