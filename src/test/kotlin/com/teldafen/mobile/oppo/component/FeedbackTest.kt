/*
 * Checks the more panel's two help cells. When logged in, 在线客服 (cell 4) records an open in
 * MobileLiveFeedback and 反馈 (cell 2) routes through ARouter, and each closes the panel. When
 * logged out, both taps ask for login for the room's activity and open nothing. openPanel shows
 * the panel the same way the other component tests do, and tap clicks a grid cell by its child
 * index.
 */
package com.teldafen.mobile.oppo.component

import android.support.v7.widget.RecyclerView
import android.view.View
import com.teldafen.mobile.oppo.R
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.channel.core.AbsChannelControllerCore
import com.yy.mobile.ui.utils.dialog.MobileLiveFeedback
import com.yymobile.core.ICoreManagerBase
import example.ExampleHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 反馈 and 在线客服 in the more panel open the host's feedback page and customer-service centre. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    /**
     * Calls the show hook and idles before fetching the view, so the returned panel is already on
     * screen; calling it again after a close shows the panel again.
     */
    private fun ExampleHost.Room.openPanel(): View {
        ICoreManagerBase.getCore(AbsChannelControllerCore::class.java).isInterceptShowSlideFunctionsComponent()
        idle()
        return host.root.findComponent(OppoBottomExpandFunctionsComponent::class.java)!!.view!!
    }

    /**
     * item is a child index in the menu grid, not a view id.
     */
    private fun View.tap(item: Int) = findViewById<RecyclerView>(R.id.vv_function_menus_list).getChildAt(item).performClick()

    @Test
    fun feedbackPageAndCustomerService() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        val panel = room.openPanel()
        panel.tap(4)
        assertEquals("2,-1", MobileLiveFeedback.opened.last())
        assertEquals(View.GONE, (panel.parent as View).visibility)
        // The first tap closed the panel, so it is shown again before 反馈 is tapped.
        room.openPanel().tap(2)
        assertEquals("/PersonalCenter/Feed_Back", ARouter.routes.last().uri.toString())
        assertEquals(View.GONE, (panel.parent as View).visibility)
    }

    @Test
    fun loggedOutAsksForLoginInstead() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        val panel = room.openPanel()
        LoginUtil.logout()
        // These sizes are taken before the taps; the last assertion compares against them to show
        // that neither tap opened anything.
        val opened = MobileLiveFeedback.opened.size
        val routes = ARouter.routes.size
        panel.tap(4)
        // Logged out, 在线客服 leaves the panel visible, while 反馈 below closes it; both taps still
        // request login.
        assertEquals(View.VISIBLE, (panel.parent as View).visibility)
        panel.tap(2)
        assertEquals(View.GONE, (panel.parent as View).visibility)
        // takeLast(2) with an identity check confirms that the two newest login requests both
        // carry this room's own activity.
        assertEquals(2, LoginUtil.loginRequests.takeLast(2).count { it === room.activity.get() })
        assertEquals(opened to routes, MobileLiveFeedback.opened.size to ARouter.routes.size)
    }
}
