/*
 * Checks swiping between rooms. Opening a room leads to a slip-channel HTTP request, whose JSON
 * answer lists neighbour rooms by uid, sid, ssid and cover path. The first test writes an 8 by 8
 * PNG cover and waits until the touch component has it as the next room's drawable. It then swipes
 * up, checks the shown drawable and the joined ids, and swipes past the list's end. The second
 * test swipes down at the list's start, and the third drags with no neighbours loaded.
 */
package com.teldafen.mobile.oppo.room

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.duowan.mobile.basemedia.swipe.SwipeDirection
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.component.OPTouchComponent
import com.teldafen.mobile.oppo.component.slipchannel.OPSlipChannel
import com.teldafen.mobile.oppo.core.live.OppoVideoInfoMgr.VideoInfo
import com.teldafen.mobile.oppo.findAll
import com.yy.mobile.standin.Server
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.UriProvider
import example.ExampleHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The host room's slip channel (the flavour's) feeds the blurred cover shown while swiping; a swipe joins the room. */
@RunWith(RobolectricTestRunner::class)
class SwipeTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    /**
     * Returns top sid, sub sid and mic uid of the joined channel, in the same order as a slip
     * entry's sid, ssid and uid.
     */
    private fun joined() = ICoreManagerBase.getChannelLinkCore().let { listOf(it.currentChannelInfo.topSid, it.currentChannelInfo.subSid, it.currentTopMicId) }

    /**
     * Returns every slip-channel request sent so far, in order; index 1 is the one a swipe past
     * either end of the list sends.
     */
    private fun slipRequests() = Server.requests.filterIsInstance<Server.HttpRequest>().filter { it.url == UriProvider.OPPO_SLIP_CHANNEL }

    @Test
    fun swipeUpShowsTheNextRoomsBlurredCoverAndJoinsIt() {
        val cover = File.createTempFile("next", ".png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Starts out of any channel before the room is opened.
        ICoreManagerBase.getChannelLinkCore().leaveChannel()
        val room = ExampleHost.openRoom(100, 200, 5555)
        // The slip request is checked right after these two answers; single() below fails if none,
        // or more than one, has been sent.
        repeat(2) { Server.respond(VideoInfo(actid = "act9")) }
        assertTrue(room.host.getmSlipChannel() is OPSlipChannel)
        val tips = room.activity.get().findViewById<View>(android.R.id.content).findAll(TextView::class.java).map { it.text }
        assertTrue("上下滑动切换直播间" in tips)
        val touch = room.host.root.findComponent(OPTouchComponent::class.java)!!

        Server.answerHttp(slipRequests().single(), """[{"uid":7,"sid":300,"ssid":301,"thumb":"${cover.path}"}]""")
        // Polls up to 101 times, idling the room and sleeping 50 ms each time, until the next
        // room's drawable is set; the !! below fails if it never is.
        for (i in 0..100) if (touch.nextRoomDrawable == null) { room.idle(); Thread.sleep(50) }
        val next = touch.nextRoomDrawable!!
        touch.swipe(SwipeDirection.TOP)

        // assertSame checks that the mask shows the very drawable loaded before the swipe.
        assertSame(next, touch.view!!.findViewById<ImageView>(R.id.channel_mask_background).drawable)
        assertEquals(listOf(300L, 301L, 7L), joined())
        // At the list's end the swipe fetches more rooms and joins the one added at the end.
        touch.swipe(SwipeDirection.TOP)
        // The second request's answer adds uid 8, and the swipe joins it as soon as the answer
        // arrives.
        Server.answerHttp(slipRequests()[1], """[{"uid":8,"sid":400,"ssid":401,"thumb":""}]""")
        assertEquals(listOf(400L, 401L, 8L), joined())
    }

    @Test
    fun swipeDownAtTheListsStartJoinsTheRoomAddedAtTheFront() {
        ICoreManagerBase.getChannelLinkCore().leaveChannel()
        val room = ExampleHost.openRoom(100, 200, 5555)
        repeat(2) { Server.respond(VideoInfo(actid = "act9")) }
        Server.answerHttp(slipRequests().single(), """[{"uid":7,"sid":300,"ssid":301,"thumb":""}]""")
        // Swiping down from the first entry sends a second slip request; its answer is put at the
        // front of the list and joined.
        room.host.root.findComponent(OPTouchComponent::class.java)!!.swipe(SwipeDirection.BOTTOM)
        Server.answerHttp(slipRequests()[1], """[{"uid":9,"sid":500,"ssid":501,"thumb":""}]""")
        assertEquals(listOf(500L, 501L, 9L), joined())
    }

    @Test
    fun withoutNeighbourTheDragShowsTheLoadingBackground() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        val touch = room.host.root.findComponent(OPTouchComponent::class.java)!!

        val mask = touch.getDragView(SwipeDirection.TOP)!!.findViewById<ImageView>(R.id.channel_mask_background)
        // With no neighbour list answered, the drag view's mask uses the loading background
        // resource.
        assertEquals(R.drawable.live_room_loading_bg, shadowOf(mask.drawable).createdFromResId)
    }
}
