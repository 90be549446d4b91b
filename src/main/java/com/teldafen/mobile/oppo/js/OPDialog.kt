/*
 * JavaScript bridge method ui.showOPDialog that shows an OPDialogCommond fragment with the title
 * and message taken from the page's JSON. A static flag on OPDialogCommond turns a request made
 * while a dialog is showing into a log line only. The page is answered through the return value, a
 * serialized ResultData.
 */
package com.teldafen.mobile.oppo.js

import android.content.Context
import android.support.v4.app.FragmentActivity
import com.duowan.mobile.jsannotation.JsMethod
import com.duowan.mobile.jsannotation.Param
import com.duowan.mobile.jsannotation.ParamType
import com.teldafen.mobile.oppo.dialog.OPDialogCommond
import com.yy.mobile.util.javascript.ResultData
import com.yy.mobile.util.javascript.apiModule.IApiModule
import com.yy.mobile.util.json.JsonParser
import com.yy.mobile.util.log.MLog
import org.json.JSONObject

/**
 * oppo h5内容弹窗
 */
class OPDialog {

    companion object {
        const val TAG = "OPDialog"
    }

    @JsMethod(module = "ui", methodName = "showOPDialog")
    fun invoke(
        @Param(type = ParamType.JSON_PARAM) param: String,
        @Param(type = ParamType.CONTEXT) context: Context,
        @Param(type = ParamType.JS_CALLBACK) callback: IApiModule.IJSCallback
    ): String {
        val result = ResultData()
        MLog.info(TAG, param)

        if (!OPDialogCommond.IsOPDialogCommondShow) {
            // A malformed param makes JSONObject throw JSONException, which is not caught here.
            // Missing keys become empty strings.
            val json = JSONObject(param)
            val title = json.optString("title", "")
            val message = json.optString("message", "")
            //当前没有弹窗才执行
            val actionDialogFragment = OPDialogCommond.instance(title, message)
            if (!actionDialogFragment.isAdded) {
                // The context must be a FragmentActivity, otherwise the cast throws
                // ClassCastException.
                actionDialogFragment.show((context as FragmentActivity).supportFragmentManager, TAG)
            }
        } else {
            MLog.info(TAG, "OPDialog is show or contextHolder is null")
        }
        return JsonParser.toJson(result)
    }


}
