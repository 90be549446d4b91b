/*
 * Warns an audience user who is online on more than one client with a dialog that cannot be
 * cancelled; its only button leaves the channel and finishes the current activity.
 */
package com.teldafen.mobile.oppo.login

import android.support.v4.app.FragmentActivity

import com.teldafen.mobile.magnet.core.repo.OnLineInfo
import com.teldafen.mobile.oppo.dialog.OPCommonDialog
import com.yy.mobile.bizmodel.login.multi.AudienceMultiLoginChecker
import com.yy.mobile.ui.activity.GlobalActivityManager
import com.yymobile.core.ICoreManagerBase

/**
 * 同时登陆多端权限处理.
 *
 */
class OppoAudienceMultiLoginChecker : AudienceMultiLoginChecker() {

    override fun multiLoginAction(info: OnLineInfo) {
        // One online item or none means only this client is online, so no dialog is shown.
        if (info.getOnLineItems().size <= 1) return

        val activity = GlobalActivityManager.getCurrentActivity()
        // The dialog needs a FragmentActivity's fragment manager. A finishing activity, or one of
        // another type, gets no dialog, and the user stays in the channel.
        if (activity is FragmentActivity && !activity.isFinishing) {
            // 有其他端在线时弹框提示，点击按钮退出频道并关闭页面
            OPCommonDialog.newInstance(
                    "温馨提示",
                    "你已在其他端进入直播频道，手机端自动退出。",
                    "我知道了",
                    onPositiveButtonClick = {
                        ICoreManagerBase.getChannelLinkCore()?.leaveChannel()
                        activity.finish()
                    },
                    canCancel = false
            ).show(activity.supportFragmentManager, "OPCommonDialog")
        }

    }
}
