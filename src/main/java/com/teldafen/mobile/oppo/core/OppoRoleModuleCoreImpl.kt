/*
 * Reacts to channel role events. It shows a toast when the logged-in user's own role crosses 150,
 * posts a congratulation notice when someone is raised to 150 or above, and shows dialogs for auth
 * and role-change feedback. The notice needs a name, taken from the AdminInfo or else from the
 * cached user info. If neither has one, it subscribes to the user-info event bus and only then
 * requests basic info. The requestUserInfoForAdmin flag, shared by those subscriptions, gates
 * which reply gets through. Each dialog uses a new DialogLinkManager built for the given context.
 */
package com.teldafen.mobile.oppo.core

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.teldafen.mobile.oppo.R
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs
import com.yy.mobile.sdkwrapper.flowmanagement.base.util.ActivityCheckUtils
import com.yy.mobile.ui.utils.SingleToastUtil
import com.yy.mobile.ui.utils.dialog.DialogLinkManager
import com.yy.mobile.ui.utils.dialog.OkDialog
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.AdminInfo
import com.yymobile.core.role.RoleModuleCore
import com.yymobile.core.user.IUserCore
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

@DartsRegister(dependent = RoleModuleCore::class)
internal open class OppoRoleModuleCoreImpl : RoleModuleCore {

    /**
     * Set before each info request and cleared by compareAndSet when a matching reply passes the
     * filter.
     */
    private val requestUserInfoForAdmin = AtomicBoolean(false)

    private fun getDialogManager(context: Context): DialogLinkManager {
        return DialogLinkManager(context)
    }

    @SuppressLint("CheckResult")
    override fun onChannelRolesChange(context: Context, uid: Long, role: AdminInfo, isUp: Boolean) {
        // Only the logged-in uid gets a toast: e.g. isUp with role 150 toasts the grant, while
        // !isUp with preRole 150 toasts the removal.
        if (isUp && uid == LoginUtil.getUid() && role.role >= 150) {
            SingleToastUtil.showToast("您已被设为管理员")
        } else if (!isUp && uid == LoginUtil.getUid() && role.preRole >= 150) {
            SingleToastUtil.showToast("您已被取消管理员")
        }


        // The context must be an Activity. The toasts above are shown even when this check stops
        // the method.
        if (!ActivityCheckUtils.checkActivityValid(context as Activity)) {
            return
        }

        // Only a raise to role 150 or above for a positive uid goes on; for example, isUp with
        // role 100 returns here.
        if (uid <= 0 || !isUp || role.role < 150) {
            return
        }

        val userNameByAdminInfo = role.userName
        var finalUserName = userNameByAdminInfo

        // A blank or null AdminInfo name falls back to the cached user info, and a cache miss
        // leaves the name null.
        if (userNameByAdminInfo.isNullOrBlank()) {
            val userInfo = ICoreManagerBase.getUserCore().getCacheUserInfoByUid(uid)

            finalUserName = userInfo?.nickName
        }

        if (!finalUserName.isNullOrBlank()) {
            val fairPlugin = ICoreManagerBase.getCore(IChatEmotionCore::class.java)
            fairPlugin.sendNoticeToFair("恭喜 $finalUserName 成为频道管理")
        } else {
            // The flag and the subscription are set up before requestBasicUserInfo, so a reply
            // that arrives right after the request is still seen.
            requestUserInfoForAdmin.set(true)
            RxBus.getDefault().register(IUserClient_onRequestDetailUserInfo_EventArgs::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .filter {
                    // Events for other uids are dropped, and compareAndSet lets a matching event
                    // through only while the flag is set, clearing it.
                    it.userId == uid && requestUserInfoForAdmin.compareAndSet(true, false)
                }.firstOrError()
                .timeout(10, TimeUnit.SECONDS)
                .subscribe({
                    val fairPlugin = ICoreManagerBase.getCore(IChatEmotionCore::class.java)
                    fairPlugin.sendNoticeToFair("恭喜 ${it.info.nickName} 成为频道管理")
                }, {
                    MLog.error("RoleModuleCore", it)
                })
            val userCore = ICoreManagerBase.getCore(IUserCore::class.java)
            userCore.requestBasicUserInfo(listOf(uid), false)
        }
    }

    override fun onCommonAuthUnicast(context: Context) {
        if (LoginUtil.isLogined()) {
            val okCancelDialogListener = object : DialogLinkManager.OkCancelDialogListener {
                override fun onCancel() {
                }

                override fun onOk() {

                }
            }
            // Both listener callbacks are empty, so neither button does extra work here.
            getDialogManager(context).showTitleMessageOkCancelDialog(
                context.getString(R.string.str_changerole_feedback_title),
                context.getString(R.string.str_changerole_feedback),
                context.getString(R.string.str_changerole_feedback_ok),
                context.getString(R.string.str_changerole_feedback_cancel),
                true,
                true,
                okCancelDialogListener
            )
        }
    }

    override fun onChannelRolesChangeFeedback(context: Context, name: String) {
        if (LoginUtil.isLogined()) {
            // The name fills the format placeholder of the feedback string.
            getDialogManager(context).showDialog(OkDialog(
                String.format(context.getString(R.string.str_changerole_anchor_feedback), name),
                context.getString(R.string.str_changerole_anchor_feedback_ok),
                0,
                true,
                null
            ))
        }
    }


}
