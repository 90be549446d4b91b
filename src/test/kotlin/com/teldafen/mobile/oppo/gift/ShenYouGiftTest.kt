/*
 * Finds the OPShenYouBead's index in the activity's Necklace and clicks the first child of the bar
 * view at that index, so the bar's child order must follow the necklace's bead order. After a
 * PkLoserGiftInfo broadcast, the first tap shows the pk_send_gift_pop popup describing the gift
 * and sends nothing; the second tap sends one PSendGiftReq marked as a global gift. Without that
 * broadcast, a tap shows no popup and leaves the account's first_send_eraser_gift flag false.
 */
package com.teldafen.mobile.oppo.gift

import android.view.ViewGroup
import android.widget.TextView
import com.teldafen.mobile.oppo.component.OppoInteractiveExpandComponent
import com.teldafen.mobile.oppo.findAll
import com.yy.mobile.liveapi.necklace.Necklace
import com.yy.mobile.standin.Server
import com.yy.mobile.ui.profile.bead.ShenYouBead
import com.yy.mobile.util.pref.AccountPref
import com.yymobile.core.gift.GiftProtocol
import example.ExampleHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ShenYou bead's send explains the PK gift once, then sends it as a global gift. */
@RunWith(RobolectricTestRunner::class)
class ShenYouGiftTest {
    /** Taps the ShenYou bead's icon. */
    private fun tapShenYou(room: ExampleHost.Room) {
        val bar = room.host.root.findComponent(OppoInteractiveExpandComponent::class.java)!!.necklaceView
        // The bead's index is also its child index in the bar, matching the order that
        // BottomBarTest asserts.
        val index = Necklace.of(room.activity.get()).beads.indexOfFirst { it is OPShenYouBead }
        (bar.getChildAt(index) as ViewGroup).getChildAt(0).performClick()
        room.idle()
    }

    /**
     * The popup is looked up by tag in the activity's fragment manager, not in a component's child
     * manager.
     */
    private fun popup(room: ExampleHost.Room) = room.activity.get().supportFragmentManager.findFragmentByTag("pk_send_gift_pop")

    @Test
    fun firstSendExplainsThenSendsAGlobalGift() {
        val room = openGiftRoom()
        // cfLENNUM 3 shows up in the popup's third text, 累计3个.
        Server.broadcast(ShenYouBead.PkLoserGiftInfo().apply { giftType = 30001; cfLENNUM = 3 })
        tapShenYou(room)
        val texts = (popup(room) as OPPKSendGiftPopupComponent).requireView().findAll(TextView::class.java)
        assertEquals(listOf("特效神油", "5.0水晶", "累计3个,消除止血贴"), texts.map { it.text.toString() })
        assertEquals(emptyList<Any>(), Server.requests.filterIsInstance<GiftProtocol.PSendGiftReq>())

        // The explanation has already been shown once, so this tap sends the gift.
        tapShenYou(room)
        val request = Server.requests.filterIsInstance<GiftProtocol.PSendGiftReq>().single()
        // num is 1, so each send carries a single gift, to top mic 5555 in channel 200.
        assertEquals(listOf(30001L, 1L, 5555L, 200L), with(request) { listOf(type, num, toId, channelId).map { it.toLong() } })
        val expected = mapOf("2" to "mobile", "giftSource" to "android", "Y_Price" to "500", "multi_combo" to "1",
            "isGlobalGift" to "1", "thirdToken" to "example-token", "thirdUid" to "example-open-id")
        // Only the listed keys are compared, so detailInfo may hold other entries.
        assertEquals(expected, request.detailInfo.filterKeys { it in expected })
    }

    @Test
    fun withoutLoserGiftInfoNothingIsShown() {
        val room = openGiftRoom()
        tapShenYou(room)
        assertNull(popup(room))
        // The flag is read from the account prefs of ExampleHost.ACCOUNT_UID and stays false when
        // no popup was shown.
        assertFalse(AccountPref.instance(ExampleHost.ACCOUNT_UID).getBoolean("first_send_eraser_gift", false))
    }
}
