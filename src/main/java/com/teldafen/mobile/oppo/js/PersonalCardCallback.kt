/*
 * Gson-mapped JsCallback reply carrying a result flag, error text and subscription state.
 */
package com.teldafen.mobile.oppo.js

import com.google.gson.annotations.SerializedName

data class PersonalCardCallback(
    @SerializedName("result") val result: Boolean,
    @SerializedName("error") val error: String,
    @SerializedName("subscribe") val subscribe: Boolean
): JsCallback
