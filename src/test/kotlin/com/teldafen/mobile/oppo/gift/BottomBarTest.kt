/*
 * Runs at xxhdpi, where one dp is three pixels, so the sizes appear in pixels: 16 dp margins
 * become 48, 32 dp icons become 96, the support button is 198 by 96, and its 15 sp text is 45f.
 * The first test reads the bead order from the activity's Necklace, the layout of each bead view
 * in the bar, the gift icon's drawable, the support button after a SupportOn broadcast, and
 * finally an empty, gone bar after registerNecklace runs with enableNecklace false. The second
 * test shows that once the activity is destroyed, the same call leaves the necklace's eight beads
 * in place.
 */
package com.teldafen.mobile.oppo.gift

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.component.OppoInteractiveExpandComponent
import com.yy.mobile.liveapi.necklace.Necklace
import com.yy.mobile.plugin.pluginunionlive.R as LiveR
import com.yy.mobile.standin.Server
import com.yy.mobile.ui.profile.bead.GiftBead
import example.ExampleHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The bottom bar strings the oppo beads onto the host's necklace at 32 dp, the gift bead restyles its support
 * button when the server turns support on; enableNecklace false hides the bar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
class BottomBarTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    @Test
    fun beadsAreStrungOntoTheBar() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        val component = room.host.root.findComponent(OppoInteractiveExpandComponent::class.java)!!
        val necklace = Necklace.of(room.activity.get())
        val bar = component.necklaceView as OPNecklaceView

        assertEquals(
            listOf("RotationBead", "OPDanmuBead", "OPShenYouBead", "OPSceneGiftBead", "OPGiftBead", "OPMenuBead",
                "OPSpecialConfigGiftBead", "OPDynamicBead"),
            necklace.beads.map { it.javaClass.simpleName }
        )
        assertEquals(View.VISIBLE, bar.visibility)
        val beadViews = (0 until bar.childCount).map { bar.getChildAt(it) }
        // A right margin of 48 px is 16 dp at density 3, and all eight bead views carry it.
        assertEquals(List(8) { 48 }, beadViews.map { (it.layoutParams as LinearLayout.LayoutParams).rightMargin })
        // Views 1 to 4 wrap their icon as the first child, views 6 and 7 are icons themselves, and
        // views 0 and 5 are left out of the size check.
        val icons = listOf(1, 2, 3, 4).map { (beadViews[it] as ViewGroup).getChildAt(0) } + beadViews[6] + beadViews[7]
        assertEquals(List(6) { 96 to 96 }, icons.map { it.layoutParams.width to it.layoutParams.height })
        // icons[3] comes from beadViews[4], the OPGiftBead, whose icon openGiftPanel also finds by
        // this drawable.
        assertEquals(R.drawable.op_ic_gift_mi, shadowOf((icons[3] as ImageView).drawable).createdFromResId)

        Server.broadcast(GiftBead.SupportOn())
        // The support button is the second child of the gift bead's view, and the broadcast
        // restyles it in place.
        val support = (beadViews[4] as ViewGroup).getChildAt(1) as TextView
        assertEquals(
            listOf(View.VISIBLE, 198, 96, 45f, Color.WHITE, LiveR.drawable.icon_support_sel),
            with(support) { listOf(visibility, layoutParams.width, layoutParams.height, textSize, currentTextColor, shadowOf(background).createdFromResId) }
        )

        component.enableNecklace = false
        // registerNecklace is called again because the flag takes effect through that call, which
        // here empties and hides the bar.
        component.registerNecklace()
        assertEquals(View.GONE, bar.visibility)
        assertEquals(0, bar.childCount)
    }

    @Test
    fun withoutAnActivityNothingIsRegistered() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        val component = room.host.root.findComponent(OppoInteractiveExpandComponent::class.java)!!
        val activity = room.activity.get()
        // The lifecycle steps run in the required order; after destroy, registerNecklace removes
        // nothing, so all eight beads remain.
        room.activity.pause().stop().destroy()

        component.enableNecklace = false
        component.registerNecklace()
        assertEquals(8, Necklace.of(activity).beads.size)
    }
}
