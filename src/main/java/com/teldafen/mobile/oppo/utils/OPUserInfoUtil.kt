/*
 * Builds a JSON string of the anchor's name, sex and avatar from an OppoEntUserInfo.
 */
package com.teldafen.mobile.oppo.utils

import com.teldafen.mobile.oppo.profile.OppoEntUserInfo
import com.yymobile.core.profile.EntUserInfo

import org.json.JSONObject

object OPUserInfoUtil {

    fun genUserExtendInfoJson(userInfo: EntUserInfo?): String {
        (userInfo as? OppoEntUserInfo)?.let {
            return JSONObject()
                    .put("anchorName", "${it.nickName}")
                    .put("anchorSex", if (it.gender == 1) "男" else "女")
                    .put("anchorAvatar", "${it.logo}")
                    .toString()
        }
        // Null input, or any EntUserInfo that is not an OppoEntUserInfo, gives an empty string.
        return ""
    }

}
