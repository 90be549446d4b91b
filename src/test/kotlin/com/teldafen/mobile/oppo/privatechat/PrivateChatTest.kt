/*
 * Works the bottom more-panel grid and the private chat dialog. Unread counts posted on RxBus set
 * the red dot on the grid's first item, and the last count posted decides it. Tapping that item
 * opens the chat and logs a statistic. Sending text posts one PrivateChatMessage to Server and
 * turns the send icon off again. A third test opens the chat through the host hook and checks the
 * toast for over-long text. Each chat test dismisses the dialog before the room closes.
 */
package com.teldafen.mobile.oppo.privatechat

import android.support.v4.app.DialogFragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.component.OppoBottomExpandFunctionsComponent
import com.teldafen.mobile.oppo.findAll
import com.duowan.mobile.entlive.events.IPrivateChatClient_updateUnReadMessageCount_EventArgs
import com.yy.mobile.RxBus
import com.yy.mobile.channel.core.AbsChannelControllerCore
import com.yy.mobile.standin.Server
import com.yy.mobile.ui.privatechat.uicore.PrivateChatMessage
import com.yy.mobile.ui.widget.toast.Toast
import com.yymobile.core.HostCores
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.statistic.IHiidoStatisticCore
import example.ExampleHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** 私聊 in the more panel opens the private chat with the anchor; sending and the red dot work. */
@RunWith(RobolectricTestRunner::class)
class PrivateChatTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    @Test
    fun panelOpensChatWithAnchorAndSends() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        val fm = room.activity.get().supportFragmentManager
        val grid = room.host.root.findComponent(OppoBottomExpandFunctionsComponent::class.java)!!.view!!
            .findViewById<RecyclerView>(R.id.vv_function_menus_list)
        // Calls the host hook for the slide functions panel before the unread count is posted.
        ICoreManagerBase.getCore(AbsChannelControllerCore::class.java).isInterceptShowSlideFunctionsComponent()
        RxBus.getDefault().post(IPrivateChatClient_updateUnReadMessageCount_EventArgs(2))
        room.idle()
        // An unread count of 2 turns on the red dot of the first grid item.
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById<View>(R.id.bottom_expand_function_red_dot).visibility)

        grid.getChildAt(0).performClick()
        room.idle()
        val chat = fm.findFragmentByTag("OppoPrivateChatComponent") as OppoPrivateChatComponent
        // The tap adds one statistic entry to HostCores' list, and the last entry is compared as a
        // string.
        assertEquals("51032/0010", (ICoreManagerBase.getCore(IHiidoStatisticCore::class.java) as HostCores).statistics.last())
        // single() fails unless the chat view holds exactly one EditText.
        val input = chat.view!!.findAll(EditText::class.java).single()
        val send = chat.view!!.findViewById<ImageView>(R.id.iv_send)
        input.setText("你好")
        // Non-empty input switches the send icon to its on drawable.
        assertEquals(R.drawable.ic_send_chat_on, shadowOf(send.drawable).createdFromResId)
        send.performClick()
        // single() also shows that one tap sends exactly one message, addressed to 5555, the uid
        // from openRoom.
        assertEquals("PrivateChatMessage(42 -> 5555, 你好)", Server.requests.filterIsInstance<PrivateChatMessage>().single().toString())
        // The icon is off again with no further setText in between, so the send itself switches
        // it.
        assertEquals(R.drawable.ic_send_chat_off, shadowOf(send.drawable).createdFromResId)
        chat.dismiss()
        room.idle()
    }

    @Test
    fun redDotGoesWhenMessagesAreRead() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        val grid = room.host.root.findComponent(OppoBottomExpandFunctionsComponent::class.java)!!.view!!
            .findViewById<RecyclerView>(R.id.vv_function_menus_list)
        ICoreManagerBase.getCore(AbsChannelControllerCore::class.java).isInterceptShowSlideFunctionsComponent()
        // 1, 2 and then 0 are posted in that order. The dot follows the last count, so 0 leaves it
        // INVISIBLE even though earlier counts were positive.
        listOf(1, 2, 0).forEach { RxBus.getDefault().post(IPrivateChatClient_updateUnReadMessageCount_EventArgs(it)) }
        room.idle()
        assertEquals(View.INVISIBLE, grid.getChildAt(0).findViewById<View>(R.id.bottom_expand_function_red_dot).visibility)
    }

    @Test
    fun overLongTextIsCounted() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        val fm = room.activity.get().supportFragmentManager
        // Opens the chat for uid 777 directly, without the more panel.
        ICoreManagerBase.getCore(AbsChannelControllerCore::class.java).isInterceptPrivateChatComponent(777, fm)
        room.idle()
        val chat = fm.findFragmentByTag("OppoPrivateChatComponent") as DialogFragment
        // 512 characters wrapped in two spaces. The toast's 12 equals 512 minus 500, consistent
        // with the outer spaces not being counted.
        chat.view!!.findAll(EditText::class.java).single().setText(" " + "字".repeat(512) + " ")
        assertEquals("超出限制12个字符", Toast.shown.last())
        chat.dismiss()
        room.idle()
    }
}
