/*
 * The first test opens the panel from the gift bead and checks the gift pages and the package tab,
 * whose cells come from GIFT_PACKET answers. It then picks gift 20001 with amount 10 and checks
 * the PSendGiftReq, the 20185029 data report, the saved last amount and the closed panel. The
 * second test walks through each check that stops a send and ends with no send request at all. The
 * third tests the amount list adapter by itself. answer() replies to the latest request for a URL,
 * and room.idle() runs the work that follows.
 */
package com.teldafen.mobile.oppo.gift

import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.findAll
import com.teldafen.mobile.oppo.gift.widget.OppoCircleIndicator
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.standin.Server
import com.yy.mobile.standin.bridge.HostTeesMode
import com.yy.mobile.ui.widget.toast.Toast
import com.yymobile.core.ICoreManagerBase
import com.yy.mobile.standin.bridge.HostDataReport
import com.yy.mobile.util.pref.CommonPref
import com.yymobile.core.UriProvider
import com.duowan.mobile.entlive.events.IGiftClient_onUserPacketPropChangeNotify_EventArgs
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.yymobile.core.gift.GiftConfigParser
import com.yymobile.core.gift.GiftProtocol
import com.yymobile.core.gift.config.bean.AmountInfo
import example.ExampleHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The gift bead opens the panel; a chosen paid gift and amount go to the top mic through the gift core. */
@RunWith(RobolectricTestRunner::class)
class GiftPanelTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    @Test
    fun paidGiftIsSentToTheTopMic() {
        val room = openGiftRoom()
        val panel = openGiftPanel(room)!!
        val view = panel.requireView()
        val pager = view.findViewById<ViewPager>(R.id.gift_selector_viewpager)
        // gift/config.json fills two pager pages, matched by two indicator dots, and nine gift
        // cells are found under the pager.
        assertEquals(2, pager.adapter!!.count)
        assertEquals(2, view.findViewById<OppoCircleIndicator>(R.id.gift_selector_viewpager_indicator).childCount)
        // The first two texts are the first cell's name and price.
        assertEquals(listOf("玫瑰", "10.0水晶"), pager.findAll(TextView::class.java).take(2).map { it.text.toString() })
        assertEquals(9, pager.giftCells().size)

        panel.tap(R.id.package_radbtn)
        // The answer lists five packet entries; the first six texts are the name, price and count
        // of the first two cells, 340 (free) and 350 (1.0水晶).
        answer(UriProvider.GIFT_PACKET, """[{"type":340,"num":5},{"type":350,"num":20},{"type":341,"num":1},{"type":342,"num":1},{"type":343,"num":1}]""")
        room.idle()
        val packageTexts = view.findViewById<ViewPager>(R.id.package_selector_viewpager).findAll(TextView::class.java)
        assertEquals(listOf("小花", "免费礼物", "5", "幸运草", "1.0水晶", "20"), packageTexts.take(6).map { it.text.toString() })
        panel.tap(R.id.gift_radbtn)
        // After the packet-change notice, an answer holding only 340 leaves a single package cell.
        PluginBus.get().post(IGiftClient_onUserPacketPropChangeNotify_EventArgs())
        answer(UriProvider.GIFT_PACKET, """[{"type":340,"num":5}]""")
        room.idle()
        panel.tap(R.id.package_radbtn)
        room.idle()
        assertEquals(listOf(340), view.findViewById<ViewPager>(R.id.package_selector_viewpager).giftCells().keys.map { it.type })

        panel.tap(R.id.gift_radbtn)
        panel.pick(20001)
        panel.tap(R.id.btnAmount)
        // The amount choices appear in a popup, and the latest popup window's content is the
        // ListView.
        val amounts = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        assertEquals(listOf(1314, 520, 188, 66, 30, 10, 1), (0 until amounts.count).map { (amounts.getItemAtPosition(it) as AmountInfo).amount })
        // Position 5 in 1314, 520, 188, 66, 30, 10, 1 is 10, the amount the request and the report
        // carry.
        amounts.performItemClick(null, 5, 0)
        panel.tap(R.id.sendGiftBtn)
        room.idle()

        val request = Server.requests.filterIsInstance<GiftProtocol.PSendGiftReq>().single()
        // The request goes from 42, the uid used with LoginUtil.login in these tests, to 5555, the
        // top mic uid given to openGiftRoom, in channel 200, the room's second id.
        assertEquals(listOf(20001L, 10L, 42L, 5555L, 200L), with(request) { listOf(type, num, fromId, toId, channelId).map { it.toLong() } })
        // thirdToken and thirdUid come from the logged-in account's token and open id.
        assertEquals(
            mapOf("multi_combo" to "1", "thirdToken" to "example-token", "thirdUid" to "example-open-id", "web_app_type" to "", "504" to ""),
            request.detailInfo
        )
        // isCombo is false for a panel send; GiftResultsTest sees true when the same gift and
        // count are sent again by SendLastGiftEventArgs.
        assertEquals(
            mapOf("giftType" to "20001", "giftNum" to "10", "giftAmount" to "1000", "isCombo" to "false", "trackParam" to "{anchorID=5555, liveLabel=}"),
            HostDataReport.reports.last { it.eventId == "20185029" }.params
        )
        // The chosen amount is saved under gift_last_amount; the default of 1 would show if
        // nothing had been saved.
        assertEquals(10, CommonPref.instance().getInt("gift_last_amount", 1))
        // A completed send removes the panel fragment.
        assertFalse(panel.isAdded)

        val reopened = openGiftPanel(room)!!
        reopened.tap(R.id.package_radbtn)
        answer(UriProvider.GIFT_PACKET, "[]")
        room.idle()
        // An empty packet answer leaves no package cells.
        assertEquals(emptyMap<Any, View>(), reopened.requireView().findViewById<ViewPager>(R.id.package_selector_viewpager).giftCells())
    }

    @Test
    fun mistakesStopTheSend() {
        // With top mic uid 0 and the config answered with an empty object, the bead opens no panel
        // and shows a toast saying the config is loading.
        val loading = ExampleHost.openRoom(100, 200, 0)
        answer(UriProvider.GIFT_CONFIG, "{}")
        assertNull(openGiftPanel(loading))
        assertEquals("礼物配置加载中，请稍后再试", Toast.shown.last())

        val room = openGiftRoom(0)
        // Logged out, opening the panel gives a login request for the room's activity instead of a
        // panel.
        LoginUtil.logout()
        assertNull(openGiftPanel(room))
        assertEquals(room.activity.get(), LoginUtil.loginRequests.last())
        LoginUtil.login(42, "example", "example-open-id", "example-token")
        val panel = openGiftPanel(room)!!
        // With nothing picked, a send shows the pick prompt; the same happens after switching to
        // the package tab, so a gift picked on the gift tab no longer counts.
        panel.tap(R.id.sendGiftBtn)
        assertEquals("请选择您要赠送的礼物", Toast.shown.last())
        panel.pick(20001)
        panel.tap(R.id.package_radbtn)
        answer(UriProvider.GIFT_PACKET, """[{"type":340,"num":5}]""")
        room.idle()
        panel.tap(R.id.sendGiftBtn)
        assertEquals("请选择您要赠送的礼物", Toast.shown.last())
        panel.tap(R.id.gift_radbtn)
        panel.pick(20001)
        // The login check runs at send time as well as when the panel opens.
        LoginUtil.logout()
        panel.tap(R.id.sendGiftBtn)
        assertEquals("你未登录哦~", Toast.shown.last())
        LoginUtil.login(42, "example", "example-open-id", "example-token")
        panel.tap(R.id.sendGiftBtn)
        // With top mic uid 0, the send stops at the mic check.
        assertEquals("当前麦序没有人", Toast.shown.last())
        room.idle()

        // Joining with 5555 puts someone on the top mic, so the remaining refusals come from later
        // checks.
        ICoreManagerBase.getChannelLinkCore().joinChannel(100, 200, 5555)
        val dialogs = HostTeesMode.dialogsShown
        // In tees mode the send shows one HostTeesMode dialog instead of sending; the flag is
        // reset before the next case.
        HostTeesMode.isTeesModeState = true
        openGiftPanel(room)!!.apply { pick(20001); tap(R.id.sendGiftBtn) }
        room.idle()
        HostTeesMode.isTeesModeState = false
        assertEquals(dialogs + 1, HostTeesMode.dialogsShown)
        // A login with a null token is the last case, and like every case above it must send no
        // PSendGiftReq.
        LoginUtil.login(42, "example", "example-open-id", null)
        openGiftPanel(room)!!.apply { pick(20001); tap(R.id.sendGiftBtn) }
        room.idle()
        assertEquals(emptyList<Any>(), Server.requests.filterIsInstance<GiftProtocol.PSendGiftReq>())
    }

    @Test
    fun amountListFollowsTheGift() {
        openGiftRoom()
        // The adapter is tested by itself, attached to a ListView so that rows.count shows its
        // size.
        val amounts = OPGiftAmountListAdapter(RuntimeEnvironment.getApplication())
        val rows = ListView(RuntimeEnvironment.getApplication()).apply { adapter = amounts }
        // With 520 saved as the last amount, the free gift call's first argument of 50 still
        // becomes the current amount.
        CommonPref.instance().putInt(OppoGiftComponent.LAST_AMOUNT_KEY, 520)
        amounts.setCurrentFreeGiftAmount(50, 2, 350, null, true)
        assertEquals(50, amounts.currentAmount)

        // For gift 360 with the first_charge business, the current amount becomes 66 rather than
        // the 1 passed in.
        amounts.setCurrentFreeGiftAmount(1, 1, 360, GiftConfigParser.FreeGiftConfigItem.Business.first_charge, false)
        assertEquals(66, amounts.currentAmount)
        // Paid gift 20003 gets a single row with amount 1, 20001 gets seven rows, and 20005 gets
        // one.
        amounts.setCurrentPaidGiftAmount(1, 20003, false)
        assertEquals(listOf(1, 1), listOf(rows.count, amounts.currentAmount))

        amounts.setCurrentPaidGiftAmount(3, 20001, false)
        assertEquals(7, rows.count)
        amounts.setCurrentPaidGiftAmount(2, 20005, false)
        assertEquals(1, rows.count)
    }
}
