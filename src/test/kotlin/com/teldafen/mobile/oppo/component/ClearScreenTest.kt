/*
 * Opens a room, shows the more panel through the channel controller core's hook, taps its fourth
 * menu cell, and checks three results: the last statistic recorded, the single new request made to
 * the basic function core, and the panel's container being gone. closeRoom runs after each test,
 * so each test works in a room of its own.
 */
package com.teldafen.mobile.oppo.component

import android.support.v7.widget.RecyclerView
import android.view.View
import com.teldafen.mobile.oppo.R
import com.yy.mobile.channel.core.AbsChannelControllerCore
import com.yy.mobile.ui.basicfunction.uicore.BasicFunctionCoreImpl
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore
import com.yymobile.core.HostCores
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.statistic.IHiidoStatisticCore
import example.ExampleHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 清屏 in the more panel closes it and asks the host to hide the room's overlays. */
@RunWith(RobolectricTestRunner::class)
class ClearScreenTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    @Test
    fun clearScreenHidesOverlays() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        val panel = room.host.root.findComponent(OppoBottomExpandFunctionsComponent::class.java)!!.view!!
        ICoreManagerBase.getCore(AbsChannelControllerCore::class.java).isInterceptShowSlideFunctionsComponent()
        // Calling the hook is what shows the panel; idling runs the pending work so the panel is
        // fully shown before the tap.
        room.idle()
        val host = ICoreManagerBase.getCore(IBasicFunctionCore::class.java) as BasicFunctionCoreImpl
        // Counts the requests made so far, so the assertion below sees only those the tap adds.
        val hidden = host.requests.size
        // Child 3 is the fourth cell, 清屏, in the title order that MorePanelTest asserts.
        panel.findViewById<RecyclerView>(R.id.vv_function_menus_list).getChildAt(3).performClick()
        assertEquals("51001/0057", (ICoreManagerBase.getCore(IHiidoStatisticCore::class.java) as HostCores).statistics.last())
        assertEquals(listOf("hideScreenElementsView"), host.requests.drop(hidden))
        assertEquals(View.GONE, (panel.parent as View).visibility)
    }
}
