/*
 * Calls data.opSubscribe through the bridge in a room opened with 6666 as openRoom's third
 * argument. It checks the subscribe reports and the callback strings. A call naming uid 5555
 * reports 5555, an empty JSON object reports 6666, and text that is not JSON yields only a parse
 * error.
 */
package com.teldafen.mobile.oppo.js

import com.yy.mobile.js.JsBridge
import com.yymobile.core.statistic.OppoHiidoReport
import example.ExampleHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A web page in the room follows a user (or the top mic) through data.opSubscribe. */
@RunWith(RobolectricTestRunner::class)
class OPSubscribeTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    @Test
    fun opSubscribeFollowsTheUidOrTheTopMic() {
        val room = ExampleHost.openRoom(100, 200, 6666)
        val answers = mutableListOf<String>()

        JsBridge.invoke("data", "opSubscribe", """{"uid":5555}""", { answers.add(it) }, room.activity.get())
        JsBridge.invoke("data", "opSubscribe", "{}", { answers.add(it) }, room.activity.get())
        // takeLast(2) keeps just the reports from these two calls, in call order, so earlier
        // entries in the shared report log do not count.
        assertEquals(listOf("reportClickSubscribe(5555)", "reportClickSubscribe(6666)"),
            OppoHiidoReport.reports.filter { it.startsWith("reportClickSubscribe") }.takeLast(2))
        assertEquals(listOf("""'{"result":true,"error":""}'""", """'{"result":true,"error":""}'"""), answers)
    }

    @Test
    fun badJsonCallsBackTheParseErrorAlone() {
        val room = ExampleHost.openRoom(100, 200, 6666)
        val answers = mutableListOf<String>()

        JsBridge.invoke("data", "opSubscribe", "uid=5555", { answers.add(it) }, room.activity.get())
        // Unlike the personal-card answer, this one has no subscribe field. The list holding a
        // single string shows the call answers only once.
        assertEquals(listOf("""'{"result":false,"error":"parse params error, json \u003d uid\u003d5555"}'"""), answers)
    }
}
