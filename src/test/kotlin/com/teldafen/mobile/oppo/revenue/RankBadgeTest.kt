/*
 * Opening a room sends an AnchorRankNumReq for the anchor. The answer and later
 * AnchorRankChangeBroadcasts update the tv_rank_live badge, but only for the room's anchor.
 * Clicking the badge starts OppoLiveRankActivity, which requests the list type last shown.
 */
package com.teldafen.mobile.oppo.revenue

import android.view.View
import android.widget.TextView
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.component.revenue.liverank.OppoLiveRankActivity
import com.teldafen.mobile.oppo.component.revenue.livetemplate.OppoLiveComponent
import com.teldafen.mobile.oppo.findAll
import com.yy.ent.mobile.oppo.rank.domain.proto.nano.OppoRank
import com.yy.mobile.standin.Server
import example.ExampleHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The room's rank badge shows the anchor's rank, follows its changes and opens that rank list. */
@RunWith(RobolectricTestRunner::class)
class RankBadgeTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    /**
     * The !! assumes OppoLiveComponent is attached once openRoom returns.
     */
    private fun badgeOf(room: ExampleHost.Room): TextView =
        room.host.root.findComponent(OppoLiveComponent::class.java)!!.view!!.findViewById(R.id.tv_rank_live)

    /**
     * Every response built here has rankListStatus 1; only the type and number vary.
     */
    private fun rank(type: String, num: Int) = OppoRank.AnchorRankNumResp().apply { rankListType = type; rankNum = num; rankListStatus = 1 }

    @Test
    fun badgeShowsTheAnchorsRankAndOpensItsList() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        val badge = badgeOf(room)
        // The rank request uses the anchor uid passed to openRoom, not the channel ids.
        assertEquals(5555L, Server.requests.filterIsInstance<OppoRank.AnchorRankNumReq>().last().aid)

        Server.respond(rank("day", 3))
        room.idle()
        // Type day is shown as 日榜 followed by the number.
        assertEquals("日榜: 3", badge.text.toString())
        assertEquals(View.VISIBLE, badge.visibility)

        // A broadcast for the same anchor replaces both type and number: week 7 gives 周榜: 7.
        Server.broadcast(OppoRank.AnchorRankChangeBroadcast().apply { aid = 5555; rankListType = "week"; rankNum = 7 })
        room.idle()
        assertEquals("周榜: 7", badge.text.toString())

        badge.performClick()
        val list = Robolectric.buildActivity(OppoLiveRankActivity::class.java,
            shadowOf(room.activity.get()).nextStartedActivity).setup().get()
        // The list page opens on the type from the latest broadcast, not the first answer.
        assertEquals("周榜", list.window.decorView.findAll(TextView::class.java).first().text)
        // The page asks for the list of that same type.
        assertEquals("week", (Server.requests.last() as OppoRank.AnchorRankListReq).rankListType)
    }

    @Test
    fun rankChangeOfAnotherAnchorIsDropped() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        Server.respond(rank("day", 3))
        // aid 6666 is not the room's anchor 5555, so the week 1 change is dropped.
        Server.broadcast(OppoRank.AnchorRankChangeBroadcast().apply { aid = 6666; rankListType = "week"; rankNum = 1 })
        room.idle()
        assertEquals("日榜: 3", badgeOf(room).text.toString())
    }
}
