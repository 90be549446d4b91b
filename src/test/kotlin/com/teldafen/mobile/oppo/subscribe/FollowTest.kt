/*
 * Checks following from the anchor card. The hook opens the card, the user info answer fills in
 * the nickname and gender, and the card's button sends a subscribe call with that info, reports an
 * event and changes its label. Reopening the card and tapping again first asks for confirmation,
 * then sends the unsubscribe call. Both changes post a subscribe-result event on the bus. A failed
 * follow shows a toast, keeps the label and leaves the anchor not followed.
 */
package com.teldafen.mobile.oppo.subscribe

import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.view.View
import android.widget.TextView
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.core.IOppoSubscribeCore
import com.yy.mobile.RxBus
import com.yy.mobile.channel.core.AbsChannelControllerCore
import com.yy.mobile.plugin.main.events.IAttentionFriendClient_onSubscribeResult_EventArgs
import com.yy.mobile.standin.Server
import com.yy.mobile.standin.bridge.HostDataReport
import com.yy.mobile.standin.bridge.HostSubscribe
import com.yy.mobile.standin.bridge.HostSubscribe.FollowCall
import com.yy.mobile.ui.widget.toast.Toast
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.user.Gender
import com.yymobile.core.user.UserInfo
import example.ExampleHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The card's button and the host's hook follow the anchor through the host app; unfollowing asks first. */
@RunWith(RobolectricTestRunner::class)
class FollowTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    /**
     * Finds the button in whichever card fragment is shown now, so it still works after the card
     * is reopened.
     */
    private fun FragmentManager.button() =
        findFragmentByTag("OppoPersonalCardComponent")!!.view!!.findViewById<TextView>(R.id.tv_subscribe_or_chat)

    @Test
    fun followThenUnfollowAfterConfirming() {
        val room = ExampleHost.openRoom(100, 200, 6666)
        val fm = room.activity.get().supportFragmentManager
        val hook = ICoreManagerBase.getCore(AbsChannelControllerCore::class.java)
        val events = RxBus.getDefault().register(IAttentionFriendClient_onSubscribeResult_EventArgs::class.java).test()
        hook.isInterceptShowPersonalCard(6666, true, 0, fm, false, "")
        room.idle()
        Server.respond(UserInfo().apply { userId = 6666; nickName = "小美"; gender = Gender.Female })
        room.idle()

        fm.button().performClick()
        room.idle()
        val info = """{"anchorName":"小美","anchorSex":"女","anchorAvatar":""}"""
        assertEquals(FollowCall("subscribe", info), HostSubscribe.followCalls.last())
        // Only the latest report is checked; its event id differs between following and
        // unfollowing.
        assertEquals("20185026", HostDataReport.reports.last().eventId)
        assertEquals("已订阅", fm.button().text.toString())

        (fm.findFragmentByTag("OppoPersonalCardComponent") as DialogFragment).dismiss()
        // The card is dismissed and shown again, so the button below is read from the newly shown
        // card.
        hook.isInterceptShowPersonalCard(6666, true, 0, fm, false, "")
        room.idle()
        fm.button().performClick()
        room.idle()
        // The unfollow confirmation is shown under this tag.
        val confirm = fm.findFragmentByTag("VivoNoticeDialogFragment")!!.view!!
        assertEquals("确定不再订阅TA吗？", confirm.findViewById<TextView>(R.id.tv_title).text.toString())
        confirm.findViewById<View>(R.id.tv_positive).performClick()
        room.idle()
        assertEquals(FollowCall("unsubscribe", info), HostSubscribe.followCalls.last())
        assertEquals("20185027", HostDataReport.reports.last().eventId)
        // Intention 1 is the follow and 0 the unfollow, in the order they were made.
        assertEquals(listOf(1.toByte(), 0.toByte()), events.values().map { it.intention })
        // Every event carries viewer 42 and anchor 6666.
        assertEquals(setOf(42L to 6666L), events.values().map { it.uid to it.anchorId }.toSet())

        // The host's subscribe hook follows again through the same call with the same info.
        hook.isInterceptSubscribe(6666)
        assertEquals(FollowCall("subscribe", info), HostSubscribe.followCalls.last())
    }

    @Test
    fun failedFollowChangesNothing() {
        val room = ExampleHost.openRoom(100, 200, 8888)
        val fm = room.activity.get().supportFragmentManager
        ICoreManagerBase.getCore(AbsChannelControllerCore::class.java).isInterceptShowPersonalCard(8888, true, 0, fm, false, "")
        room.idle()
        // succeeds is shared, so the finally block sets it back even if the click throws.
        HostSubscribe.succeeds = false
        try {
            fm.button().performClick()
            room.idle()
        } finally {
            HostSubscribe.succeeds = true
        }
        assertEquals("订阅失败", Toast.shown.last())
        assertEquals("订阅", fm.button().text.toString())
        val status = ICoreManagerBase.getCore(IOppoSubscribeCore::class.java).querySubscribeStatus(8888).test()
        // The status core still reports 8888 as not followed after the failure.
        assertEquals(mapOf("8888" to false), status.values().single())
    }
}
