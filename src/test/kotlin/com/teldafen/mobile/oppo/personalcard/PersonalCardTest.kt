/*
 * Opens personal cards three ways and checks their views: the anchor's card through the host hook,
 * a viewer's card by tapping the audience strip, and the signed-in user's own card. Each card is
 * found by the tag card() looks up. Profile, fan-count and audience-list answers are fed to Server
 * in the order the card asks for them. The second test logs out before tapping follow. It checks
 * that a login request goes to the activity, the card closes, and no follow call is made.
 */
package com.teldafen.mobile.oppo.personalcard

import android.support.v4.app.FragmentManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.onlineaudience.OppoOnlineAudienceComponent
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.channel.core.AbsChannelControllerCore
import com.yy.mobile.standin.Server
import com.yy.mobile.standin.bridge.HostSubscribe
import com.yy.mobile.standin.bridge.HostUserPrivilege
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.user.Gender
import com.yymobile.core.user.UserInfo
import example.ExampleHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import protocol.server.nano.OppoAudienceList.AudienceItem
import protocol.server.nano.OppoAudienceList.PAudienceListReq
import protocol.server.nano.OppoAudienceList.PAudienceListRsp

/** The host's card hook and an audience tap open the personal card, laid out for anchor, viewer and own card. */
@RunWith(RobolectricTestRunner::class)
class PersonalCardTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    /**
     * Throws if no card is shown or it has no view yet, so callers idle the room first.
     */
    private fun FragmentManager.card() = findFragmentByTag("OppoPersonalCardComponent")!!.view!!
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun shown(view: View, id: Int) = view.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun cardsOfAnchorViewerAndMyself() {
        // Set before openRoom so grade 12 for example-open-id is read while the room opens. The
        // finally block clears it even if opening throws, so later tests see no privilege JSON.
        HostUserPrivilege.privilegeJson = """{"code":0,"data":{"exp":{"example-open-id":{"grade":12}}}}"""
        val room = try { ExampleHost.openRoom(100, 200, 5555) } finally { HostUserPrivilege.privilegeJson = null }
        val fm = room.activity.get().supportFragmentManager
        val hook = ICoreManagerBase.getCore(AbsChannelControllerCore::class.java)

        // For uid 5555 with true as the second argument, the card shows the subscribe button and
        // hides the weekly contribution, as checked below.
        hook.isInterceptShowPersonalCard(5555, true, 0, fm, false, "")
        room.idle()
        // Answered in request order: the profile first, then 1234 as the fan count shown below.
        Server.respond(UserInfo().apply { userId = 5555; nickName = "小美"; gender = Gender.Female })
        Server.respond(1234)
        room.idle()
        var card = fm.card()
        assertEquals("小美", card.text(R.id.tv_user_name))
        assertEquals("粉丝 1234", card.text(R.id.tv_fans_count))
        assertEquals(R.drawable.ic_sex_female, shadowOf(card.findViewById<ImageView>(R.id.iv_user_sex).drawable).createdFromResId)
        assertEquals("订阅", card.text(R.id.tv_subscribe_or_chat))
        assertTrue(shown(card, R.id.tv_subscribe_or_chat) && !shown(card, R.id.tv_weekly_contribution))
        // Showing the card asks the host's follow bridge whether 5555 is followed, passing the uid
        // as a string.
        assertEquals(HostSubscribe.FollowCall("query", "5555"), HostSubscribe.followCalls.last())

        // The audience strip lists uid 777, who gave 123456; a tap opens the viewer's card.
        val item = AudienceItem().apply { uid = 777; nick = "小王"; consumeTotal = 123456 }
        val answer = { Server.respond(PAudienceListRsp().apply { audienceList = arrayOf(item) }) }
        // Every list request sent so far gets the same one-item answer, so the strip shows uid 777
        // however many requests the room made.
        Server.requests.filterIsInstance<PAudienceListReq>().forEach { answer() }
        room.idle()
        room.host.root.findComponent(OppoOnlineAudienceComponent::class.java)!!.view!!
            .findViewById<RecyclerView>(R.id.rv_audience_list).getChildAt(0).performClick()
        room.idle()
        // The tap is followed by another list request. Answering it with the same item lets the
        // card show 777's contribution.
        answer()
        room.idle()
        card = fm.card()
        // 123456 is shown as 12.34万, in ten-thousands with two decimals.
        assertEquals("本周贡献 12.34万", card.text(R.id.tv_weekly_contribution))
        // A viewer's card hides both the subscribe button and the anchor middle section.
        assertFalse(shown(card, R.id.tv_subscribe_or_chat) || shown(card, R.id.rl_anchor_middle))

        // My own card: my OPPO level 12 as a medal, no more menu.
        hook.isInterceptShowPersonalCard(LoginUtil.getUid(), false, 0, fm, false, "")
        room.idle()
        card = fm.card()
        // The privilege medal shows because grade 12 was read when the room opened.
        assertTrue(shown(card, R.id.iv_user_privilege))
        // The more menu is INVISIBLE, not GONE, on one's own card.
        assertEquals(View.INVISIBLE, card.findViewById<View>(R.id.iv_more_menu).visibility)
    }

    @Test
    fun loggedOutFollowTapAsksForLoginAndClosesTheCard() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        val fm = room.activity.get().supportFragmentManager
        ICoreManagerBase.getCore(AbsChannelControllerCore::class.java).isInterceptShowPersonalCard(5555, true, 0, fm, false, "")
        room.idle()
        // Logs out after the card is already open, so the tap finds no signed-in user.
        LoginUtil.logout()
        // Counted before the tap; an equal count afterwards means the tap made no follow call.
        val calls = HostSubscribe.followCalls.size
        fm.card().findViewById<View>(R.id.tv_subscribe_or_chat).performClick()
        room.idle()
        assertEquals(room.activity.get(), LoginUtil.loginRequests.last())
        assertEquals(null, fm.findFragmentByTag("OppoPersonalCardComponent"))
        assertEquals(calls, HostSubscribe.followCalls.size)
    }
}
