/*
 * The test walks two report paths in one room. First, the personal-card hook opens a card for uid
 * 777; its more menu, a popup's 举报, the type dialog and the reason dialog then end in a
 * ReportPopupDialog entry. Second, the slide-functions hook opens the bottom panel, whose second
 * menu item routes through ARouter to the room report and then hides the panel.
 */
package com.teldafen.mobile.oppo.report

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.component.OppoBottomExpandFunctionsComponent
import com.teldafen.mobile.oppo.findAll
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.channel.core.AbsChannelControllerCore
import com.yy.mobile.standin.Server
import com.yy.mobile.ui.widget.dialog.ReportPopupDialog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.user.UserInfo
import example.ExampleHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The card's 举报 leads through the report type to the reason dialog; the panel's 举报 routes to the room report. */
@RunWith(RobolectricTestRunner::class)
class ReportTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    @Test
    fun reportUserFromCardAndRoomFromPanel() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        val fm = room.activity.get().supportFragmentManager
        // The same controller core serves as the hook for both the card and the panel.
        val hook = ICoreManagerBase.getCore(AbsChannelControllerCore::class.java)
        hook.isInterceptShowPersonalCard(777, false, 0, fm, false, "")
        // The card component is added on the main looper, so the test idles before answering the
        // user lookup.
        room.idle()
        // The answer fills the card for the uid that the hook asked about.
        Server.respond(UserInfo().apply { userId = 777 })
        room.idle()
        fm.findFragmentByTag("OppoPersonalCardComponent")!!.view!!.findViewById<View>(R.id.iv_more_menu).performClick()
        // The more menu opens a PopupWindow, which Robolectric tracks on the application shadow.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tv_report).performClick()
        room.idle()
        val types = ShadowDialog.getLatestDialog() as OppoReportTypeDialog
        // Picking 广告骚扰 closes the type dialog and opens the reason dialog.
        types.window!!.decorView.findAll(TextView::class.java).first { it.text == "广告骚扰" }.performClick()
        val reason = ShadowDialog.getLatestDialog() as OppoReportReasonDialog
        val send = reason.findViewById<TextView>(R.id.btn_report)
        reason.findViewById<EditText>(R.id.et_report_reason).setText("abc")
        // With text entered, the send button turns opaque white and uses the "on" background.
        assertEquals(0xffffffff.toInt(), send.currentTextColor)
        assertEquals(R.drawable.op_shape_report_reason_send_on_bg, shadowOf(send.background).createdFromResId)
        send.performClick()
        // The report holds type 3 for 广告骚扰, chid 100 from openRoom's sid and suid 777 from the
        // card.
        assertEquals("Report(type=3, chid=100, suid=777, reason=abc)", ReportPopupDialog.reports.last().toString())

        hook.isInterceptShowSlideFunctionsComponent()
        room.idle()
        val panel = room.host.root.findComponent(OppoBottomExpandFunctionsComponent::class.java)!!.view!!
        // Index 1 is the second menu row, the 举报 entry.
        panel.findViewById<RecyclerView>(R.id.vv_function_menus_list).getChildAt(1).performClick()
        room.idle()
        // The route carries the anchor 5555 as the uid extra.
        ARouter.routes.last().let { assertEquals("/aiReport/App" to 5555L, it.uri.toString() to it.extras.getLong("uid")) }
        // After routing, the panel's container is hidden.
        assertTrue((panel.parent as View).visibility == View.GONE)
    }
}
