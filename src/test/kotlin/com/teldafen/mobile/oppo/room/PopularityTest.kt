/*
 * Checks the popularity count in the anchor bar. Opening the room sends a query with the room's
 * two ids, the answer fills the count, and a later broadcast replaces it.
 */
package com.teldafen.mobile.oppo.room

import android.widget.TextView
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.component.OppoProgramInfoComponent
import com.teldafen.mobile.oppo.core.popularity.OppoPopularityModel.PopularityBroadcast
import com.teldafen.mobile.oppo.core.popularity.OppoPopularityModel.PopularityReq
import com.teldafen.mobile.oppo.core.popularity.OppoPopularityModel.PopularityRsp
import com.yy.mobile.standin.Server
import example.ExampleHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The anchor bar shows the room's popularity from the query answer and the broadcasts. */
@RunWith(RobolectricTestRunner::class)
class PopularityTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    @Test
    fun popularityShowsInTheAnchorBar() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        val count = room.host.root.findComponent(OppoProgramInfoComponent::class.java)!!.view!!
            .findViewById<TextView>(R.id.tv_online_count)
        // If several queries were sent, only the newest one is compared.
        assertEquals(PopularityReq(100, 200), Server.requests.filterIsInstance<PopularityReq>().last())

        Server.respond(PopularityRsp(123456))
        room.idle()
        // 123456 is shown in units of ten thousand with one decimal: 12.3456 becomes "12.3w".
        assertEquals("12.3w 人气", count.text)
        Server.broadcast(PopularityBroadcast(99999))
        room.idle()
        // 99999 stays a plain number, so the short form only starts above that value.
        assertEquals("99999 人气", count.text)
    }
}
