/*
 * Checks that the anchor's finish notice turns the room into the live-over page, and what that
 * page shows and does. The first test answers the anchor's user info, then broadcasts the finish
 * notice and a hint with duration and popularity, and checks the page. It then moves on to the
 * next room and ends that show too, so it can close the page. The second test counts how often the
 * view model's live-over data fires for a hint, before and after the room closes. The third checks
 * that a profile event for another uid does not fill the anchor card.
 */
package com.teldafen.mobile.oppo.room

import android.widget.ImageView
import android.widget.TextView
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.component.OPTouchComponent
import com.teldafen.mobile.oppo.liveover.OPLiveOverComponent
import com.teldafen.mobile.oppo.liveover.OPLiveOverViewModel
import com.teldafen.mobile.oppo.profile.OppoEntUserInfo
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs
import com.yy.ent.mobile.anchor.startlive.pb.nano.ClientVideo
import com.yy.mobile.standin.Server
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelState
import com.yymobile.core.user.Gender
import com.yymobile.core.user.UserInfo
import example.ExampleHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import protocol.server.nano.OppoLiveOver

/** The anchor ends the show; the room turns into the live-over page, which closes or moves on. */
@RunWith(RobolectricTestRunner::class)
class LiveOverTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    @Test
    fun liveOverPageShowsTheShowAndMovesOnOrCloses() {
        val room = ExampleHost.openRoom(100, 200, 6001)
        Server.respond(UserInfo().apply { userId = 6001; nickName = "小美"; gender = Gender.Female })
        Server.broadcast(ClientVideo.LiveFinishNotify())
        // 3725 seconds is 1 h 2 min 5 s, shown as "01:02:05". Popularity 123456 in units of ten
        // thousand is 12.3456, shown as "12.34万", so the value is cut, not rounded, to two
        // decimals.
        Server.broadcast(OppoLiveOver.NotifyLiveoverHint().apply { duration = 3725; popularity = 123456 })
        room.idle()

        val page = room.host.root.findComponent(OPLiveOverComponent::class.java)!!.view!!
        // The page replaces every other component; it is the only one left in the template.
        assertEquals(listOf("OPLiveOverComponent"), room.host.root.components.map { it.javaClass.simpleName })
        assertEquals("01:02:05", page.findViewById<TextView>(R.id.tv_live_duration).text)
        assertEquals("12.34万", page.findViewById<TextView>(R.id.tv_live_popularity).text)
        assertEquals("小美", page.findViewById<TextView>(R.id.tv_anchor_name).text)
        assertEquals(R.drawable.ic_sex_female, shadowOf(page.findViewById<ImageView>(R.id.iv_anchor_sex).drawable).createdFromResId)
        // Ending the show also takes the viewer out of the channel.
        assertEquals(ChannelState.No_Channel, ICoreManagerBase.getChannelLinkCore().channelState)

        page.findViewById<TextView>(R.id.tv_next_room).performClick()
        room.idle()
        // The next-room button brings the room components back, so a second finish notice can open
        // the page again.
        assertNotNull(room.host.root.findComponent(OPTouchComponent::class.java))
        Server.broadcast(ClientVideo.LiveFinishNotify())
        room.idle()
        room.host.root.findComponent(OPLiveOverComponent::class.java)!!.view!!.findViewById<ImageView>(R.id.iv_close).performClick()
        assertTrue(room.activity.get().isFinishing)
    }

    @Test
    fun theHintIsTakenOnceInTheNextRoomAndNotAfterThePageCloses() {
        val room = ExampleHost.openRoom(100, 200, 6003)
        Server.broadcast(ClientVideo.LiveFinishNotify())
        room.idle()
        room.host.root.findComponent(OPLiveOverComponent::class.java)!!.view!!.findViewById<TextView>(R.id.tv_next_room).performClick()
        room.idle()
        var hints = 0
        // observeForever counts each value the live-over data takes from here on. The observer is
        // never removed, so it stays on the view model for the rest of this test.
        OPLiveOverViewModel.get(room.activity.get()).liveOverData.observeForever { hints++ }
        Server.broadcast(OppoLiveOver.NotifyLiveoverHint())
        room.idle()
        assertEquals(1, hints)

        // After the room closes, the channel is joined directly. A hint arriving now must leave
        // the channel joined, because no live-over page is left to take it.
        ExampleHost.closeRoom()
        ICoreManagerBase.getChannelLinkCore().joinChannel(100, 200, 6003)
        Server.broadcast(OppoLiveOver.NotifyLiveoverHint())
        room.idle()
        assertEquals(ChannelState.In_Channel, ICoreManagerBase.getChannelLinkCore().channelState)
    }

    @Test
    fun anotherUsersProfileIsNotTheAnchorCard() {
        val room = ExampleHost.openRoom(100, 200, 6002)
        // A profile for uid 7 arrives before the finish notice. The anchor is 6002, so the card's
        // name stays empty.
        RxBus.getDefault().post(IProfileClient_onRequestProfile_EventArgs(OppoEntUserInfo().apply { uid = 7; setNick("路人") }))
        Server.broadcast(ClientVideo.LiveFinishNotify())
        room.idle()

        val page = room.host.root.findComponent(OPLiveOverComponent::class.java)!!.view!!
        assertEquals("", page.findViewById<TextView>(R.id.tv_anchor_name).text.toString())
    }
}
