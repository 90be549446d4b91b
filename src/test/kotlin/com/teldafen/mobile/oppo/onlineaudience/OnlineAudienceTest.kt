/*
 * Checks the audience strip's list against messages exchanged with Server: the request sent when
 * the room opens, the response, and later room broadcasts. The rows helper lays the list out and
 * reduces each row to its crown drawable id and its contribution label, so one list equality
 * covers order, crowns and number format. Further tests check two more rules. A paid gift that
 * succeeds triggers one more list request while a failed one does not. A response that arrives
 * after a broadcast does not replace the broadcast's list.
 */
package com.teldafen.mobile.oppo.onlineaudience

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.gift.openGiftRoom
import com.teldafen.mobile.oppo.gift.sendPaidGift
import com.teldafen.mobile.oppo.personalcard.OppoPersonalCardComponent
import com.yy.mobile.standin.Server
import com.yy.mobile.yyprotocol.core.Uint32
import com.yymobile.core.gift.GiftProtocol.PSendGiftRsp
import example.ExampleHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import protocol.server.nano.OppoAudienceList.AudienceItem
import protocol.server.nano.OppoAudienceList.NotifyRoomUserList
import protocol.server.nano.OppoAudienceList.PAudienceListReq
import protocol.server.nano.OppoAudienceList.PAudienceListRsp

/** The online audience strip, by contribution, with the viewer's own row and the top three's crowns. */
@RunWith(RobolectricTestRunner::class)
class OnlineAudienceTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    /**
     * Builds an audience entry with an empty avatar and the nick u followed by the uid. consume is
     * the contribution the label shows.
     */
    private fun item(uid: Long, consume: Long) = AudienceItem().apply { this.uid = uid; avatar = ""; nick = "u$uid"; consumeTotal = consume }

    /** Per row: the crown drawable (0 when hidden) and the contribution label ("" when hidden). */
    private fun rows(list: RecyclerView): List<Pair<Int, String>> {
        // Measuring and laying out at 2000 by 200 px makes the RecyclerView bind its holders, so
        // findViewHolderForAdapterPosition is non-null for the few rows used here.
        list.measure(0, 0)
        list.layout(0, 0, 2000, 200)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }.map {
            val crown = it.findViewById<ImageView>(R.id.iv_audience_crown)
            val label = it.findViewById<TextView>(R.id.tv_audience_contribution)
            // A hidden crown counts as 0 and a hidden label as "", so a row without either
            // compares as 0 to "".
            Pair(if (crown.visibility == View.VISIBLE) shadowOf(crown.drawable).createdFromResId else 0,
                if (label.visibility == View.VISIBLE) label.text.toString() else "")
        }
    }

    @Test
    fun stripFollowsContributionAndOpensTheCard() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        val list = room.host.root.findComponent(OppoOnlineAudienceComponent::class.java)!!.view!!
            .findViewById<RecyclerView>(R.id.rv_audience_list)
        val request = Server.requests.filterIsInstance<PAudienceListReq>().last()
        // The request carries the viewer uid from openRoom's third argument, then the top and sub
        // channel ids from its first two.
        assertEquals(listOf(5555L, 100L, 200L), listOf(request.uid, request.topcid, request.subcid))

        // Sent out of order on purpose, 200 before 50000, so the check below shows the strip sorts
        // them itself.
        Server.respond(PAudienceListRsp().apply { audienceList = arrayOf(item(2, 200), item(1, 50000)) })
        room.idle()
        // Highest contribution first. 50000 shows as 5.0万 with the first crown, and 200 shows as
        // plain 200 with the second. The extra third row, which is not in the response, has
        // neither.
        assertEquals(listOf(R.drawable.ic_audience_list_top_1 to "5.0万", R.drawable.ic_audience_list_top_2 to "200", 0 to ""), rows(list))

        Server.broadcast(NotifyRoomUserList().apply { audienceList = arrayOf(item(3, 19999)) })
        room.idle()
        // The broadcast replaces the whole list rather than merging into it, leaving one user plus
        // the extra row. 19999 shows as 1.9万, so the value is cut to one decimal, not rounded to
        // 2.0万.
        assertEquals(listOf(R.drawable.ic_audience_list_top_1 to "1.9万", 0 to ""), rows(list))
        // Tapping the top row opens the personal card fragment.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        room.idle()
        assertTrue(room.activity.get().supportFragmentManager.findFragmentByTag("OppoPersonalCardComponent") is OppoPersonalCardComponent)
    }

    @Test
    fun aPaidGiftSentRefreshesTheStrip() {
        val room = openGiftRoom()
        val requests = { Server.requests.count { it is PAudienceListReq } }
        val before = requests()
        // A response with result 1 sends no new request; the response with default fields below
        // adds exactly one.
        sendPaidGift(room, PSendGiftRsp().apply { result = Uint32(1) })
        assertEquals(before, requests())
        sendPaidGift(room, PSendGiftRsp())
        assertEquals(before + 1, requests())
    }

    @Test
    fun afterABroadcastARequestAnswerIsIgnored() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        val list = room.host.root.findComponent(OppoOnlineAudienceComponent::class.java)!!.view!!
            .findViewById<RecyclerView>(R.id.rv_audience_list)

        // The broadcast is delivered before the earlier request's response, and both arrive before
        // idling. The rows show only the broadcast user 300, so the later response is dropped.
        Server.broadcast(NotifyRoomUserList().apply { audienceList = arrayOf(item(3, 300)) })
        Server.respond(PAudienceListRsp().apply { audienceList = arrayOf(item(2, 200), item(1, 50000)) })
        room.idle()

        assertEquals(listOf(R.drawable.ic_audience_list_top_1 to "300", 0 to ""), rows(list))
    }
}
