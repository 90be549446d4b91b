/*
 * Calls the role module core's role-change hooks directly with the room's activity and checks what
 * each one produces. A promotion or demotion gives a toast, a new admin gets a line in the channel
 * link core's message list, and an identity change and its feedback each get a dialog. When the
 * AdminInfo carries no user name, the core asks the server for basic user info and writes the chat
 * line only after Server.respond and an idle.
 */
package com.teldafen.mobile.oppo.core

import com.yy.mobile.standin.Server
import com.yy.mobile.ui.utils.dialog.DialogLinkManager
import com.yy.mobile.ui.utils.dialog.OkDialog
import com.yy.mobile.ui.widget.toast.Toast
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.basechannel.ChannelLinkCoreImpl
import com.yymobile.core.channel.AdminInfo
import com.yymobile.core.role.RoleModuleCore
import com.yymobile.core.user.UserInfo
import example.ExampleHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The host's role-change hooks give the toast, the chat notice and the feedback dialogs. */
@RunWith(RobolectricTestRunner::class)
class RoleNoticeTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    private val roles get() = ICoreManagerBase.getCore(RoleModuleCore::class.java)
    /**
     * The message list is read on each use, so its size can be compared before and after a call.
     */
    private val chat get() = (ICoreManagerBase.getChannelLinkCore() as ChannelLinkCoreImpl).messages

    @Test
    fun promotionsNoticesAndDialogs() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        val activity = room.activity.get()
        // Role 200 with the flag true gives both the toast and a chat line built from userName.
        roles.onChannelRolesChange(activity, 42, AdminInfo().apply { role = 200; userName = "小王" }, true)
        assertEquals("您已被设为管理员", Toast.shown.last())
        assertEquals("恭喜 小王 成为频道管理", chat.last().text)

        // With no userName set, the name comes from the requestBasicUserInfo answer, so the line
        // shows 小李 only after the response is handled.
        roles.onChannelRolesChange(activity, 777, AdminInfo().apply { role = 200 }, true)
        assertEquals(Server.Call("requestBasicUserInfo", 777L, false), Server.requests.last())
        Server.respond(UserInfo().apply { userId = 777; nickName = "小李" })
        room.idle()
        assertEquals("恭喜 小李 成为频道管理", chat.last().text)

        roles.onCommonAuthUnicast(activity)
        assertEquals("你在本频道的身份已变更", (DialogLinkManager.dialogs.last() as DialogLinkManager.TitleMessageDialog).message)
        roles.onChannelRolesChangeFeedback(activity, "小王")
        assertEquals("已修改 小王 的频道身份", (DialogLinkManager.dialogs.last() as OkDialog).message)
    }

    @Test
    fun demotionOnlyToasts() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        val lines = chat.size
        // Demotion is passed as preRole with the flag false; it toasts but adds no chat line, as
        // the unchanged size shows.
        roles.onChannelRolesChange(room.activity.get(), 42, AdminInfo().apply { preRole = 200; userName = "小王" }, false)
        assertEquals("您已被取消管理员", Toast.shown.last())
        assertEquals(lines, chat.size)
    }
}
