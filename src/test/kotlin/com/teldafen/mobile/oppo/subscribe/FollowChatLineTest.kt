/*
 * Checks how follow broadcasts reach the chat. A broadcast whose idol uid is the room's anchor
 * becomes a chat line, and one for another anchor adds nothing. The viewer's own follow feedback
 * sends one broadcast request. Once the broadcast for that follow comes back, a second feedback
 * for the same anchor sends none.
 */
package com.teldafen.mobile.oppo.subscribe

import com.teldafen.mobile.oppo.core.subscribe.OppoSubscribeBroadcastProtocol.PMobileSubscribeBroadcastReq
import com.teldafen.mobile.oppo.core.subscribe.OppoSubscribeBroadcastProtocol.PMobileSubscribeBroadcastRsp
import com.yy.mobile.standin.Server
import com.yy.mobile.ui.subscribebroadcast.ISubscribeBroadcastCore
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.basechannel.ChannelLinkCoreImpl
import example.ExampleHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A follow broadcast for the room's anchor becomes a chat line; my follow is fed back once per visit. */
@RunWith(RobolectricTestRunner::class)
class FollowChatLineTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    /**
     * Only idol uid, fan uid and fan nick are set; the rest of the broadcast info keeps its
     * initial values.
     */
    private fun broadcast(idol: String, fans: String, nick: String) = Server.broadcast(PMobileSubscribeBroadcastRsp().apply {
        mSubscribeBroadcastInfo.idolUid = idol
        mSubscribeBroadcastInfo.fansUid = fans
        mSubscribeBroadcastInfo.fansNick = nick
    })

    /**
     * Reads the chat lines from the channel core's implementation, so the cast fails if a
     * different core is installed.
     */
    private val messages get() = (ICoreManagerBase.getChannelLinkCore() as ChannelLinkCoreImpl).messages

    @Test
    fun chatLineAndOneFeedbackPerVisit() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        broadcast("5555", "777", "小王")
        room.idle()
        // Nickname and text are joined as shown in the chat line, so the spaces between them are
        // part of the check.
        assertEquals("小王  关注了主播", messages.last().let { it.nickname + it.text })

        val core = ICoreManagerBase.getCore(ISubscribeBroadcastCore::class.java)
        core.subscribeSuccessFeedBack("5555")
        val req = Server.requests.filterIsInstance<PMobileSubscribeBroadcastReq>().single()
        // The whole request is compared as text, field order included, so renaming or reordering
        // its fields breaks this check.
        assertEquals("SubscribeBroadcastInfo(idolUid=5555, fansUid=42, idolNick=主播, fansNick=用户, nobellevel=0)",
            req.mSubscribeBroadcastInfo.toString())
        // The broadcast for the viewer's own follow (fan uid 42) comes back. After it, a further
        // feedback for 5555 in this visit sends nothing.
        broadcast("5555", "42", "用户")
        room.idle()
        core.subscribeSuccessFeedBack("5555")
        assertEquals(1, Server.requests.filterIsInstance<PMobileSubscribeBroadcastReq>().size)
    }

    @Test
    fun broadcastForAnotherRoomIsDropped() {
        val room = ExampleHost.openRoom(100, 200, 6666)
        broadcast("5555", "777", "小王")
        room.idle()
        // The anchor here is 6666, so a broadcast for 5555 adds no chat line.
        assertEquals(0, messages.size)
    }
}
