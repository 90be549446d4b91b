/*
 * The first test posts gift result events on PluginBus and checks each toast, the AR upgrade chat
 * line and the combo data report. Its free gift sends go through the panel's package tab, and the
 * server then answers each with a PSendFreeGiftRsp. The second test picks the AR gift 20002,
 * answers its lock status query and checks the AR amount list, the lock states and the refused
 * send.
 */
package com.teldafen.mobile.oppo.gift

import android.widget.ListView
import android.widget.TextView
import com.duowan.mobile.entlive.events.IArGiftClient_onArGiftFailNotify_EventArgs
import com.duowan.mobile.entlive.events.IArGiftClient_onArGiftUpgradeNotify_EventArgs
import com.duowan.mobile.entlive.events.IArGiftClient_onQueryArGiftLockStatus_EventArgs
import com.duowan.mobile.entlive.events.SendLastGiftEventArgs
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.findAll
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.yy.mobile.standin.Server
import com.yy.mobile.standin.bridge.HostDataReport
import com.yy.mobile.ui.gift.GiftHelper
import com.yy.mobile.yyprotocol.core.Uint32
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.UriProvider
import com.yymobile.core.gift.GiftProtocol
import com.yymobile.core.basechannel.ChannelLinkCoreImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** OPGiftModule turns the host's gift results into toasts, a chat line and the combo report; the panel's view model follows the AR gift answers. */
@RunWith(RobolectricTestRunner::class)
class GiftResultsTest {
    @Test
    fun giftModuleHandlesTheResults() {
        val room = openGiftRoom()
        // Posts the event, idles and returns the latest toast text, so each event can be checked
        // with a single assertion.
        val post = { event: Any -> PluginBus.get().post(event); room.idle(); ShadowToast.getTextOfLatestToast() }

        // Resending the last gift is reported with isCombo true, unlike the panel send in
        // GiftPanelTest.
        post(SendLastGiftEventArgs(20001, 10))
        assertEquals(
            mapOf("giftType" to "20001", "giftNum" to "10", "giftAmount" to "1000", "isCombo" to "true", "trackParam" to "{anchorID=5555, liveLabel=}"),
            HostDataReport.reports.last().params
        )
        // Each call opens a new panel, picks free gift 340 from a five-item packet, sends it and
        // answers with the given result code and message.
        val sendFreeGift = { code: Int, message: String ->
            openGiftPanel(room)!!.apply { tap(R.id.package_radbtn); answer(UriProvider.GIFT_PACKET, """[{"type":340,"num":5}]"""); room.idle(); pick(340); tap(R.id.sendGiftBtn) }
            room.idle()
            Server.respond(GiftProtocol.PSendFreeGiftRsp().apply { result = Uint32(code); errorMsg = message })
            room.idle()
            ShadowToast.getTextOfLatestToast()
        }
        // The not-enough code gives a fixed text. Other codes show the server's message when it
        // has one, and otherwise 赠送失败 with the code, so code 7 gives 赠送失败(7).
        assertEquals("礼物数量不足！", sendFreeGift(GiftHelper.FREE_GIFT_PROPS_NOT_ENOUGH, ""))
        assertEquals("赠送失败(7)", sendFreeGift(7, ""))
        assertEquals("库存不足", sendFreeGift(7, "库存不足"))
        // Each of the three sends reaches the server as one PSendFreeGiftReq.
        assertEquals(3, Server.requests.count { it is GiftProtocol.PSendFreeGiftReq })
        assertEquals("特效加载失败", post(IArGiftClient_onArGiftFailNotify_EventArgs("特效加载失败")))
        // An upgrade of gift 20002 to level 3 gives both a toast and a chat line under the
        // logged-in name, example.
        assertEquals("AR礼物已升级到 3 级", post(IArGiftClient_onArGiftUpgradeNotify_EventArgs(3, 20002)))
        val messages = (ICoreManagerBase.getChannelLinkCore() as ChannelLinkCoreImpl).messages
        assertEquals("example 把AR礼物升级到了 3 级", messages.last().text)
    }

    @Test
    fun arGiftAnswersReachThePanel() {
        val room = openGiftRoom()
        val panel = openGiftPanel(room)!!
        panel.pick(20002)
        // Answers the lock query for 5555 and gift 20002 with level 3 and 2 groups sent.
        Server.respond(IArGiftClient_onQueryArGiftLockStatus_EventArgs(5555, 20002, 3, 2, false))
        room.idle()

        panel.tap(R.id.btnAmount)
        val rows = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        val adapter = rows.adapter as OPArGiftListAdapter
        // The last text of row 0 shows the level and group count from that answer.
        val first = adapter.getView(0, null, rows).findAll(TextView::class.java).map { it.text.toString() }
        assertEquals("AR礼物 Lv3（本级已送2组）", first.last())
        // At this level, row 4 is locked and row 5 is not.
        assertEquals(listOf(true, false), listOf(adapter.getLockState(4), adapter.getLockState(5)))
        panel.tap(R.id.sendGiftBtn)
        assertEquals("当前主播设备或版本不支持播放特效，赠送失败", ShadowToast.getTextOfLatestToast())
        // Two lock queries for this anchor and gift reach the server over the pick, the amount tap
        // and the send.
        assertEquals(2, Server.requests.count { it == Server.Call("queryArGiftLockStatus", 5555L, 20002) })
    }
}
