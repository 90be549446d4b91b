/*
 * Checks the more panel's show-and-close cycle through three states that must agree: the
 * container's visibility, the backdrop's visibility and the basic function core's showing flag.
 * The open lambda calls the channel controller core's hook, which must return true and set a 300
 * ms animation on the container; it then idles and checks the shown state, while closed checks the
 * hidden one. Each show also sends an onLivePushList call to the server. The second test shows
 * that calling the hook while the panel is already shown sets no animation and sends nothing.
 */
package com.teldafen.mobile.oppo.component

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.teldafen.mobile.oppo.R
import com.yy.mobile.RxBus
import com.yy.mobile.channel.core.AbsChannelControllerCore
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs
import com.yy.mobile.standin.Server
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.BasicFunctionApi
import com.yymobile.core.ICoreManagerBase
import example.ExampleHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The host's slide-panel hook slides the more panel up with its five tools; cancel, backdrop and back close it;
 * a fly-ticket login goes on to my chats.
 */
@RunWith(RobolectricTestRunner::class)
class MorePanelTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    /**
     * These are getters, so each use calls getCore again and reads whatever core is registered at
     * that moment.
     */
    private val hook get() = ICoreManagerBase.getCore(AbsChannelControllerCore::class.java)
    private val core get() = ICoreManagerBase.getCore(IBasicFunctionCore::class.java)

    @Test
    fun opensWithFiveToolsAndCloses() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        val panel = room.host.root.findComponent(OppoBottomExpandFunctionsComponent::class.java)!!
        val container = panel.view!!.parent as View
        val backdrop = panel.view!!.findViewById<View>(R.id.disappear_empty_view)
        // The animation is checked before idling because it is set at once, while the visible
        // state appears only after idle.
        val open = {
            assertTrue(hook.isInterceptShowSlideFunctionsComponent())
            assertEquals(300L, container.animation.duration)
            room.idle()
            assertTrue(container.visibility == View.VISIBLE && backdrop.visibility == View.VISIBLE && core.isSlideFunctionComponentShowing)
        }
        val closed = { assertTrue(container.visibility == View.GONE && backdrop.visibility == View.INVISIBLE && !core.isSlideFunctionComponentShowing) }

        // A freshly opened room starts with the panel closed.
        closed()
        open()
        // Each show sends this call, and secondOpenWhileShownDoesNothing counts these requests to
        // detect an unwanted second show.
        assertEquals(Server.Call("onLivePushList", 42L, 0, 0), Server.requests.last())
        val grid = panel.view!!.findViewById<RecyclerView>(R.id.vv_function_menus_list)
        assertEquals(listOf("私聊", "举报", "反馈", "清屏", "在线客服"),
            (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.bottom_expand_function_title).text.toString() })
        // Each of the three ways out (cancel, backdrop, back) gets its own open first, since each
        // one is tested on a shown panel.
        panel.view!!.findViewById<View>(R.id.tv_cancel).performClick()
        closed()
        open()
        backdrop.performClick()
        closed()
        open()
        // onBackPressed returns true when it closes the shown panel and false once the panel is
        // already closed.
        assertTrue(panel.onBackPressed())
        closed()
        assertFalse(panel.onBackPressed())

        // A login that follows a fly-ticket tap goes on to my chats in this channel.
        core.flyTicketTrans = true
        // With flyTicketTrans set, the login event leads to a my-chats request with the room's ids
        // 100 and 200, and the flag is cleared afterwards.
        RxBus.getDefault().post(IAuthClient_onLoginSucceed_EventArgs(42))
        assertEquals(listOf(100L, 200L), CoreApiManager.getInstance().getApi(BasicFunctionApi::class.java)!!.myChatRequests.last().toList())
        assertFalse(core.flyTicketTrans)
    }

    @Test
    fun secondOpenWhileShownDoesNothing() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        val container = room.host.root.findComponent(OppoBottomExpandFunctionsComponent::class.java)!!.view!!.parent as View
        hook.isInterceptShowSlideFunctionsComponent()
        room.idle()
        // Requests are counted after the first show, and the second hook call must add none.
        val requests = Server.requests.size
        hook.isInterceptShowSlideFunctionsComponent()
        // A second call sets no animation on the container.
        assertEquals(null, container.animation)
        assertEquals(requests, Server.requests.size)
    }
}
