/*
 * Calls ui.opShowPersonalCard through the bridge and collects every string passed to the callback.
 * The first test opens the card, taps its follow-or-chat button, dismisses the card and checks the
 * two callback strings. The second test passes text that is not JSON and checks the single error
 * string that comes back.
 */
package com.teldafen.mobile.oppo.js

import android.widget.TextView
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.personalcard.OppoPersonalCardComponent
import com.yy.mobile.js.JsBridge
import example.ExampleHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A web page in the room shows a personal card through ui.opShowPersonalCard. */
@RunWith(RobolectricTestRunner::class)
class OPPersonalCardTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    @Test
    fun cardShowsAndTellsThePageOnCloseWhetherItFollowed() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        val answers = mutableListOf<String>()

        JsBridge.invoke("ui", "opShowPersonalCard", """{"uid":5555,"isAnchor":true}""", { answers.add(it) }, room.activity.get())
        room.idle()
        val card = room.activity.get().supportFragmentManager.findFragmentByTag("OppoPersonalCardComponent") as OppoPersonalCardComponent
        card.view!!.findViewById<TextView>(R.id.tv_subscribe_or_chat).performClick()
        room.idle()
        card.dismiss()
        room.idle()
        // Two answers in order: result true with subscribe false, then result false with subscribe
        // true after the tap and the dismiss. Each is wrapped in single quotes.
        assertEquals(listOf("""'{"result":true,"error":"","subscribe":false}'""",
            """'{"result":false,"error":"","subscribe":true}'"""), answers)
    }

    @Test
    fun badJsonCallsBackTheParseError() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        val answers = mutableListOf<String>()

        JsBridge.invoke("ui", "opShowPersonalCard", "uid", { answers.add(it) }, room.activity.get())
        assertEquals(listOf("""'{"result":false,"error":"parse params error, json \u003d uid","subscribe":false}'"""), answers)
    }
}
