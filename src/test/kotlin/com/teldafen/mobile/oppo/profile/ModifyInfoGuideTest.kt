/*
 * The tests reset the day-stamped CommonPref keys and the host's dialog list, drive one trigger (a
 * five-minute timer, the viewer's own chat line or a paid gift), and then read back which keys
 * hold today and which dialogs the host recorded. The timer test swaps the RxJava computation
 * scheduler for a TestScheduler so that minutes pass only when the test says. The @Before runs
 * ExampleHost.install before touching prefs. The @After methods close the room, restore
 * hasModifiedInfo and reset RxJava plugins so the scheduler swap does not leak into other tests.
 */
package com.teldafen.mobile.oppo.profile

import com.teldafen.mobile.oppo.gift.openGiftRoom
import com.teldafen.mobile.oppo.gift.sendPaidGift
import com.yy.mobile.base.profile.YYWebDbUserInfo
import com.yy.mobile.standin.Server
import com.yy.mobile.standin.bridge.HostUserInfo
import com.yy.mobile.util.pref.CommonPref
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.PublicChatMessage
import com.yymobile.core.gift.GiftProtocol.PSendGiftRsp
import example.ExampleHost
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** The host app's edit-profile dialog comes once a day, after five minutes or the viewer's first step. */
@RunWith(RobolectricTestRunner::class)
class ModifyInfoGuideTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    /**
     * Packs the local date as a YYYYMMDD integer; Calendar months start at 0, hence the +1 before
     * multiplying by 100.
     */
    private val today = Calendar.getInstance().let { it.get(Calendar.YEAR) * 10000 + (it.get(Calendar.MONTH) + 1) * 100 + it.get(Calendar.DATE) }
    /**
     * The order of these keys is the order of the expected list in the five-minute test.
     */
    private val keys = listOf("oppo_show_modify_dialog_day", "oppo_watch_five_minutes", "oppo_send_public_chat_day")

    @Before
    fun notShownToday() {
        ExampleHost.install()
        // Zero means no day stored, so the dialog counts as not yet shown today.
        keys.forEach { CommonPref.instance().putInt(it, 0) }
        HostUserInfo.modifyInfoDialogs.clear()
    }

    @After
    fun tearDown() {
        // Only the last test sets this flag, but it is static bridge state that would suppress
        // dialogs in every later test.
        HostUserInfo.hasModifiedInfo = false
        // Undoes the computation-scheduler handler set in the timer test.
        RxJavaPlugins.reset()
    }

    /**
     * Sending as ACCOUNT_UID makes it the viewer's own message, which is the chat trigger.
     */
    private fun ownChatMessage() = ICoreManagerBase.getChannelLinkCore().appendChannelMsg(PublicChatMessage().apply { uid = ExampleHost.ACCOUNT_UID; text = "你好" })

    @Test
    fun fiveMinutesShowTheDialogOnceADay() {
        val clock = TestScheduler()
        // Must be set before openRoom so that the room's five-minute timer is built on the
        // TestScheduler.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val room = ExampleHost.openRoom(100, 200, 5555)
        clock.advanceTimeBy(5, TimeUnit.MINUTES)
        // Lets main-thread work posted by the timer run before the chat message arrives.
        room.idle()
        ownChatMessage()
        room.idle()

        val dialog = HostUserInfo.modifyInfoDialogs.single()
        assertSame(room.activity.get(), dialog.activity)
        // The dialog-day and five-minute keys hold today, but the chat key stays 0, and single()
        // above proves the chat did not open a second dialog.
        assertEquals(listOf(today, today, 0), keys.map { CommonPref.instance().getInt(it, 0) })
        val pushes = Server.requests.count { it is YYWebDbUserInfo }
        // A successful edit pushes exactly one more YYWebDbUserInfo request.
        dialog.callback.onModifyResult(true)
        assertEquals(pushes + 1, Server.requests.count { it is YYWebDbUserInfo })
    }

    @Test
    fun aPaidGiftSentShowsTheDialog() {
        val room = openGiftRoom()
        sendPaidGift(room, PSendGiftRsp())

        assertSame(room.activity.get(), HostUserInfo.modifyInfoDialogs.single().activity)
        // The gift trigger stamps its own key rather than any of the three in keys.
        assertEquals(today, CommonPref.instance().getInt("oppo_send_gift_day", 0))
    }

    @Test
    fun aProfileAlreadyEditedGetsNoDialog() {
        // With the profile already edited, even the viewer's own chat line opens nothing.
        HostUserInfo.hasModifiedInfo = true
        val room = ExampleHost.openRoom(100, 200, 5555)
        ownChatMessage()
        room.idle()

        assertEquals(emptyList<Any>(), HostUserInfo.modifyInfoDialogs)
    }
}
