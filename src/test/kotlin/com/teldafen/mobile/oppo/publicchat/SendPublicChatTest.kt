/*
 * The first test opens a room, finds the chat input and send button of the emotion component,
 * answers the tips HTTP request so the hint changes, and then sends text. It checks the server
 * call and the 20185028 report, then clicks the quick-send view and expects exactly one more
 * report. The second test posts a send-feedback event with reason 10 and reads the dialog that
 * UnionDialogCoreImpl recorded.
 */
package com.teldafen.mobile.oppo.publicchat

import android.view.View
import com.duowan.mobile.entlive.events.IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs
import com.duowan.mobile.entlive.events.IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs.Tips
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.component.OppoSendPublicChatView
import com.teldafen.mobile.oppo.findAll
import com.yy.mobile.RxBus
import com.yy.mobile.standin.Server
import com.yy.mobile.standin.bridge.HostDataReport
import com.yy.mobile.ui.chatemotion.ChatInputEditText
import com.yy.mobile.ui.dialog.UnionDialogCoreImpl
import example.ExampleHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chat input bar's tips, its send in normal mode, its quick-send view and the bind-phone feedback. */
@RunWith(RobolectricTestRunner::class)
class SendPublicChatTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    @Test
    fun sendReportsAndHandsTheTextToTheHost() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        // Both !! assume the component is attached with its view by the time openRoom returns.
        val root = room.host.root.findComponent(OppoChatEmotionComponent::class.java)!!.view!!
        val input = root.findAll(ChatInputEditText::class.java).single()
        // The default hint shows until the tips answer arrives.
        assertEquals("说点什么吧~", input.hint.toString())
        // The tips lookup is the single HTTP request whose type param is 10003.
        val tips = Server.requests.filterIsInstance<Server.HttpRequest>().single { it.params["type"] == "10003" }
        // The first tip's title becomes the hint.
        Server.answerHttp(tips, """[{"id":1,"sex":0,"title":"聊聊今晚的歌"}]""")
        room.idle()
        assertEquals("聊聊今晚的歌", input.hint.toString())

        // Clearing drops reports from the room join, so only the send's report remains.
        HostDataReport.reports.clear()
        input.setText("你好")
        root.findViewById<View>(R.id.iv_send).performClick()
        // The typed text is handed to the host unchanged.
        assertTrue(Server.requests.contains(Server.Call("sendPublicChat", "你好")))
        val report = HostDataReport.reports.single { it.eventId == "20185028" } // the join report comes 300 ms late
        // The report carries the room event tag, and its trackParam includes the anchor 5555
        // passed to openRoom.
        assertEquals("10052", report.eventTag)
        assertTrue(report.params["trackParam"]!!.contains("anchorID=5555"))

        // Cleared again so the count below covers only the quick-send click.
        HostDataReport.reports.clear()
        root.findAll(OppoSendPublicChatView::class.java).single().performClick()
        assertEquals(1, HostDataReport.reports.count { it.eventId == "20185028" })
    }

    @Test
    fun reasonTenAsksToBindAPhone() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        // Posting on the default RxBus is the same path the host uses for send feedback.
        RxBus.getDefault().post(IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs(Tips(10)))
        room.idle()
        // last() is used because earlier dialogs may already be recorded in this static list.
        val dialog = UnionDialogCoreImpl.dialogs.last()
        assertEquals(listOf("当前账号未绑定手机号码，无法发言", "马上绑定", "稍后再说"), listOf(dialog.message, dialog.okText, dialog.cancelText))
    }
}
