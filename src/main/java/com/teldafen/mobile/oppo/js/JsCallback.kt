/*
 * Serializes any implementing object with JsonParser and wraps the JSON text in single quotes.
 */
package com.teldafen.mobile.oppo.js

import com.yy.mobile.util.json.JsonParser

interface JsCallback{
    fun toJson(): String {
        return "'${JsonParser.toJson(this)}'";
    }
}
