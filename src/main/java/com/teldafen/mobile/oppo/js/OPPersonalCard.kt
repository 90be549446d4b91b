/*
 * JavaScript bridge method ui.opShowPersonalCard that opens an OppoPersonalCardComponent for the
 * uid and anchor flag in the page's JSON. The page can get two callbacks: one right after show
 * with result true, and one later when the card is dismissed, carrying the presenter's
 * hasSubscribe value. A parse error, or a context that is not a FragmentActivity, ends with a
 * single false callback.
 */
package com.teldafen.mobile.oppo.js

import android.content.Context
import android.support.v4.app.FragmentActivity
import com.duowan.mobile.jsannotation.JsMethod
import com.duowan.mobile.jsannotation.Param
import com.duowan.mobile.jsannotation.ParamType
import com.teldafen.mobile.oppo.personalcard.OppoPersonalCardComponent
import com.yy.mobile.util.javascript.apiModule.IApiModule
import com.yy.mobile.util.log.MLog
import org.json.JSONException
import org.json.JSONObject

/**
 * oppo h5个人信息卡片
 */
class OPPersonalCard {
    companion object {
        private const val TAG: String = "OPPersonalCard"
    }

    @JsMethod(module = "ui", methodName = "opShowPersonalCard", description = "展示OPPO个人资料卡")
    fun showPersonalCard(
        @Param(type = ParamType.CONTEXT)
        context: Context,
        @Param(type = ParamType.JSON_PARAM)
        json: String,
        @Param(type = ParamType.JS_CALLBACK)
        callback: IApiModule.IJSCallback
    ) {
        MLog.info(TAG, "json = $json")
        // optLong and optBoolean give 0 and false for missing keys, so an empty object {} still
        // opens a card for uid 0.
        var uid: Long = 0
        var isAnchor: Boolean = false
        try {
            val jsonObject = JSONObject(json)
            uid = jsonObject.optLong("uid")
            isAnchor = jsonObject.optBoolean("isAnchor")
        } catch (e: JSONException) {
            callback.invokeCallback(PersonalCardCallback(false, "parse params error, json = $json", false).toJson())
            return
        }

        if (context is FragmentActivity) {
            val personalCardComponent = OppoPersonalCardComponent.Builder()
                    .uid(uid)
                    .isAnchor(isAnchor)
                    .from(4)
                    .build()
            // Registered before show. On dismiss the page gets result false with the presenter's
            // hasSubscribe value as the third field.
            personalCardComponent.setOnDismissListener {
                callback.invokeCallback(PersonalCardCallback(false,"",
                        personalCardComponent.presenter.hasSubscribe).toJson())
            }
            personalCardComponent.show(context.getSupportFragmentManager(),"OppoPersonalCardComponent")
            //返回 设置已执行成功
            callback.invokeCallback(PersonalCardCallback(true, "", false).toJson())
        } else {
            MLog.error(TAG, "the context is $context")
            callback.invokeCallback(PersonalCardCallback(false,
                    "show failed, the context is $context", false).toJson())
        }
    }
}
