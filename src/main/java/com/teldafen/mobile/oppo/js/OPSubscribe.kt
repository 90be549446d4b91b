/*
 * JavaScript bridge method data.opSubscribe that asks IOppoSubscribeCore to subscribe to a user
 * and reports the outcome to the page. The uid comes from the page's JSON, or from the channel
 * link core's currentTopMicId when it is missing or not positive. The request also carries
 * extended info built from the cached profile for that uid. The single answer of the request is
 * passed to the callback as a DefaultCallback.
 */
package com.teldafen.mobile.oppo.js

import android.annotation.SuppressLint
import com.duowan.mobile.jsannotation.JsMethod
import com.duowan.mobile.jsannotation.Param
import com.duowan.mobile.jsannotation.ParamType
import com.teldafen.mobile.oppo.core.IOppoSubscribeCore
import com.teldafen.mobile.oppo.utils.OPUserInfoUtil
import com.yy.mobile.util.javascript.apiModule.IApiModule
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.profile.IProfileCore
import io.reactivex.functions.Consumer
import org.json.JSONException
import org.json.JSONObject

/**
 * oppo关注H5接口
 */
class OPSubscribe {
    companion object {
        private const val TAG: String = "OPSubscribe"
    }

    /**
     * The Disposable returned by subscribe is dropped, hence the CheckResult suppression. Nothing
     * cancels the request, and the callback runs whenever it finishes.
     */
    @JsMethod(module = "data", methodName = "opSubscribe", description = "关注指定 uid OPPO用户，如果没有uid参数，那么会尝试关注当前直播间的开播主播")
    @SuppressLint("CheckResult")
    fun subscribe(
        @Param(type = ParamType.JSON_PARAM) json: String,
        @Param(type = ParamType.JS_CALLBACK) callback: IApiModule.IJSCallback
    ) {
        MLog.info(TAG, "json = $json")
        // Stays 0 when the JSON has no uid, since optLong returns 0 for a missing key, which sends
        // control to the fallback below.
        var expectUid = 0L

        try {
            val jsonObject = JSONObject(json)
            expectUid = jsonObject.optLong("uid")
        } catch (e: JSONException) {
            // The parse error is the page's only answer: nothing is followed.
            callback.invokeCallback(DefaultCallback(false, "parse params error, json = $json").toJson())
            return
        }

        // 如果未指定uid, 则尝试查找当前直播间的开播主播
        if (expectUid <= 0) {
            // The fallback is taken for 0 and also for negative uids sent by the page.
            expectUid = ICoreManagerBase.getChannelLinkCore().currentTopMicId
        }

        // The profile looked up below comes from the cached-profile lookup and is passed unchanged
        // to genUserExtendInfoJson.
        MLog.info(TAG, "expectUid = $expectUid")
        // If no uid can be found, no request is made and the page gets no callback.
        if (expectUid > 0) {
            //通过uid 获取主播信息
            val targetUserInfo =
                    ICoreManagerBase.getCore(IProfileCore::class.java).getCachedProfileInfo(expectUid)

            //调用oppo关注接口
            ICoreManagerBase.getCore(IOppoSubscribeCore::class.java)
                .requestSubscribe(
                    1.toByte(),
                    expectUid,
                    OPUserInfoUtil.genUserExtendInfoJson(targetUserInfo)
                )
                .subscribe(
                    Consumer {
                        // A false result is reported with the text 关注失败.
                        callback.invokeCallback(DefaultCallback(it, if (it) "" else "关注失败").toJson())
                    },
                    Consumer {
                        // An error reports its own message, or the same 关注失败 text when the message
                        // is null.
                        callback.invokeCallback(DefaultCallback(false, it.message ?: "关注失败").toJson())
                    }
                )
        }
    }
}
