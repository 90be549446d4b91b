/*
 * The first test takes the OppoRichTopAccess listener from the badge's parent view and clicks it
 * to open OppoRichTopFragment. It answers the list query and inspects the first row, opens and
 * dismisses the tips dialog, starts a week-star request and formats the crystal text. The second
 * test checks that isRequest(0) adds no queryRichTop call after the looper has idled for five
 * seconds.
 */
package com.teldafen.mobile.oppo.revenue

import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.component.revenue.livetemplate.OppoLiveComponent
import com.teldafen.mobile.oppo.component.revenue.richtop.OppoRichTopAccess
import com.teldafen.mobile.oppo.component.revenue.richtop.OppoRichTopDialog
import com.teldafen.mobile.oppo.component.revenue.richtop.OppoRichTopFragment
import com.teldafen.mobile.oppo.findAll
import com.yy.mobile.standin.Server
import com.yy.mobile.ui.richtop.core.RichTopInfo
import example.ExampleHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The host's rich-top tap opens the oppo contribution list; the week star and crystal text as written. */
@RunWith(RobolectricTestRunner::class)
class RichTopTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    /**
     * The rich-top tap target is the parent of the rank badge, not the badge itself.
     */
    private fun richTopOf(room: ExampleHost.Room) = room.host.root.findComponent(OppoLiveComponent::class.java)!!.view!!
        .findViewById<View>(R.id.tv_rank_live).parent as View

    @Test
    fun tapOpensContributionListWithTipsWeekStarAndText() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        val richTop = richTopOf(room)
        // Held so the test can call its methods directly, not only through clicks.
        val access = shadowOf(richTop).onClickListener as OppoRichTopAccess

        richTop.performClick()
        room.idle()
        val page = room.activity.get().supportFragmentManager.findFragmentByTag("RichTopFragment") as OppoRichTopFragment
        // The list query uses the anchor 5555 from openRoom.
        assertEquals(Server.Call("queryRichTopList", 5555L), Server.requests.last())
        Server.respond(arrayOf(RichTopInfo().apply { nickName = "小美"; contribution = 52000; level = 25 }))
        room.idle()
        // The row is built straight from the adapter, so no layout pass is needed.
        val row = page.listView.adapter.getView(0, null, page.listView)
        // Index 1 is the row's second image, which holds the first-place icon for row 0.
        assertEquals(R.drawable.ic_richtop_1, shadowOf(row.findAll(ImageView::class.java)[1].drawable).createdFromResId)
        // The row's texts are level, nick, and 贡献 followed by the contribution.
        assertEquals(listOf("25", "小美", "贡献 52000"), row.findAll(TextView::class.java).map { it.text.toString() })
        val level = row.findViewById<TextView>(R.id.tv_level)
        // 39 dp in pixels, rounded by adding 0.5: 39 at density 1, and 58.5 + 0.5 = 59 at density
        // 1.5.
        assertEquals((39 * level.resources.displayMetrics.density + 0.5f).toInt(), level.layoutParams.width)
        // Level 25 gets the ic_lv_3 background.
        assertEquals(R.drawable.ic_lv_3, shadowOf(level.background).createdFromResId)

        (page.view as ViewGroup).getChildAt(0).performClick()
        // The fragment's first child opens the tips dialog.
        val tips = ShadowDialog.getLatestDialog() as OppoRichTopDialog
        tips.findViewById<View>(R.id.tv_iknow).performClick()
        // 我知道 (tv_iknow) closes the dialog.
        assertFalse(tips.isShowing)

        access.isRequest(5555)
        // The week-star request is sent only after the looper advances, so the test lets five
        // seconds pass.
        shadowOf(room.activity.get().mainLooper).idleFor(Duration.ofSeconds(5))
        assertEquals(Server.Call("queryRichTop", 5555L), Server.requests.last())

        val text = access.setRichText("1200")
        assertEquals("水晶榜：1200", text.toString())
        // In "水晶榜：1200", 水晶榜 covers 0..3 and 1200 covers 4..8, leaving the full-width colon at 3
        // uncoloured.
        assertEquals(listOf(0 to 3, 4 to 8), text.getSpans(0, text.length, ForegroundColorSpan::class.java)
            .map { text.getSpanStart(it) to text.getSpanEnd(it) })
    }

    @Test
    fun noAnchorMeansNoWeekStarRequest() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        // Counts only queryRichTop calls, not the list query.
        val asked = { Server.requests.count { it is Server.Call && it.name == "queryRichTop" } }
        // Lets any week-star request from opening the room fire first, so before includes it.
        shadowOf(room.activity.get().mainLooper).idleFor(Duration.ofSeconds(5))
        val before = asked()
        (shadowOf(richTopOf(room)).onClickListener as OppoRichTopAccess).isRequest(0)
        shadowOf(room.activity.get().mainLooper).idleFor(Duration.ofSeconds(5))
        // Anchor 0 sends no week-star request at all.
        assertEquals(before, asked())
    }
}
