/*
 * Opens a room as ExampleHost.ACCOUNT_UID and drives the personal card's more menu for uid 777
 * through tapInMenu, confirming any dialog through confirm. Each action is checked by the last
 * request recorded by Server and the last toast shown. Ban and set-admin need the confirm tap
 * before their request appears. Kick has its request and toast right after the menu tap. A second
 * test fills the admin list with eleven uids and checks that set-admin then only toasts and opens
 * no dialog.
 */
package com.teldafen.mobile.oppo.personalcard

import android.content.DialogInterface
import android.view.View
import com.teldafen.mobile.oppo.R
import com.yy.live.helper.DialogFactory
import com.yy.mobile.channel.core.AbsChannelControllerCore
import com.yy.mobile.standin.Server
import com.yy.mobile.ui.widget.toast.Toast
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.profile.IProfileCore
import com.yymobile.core.user.UserInfo
import example.ExampleHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** In my own room, the card's more menu bans, kicks and makes a viewer admin, each after confirming. */
@RunWith(RobolectricTestRunner::class)
class AdminActionsTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    /**
     * Opens the card through the host's card hook and answers the profile request only when no
     * profile is cached, so later calls for the same uid reuse the cached one. It then taps the
     * more icon and the given item of the popup.
     */
    private fun ExampleHost.Room.tapInMenu(uid: Long, item: Int) {
        val fm = activity.get().supportFragmentManager
        ICoreManagerBase.getCore(AbsChannelControllerCore::class.java).isInterceptShowPersonalCard(uid, false, 0, fm, false, "")
        idle()
        if (ICoreManagerBase.getCore(IProfileCore::class.java).getCachedProfileInfo(uid) == null) Server.respond(UserInfo().apply { userId = uid })
        idle()
        fm.findFragmentByTag("OppoPersonalCardComponent")!!.view!!.findViewById<View>(R.id.iv_more_menu).performClick()
        // The menu is a PopupWindow; Robolectric's application shadow returns the one shown last.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(item).performClick()
        idle()
    }

    private fun ExampleHost.Room.confirm() {
        // Taps the positive button of the dialog DialogFactory created last.
        DialogFactory.dialogs.last().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun banKickAndSetAdmin() {
        val room = ExampleHost.openRoom(100, 200, ExampleHost.ACCOUNT_UID)
        room.tapInMenu(777, R.id.tv_ban_talk)
        room.confirm()
        assertEquals(Server.Call("forbidUserComment", 100L, 200L, true, 777L), Server.requests.last())
        assertEquals("TA已被禁止公屏发言", Toast.shown.last())

        room.tapInMenu(777, R.id.tv_kick_out)
        // Compared by its string form: both channel ids, the target uid 777 and 1800.
        assertEquals("KickOffReq(100, 200, 777, 1800)", Server.requests.last().toString())
        assertEquals("TA已被踢出频道", Toast.shown.last())

        room.tapInMenu(777, R.id.tv_invoke_manager)
        assertEquals("确定设置该用户为管理员吗？", shadowOf(DialogFactory.dialogs.last()).message)
        room.confirm()
        // The request names both channel ids and the target uid before the two role values.
        assertEquals(Server.Call("setUserChannelRoler", 100L, 200L, 777L, 0x19, 0xe6), Server.requests.last())
    }

    @Test
    fun noMoreThanElevenAdmins() {
        val room = ExampleHost.openRoom(100, 200, ExampleHost.ACCOUNT_UID)
        // Adds uids 1 to 11 to the current admin list before the menu tap.
        ICoreManagerBase.getChannelLinkCore().currentChannelAdminListInfo.channelAdminList.addAll(1L..11L)
        val dialogs = DialogFactory.dialogs.size
        room.tapInMenu(777, R.id.tv_invoke_manager)
        assertEquals("当前管理员数量已达上限", Toast.shown.last())
        // An unchanged dialog count shows no confirm dialog was created.
        assertEquals(dialogs, DialogFactory.dialogs.size)
    }
}
