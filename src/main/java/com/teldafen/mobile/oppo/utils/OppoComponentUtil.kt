/*
 * Shows the Oppo private-chat dialog for a user, at most once while a shared flag stays set.
 */
package com.teldafen.mobile.oppo.utils

import android.support.v4.app.FragmentManager

import com.teldafen.mobile.oppo.privatechat.OppoPrivateChatComponent
import com.yy.mobile.ui.privatechat.AbstractPrivateChatComponent
import com.yy.mobile.ui.privatechat.uicore.IPrivateChatCore
import com.yymobile.core.ICoreManagerBase

/**
 * Oppo组件工具类
 */
object OppoComponentUtil {

    /**
     * 展示私聊组件
     */
    fun showPrivateChatComponent(fragmentManager: FragmentManager?, uid: Long) {
        // The flag lives on AbstractPrivateChatComponent and is set before showing, so further
        // calls do nothing until other code clears it.
        if (!AbstractPrivateChatComponent.AbstractPrivateIsShowTag) {
            AbstractPrivateChatComponent.AbstractPrivateIsShowTag = true
            val component = OppoPrivateChatComponent()
            if (!component.isAdded) {
                val core = ICoreManagerBase.getCore(IPrivateChatCore::class.java)
                // The core's last one-to-one channel message and the target uid are passed in
                // before show.
                component.initData(core.lastChannelOneChat0neMessage, uid)
                component.show(fragmentManager, "OppoPrivateChatComponent")
            }
        }
    }
}
