/*
 * Opens an example room, finds the live component and inspects the fragment tagged "stream" that
 * sits under it. The first test checks the fragment's arguments, that its view's container is a
 * direct child of the live component's view, and the view's bottom padding. The second test runs
 * the module's init again on the same live component and checks that there is still just one
 * stream-light fragment. The @After hook closes the room so each test opens a fresh one.
 */
package com.teldafen.mobile.oppo.gift

import android.view.View
import com.teldafen.mobile.oppo.component.revenue.livetemplate.OppoLiveComponent
import com.teldafen.mobile.oppo.gift.streamlight.OPStreamLightComponent
import com.yy.live.basic.module.management.ELModuleContext
import example.ExampleHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The room's stream-light module puts the oppo stream-light layer into its container, 210 dp above the bottom. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
class StreamLightTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    @Test
    fun streamLightIsPlacedAboveThePublicChat() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        val live = room.host.root.findComponent(OppoLiveComponent::class.java)!!
        val stream = live.childFragmentManager.findFragmentByTag("stream") as OPStreamLightComponent

        // Both arguments go into one list, so a single assertion covers env_key 0 and
        // hasActivity_key false.
        assertEquals(listOf(0, false), with(stream.arguments!!) { listOf(getInt("env_key"), getBoolean("hasActivity_key")) })
        val container = stream.view!!.parent as View
        assertEquals(live.view, container.parent)
        // A fragment added to a container takes that container's id, so equal ids tie the fragment
        // to this container.
        assertEquals(container.id, stream.id)
        // 630 px is 210 dp at the xxhdpi density set in @Config, where one dp is three pixels.
        assertEquals(630, stream.view!!.paddingBottom)
    }

    @Test
    fun withoutAContainerNothingIsPlaced() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        val live = room.host.root.findComponent(OppoLiveComponent::class.java)!!
        // Runs init a second time, with null as ELModuleContext's second argument. The count below
        // stays at the single fragment from opening, so this call places none.
        OPGiftStreamLightModule().init(ELModuleContext(live, null), null)
        room.idle()
        assertEquals(1, live.childFragmentManager.fragments.count { it is OPStreamLightComponent })
    }
}
