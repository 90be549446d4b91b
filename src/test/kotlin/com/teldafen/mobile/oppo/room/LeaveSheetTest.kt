/*
 * Drives the sheet that opens when the viewer taps the one image in the basic function component.
 * The helper opens a room, taps that image, answers the anchor's user info and hands back the
 * sheet's view. Each test then taps one of the sheet's buttons and checks two things: which follow
 * calls reached the host, and whether the room left its channel and finished its activity. Follow
 * calls recorded while the room opens are cleared, so each test sees only the calls its own click
 * makes.
 */
package com.teldafen.mobile.oppo.room

import android.support.v4.app.DialogFragment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.component.OPBasicFunctionComponent
import com.teldafen.mobile.oppo.findAll
import com.yy.mobile.standin.Server
import com.yy.mobile.standin.bridge.HostSubscribe
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelState
import com.yymobile.core.user.Gender
import com.yymobile.core.user.UserInfo
import example.ExampleHost
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Leaving through the host's leave icon shows the anchor sheet: leave, or follow and leave. */
@RunWith(RobolectricTestRunner::class)
class LeaveSheetTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    /**
     * Undoes the trampoline IO scheduler set in leaveSheet, so later test classes get RxJava's
     * usual schedulers again.
     */
    @After
    fun tearDown() = RxJavaPlugins.reset()

    /** Opens the room of [anchor], the viewer taps leave, and the host answers the anchor's user info. */
    private fun leaveSheet(anchor: Long): Pair<ExampleHost.Room, View> {
        // Work scheduled on the IO scheduler then runs synchronously on the test thread, so it
        // completes within the click and idle calls below.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val room = ExampleHost.openRoom(100, 200, anchor)
        // single() fails the test if the component holds more or fewer than one ImageView, so
        // adding a second image there means finding the leave icon another way.
        room.host.root.findComponent(OPBasicFunctionComponent::class.java)!!.view!!.findAll(ImageView::class.java).single().performClick()
        room.idle()
        Server.respond(UserInfo().apply { userId = anchor; nickName = "小美"; gender = Gender.Female })
        room.idle()
        HostSubscribe.followCalls.clear()
        // The sheet is looked up by the tag it is shown with, which is the channel component's
        // name, not the sheet's own.
        return room to (room.activity.get().supportFragmentManager.findFragmentByTag("OPLiveChannelComponent") as DialogFragment).view!!
    }

    /**
     * Both must hold: the channel core is out of any channel and the activity is finishing.
     */
    private fun left(room: ExampleHost.Room) =
        ICoreManagerBase.getChannelLinkCore().channelState == ChannelState.No_Channel && room.activity.get().isFinishing

    @Test
    fun followAndLeave() {
        val (room, sheet) = leaveSheet(6101)
        assertEquals("小美", sheet.findViewById<TextView>(R.id.tv_user_name).text)
        assertEquals(R.drawable.ic_sex_female, shadowOf(sheet.findViewById<ImageView>(R.id.iv_user_sex).drawable).createdFromResId)

        sheet.findViewById<TextView>(R.id.tv_subscribe_and_quit).performClick()
        // The payload carries the answered nickname and "女" for Gender.Female; the avatar is empty
        // because the answered user info set none.
        assertEquals(listOf(HostSubscribe.FollowCall("subscribe", """{"anchorName":"小美","anchorSex":"女","anchorAvatar":""}""")), HostSubscribe.followCalls)
        assertTrue(left(room))
    }

    @Test
    fun leaveDirectly() {
        val (room, sheet) = leaveSheet(6102)
        sheet.findViewById<TextView>(R.id.tv_quit_directly).performClick()
        assertEquals(emptyList<Any>(), HostSubscribe.followCalls)
        assertTrue(left(room))
    }

    @Test
    fun withoutAnchorUidLeavesWithoutFollowing() {
        // With anchor uid 0, the follow-and-leave button still leaves the room but makes no follow
        // call.
        val (room, sheet) = leaveSheet(0)
        sheet.findViewById<TextView>(R.id.tv_subscribe_and_quit).performClick()
        assertEquals(emptyList<Any>(), HostSubscribe.followCalls)
        assertTrue(left(room))
    }
}
