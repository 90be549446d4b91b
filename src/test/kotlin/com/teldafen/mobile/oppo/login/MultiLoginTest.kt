/*
 * Posts an OnLineInfo listing device kinds on the default RxBus and watches the fragment tagged
 * OPCommonDialog. With android and pc listed, a notice appears that ignores touches outside and
 * the back key. Its positive button leaves the channel and finishes the activity. With android
 * alone, no notice appears. The middle test uses OPCommonDialog directly: its positive button runs
 * the dismiss callback once, and a dialog shown in a plain FragmentActivity is gone after that
 * activity is recreated.
 */
package com.teldafen.mobile.oppo.login

import android.os.Looper
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.view.KeyEvent
import android.widget.TextView
import com.teldafen.mobile.magnet.core.repo.OnLineInfo
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.dialog.OPCommonDialog
import com.yy.mobile.RxBus
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelState
import example.ExampleHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The account is in the channel on another device too; the room tells so and closes. */
@RunWith(RobolectricTestRunner::class)
class MultiLoginTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    @Test
    fun secondDeviceShowsTheNoticeAndLeaves() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        // Two device kinds are listed; the third test posts only android and gets no notice.
        RxBus.getDefault().post(OnLineInfo(listOf("android", "pc")))
        room.idle()

        val notice = room.activity.get().supportFragmentManager.findFragmentByTag("OPCommonDialog") as DialogFragment
        val view = notice.view!!
        assertEquals("你已在其他端进入直播频道，手机端自动退出。", view.findViewById<TextView>(R.id.tv_message).text)
        assertFalse(shadowOf(notice.dialog).isCancelableOnTouchOutside)
        // Back is sent as an ACTION_UP key event. The dialog still showing afterwards proves back
        // does not close it.
        notice.dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(notice.dialog.isShowing)

        // apply checks the label and returns the same view, so the chain then taps it.
        view.findViewById<TextView>(R.id.tv_positive).apply { assertEquals("我知道了", text) }.performClick()
        // No room.idle runs after the tap, so leaving the channel and finishing the activity both
        // happen within the click.
        assertEquals(ChannelState.No_Channel, ICoreManagerBase.getChannelLinkCore().channelState)
        assertTrue(room.activity.get().isFinishing)
    }

    @Test
    fun theNoticeRunsItsDismissCallbackAndClosesWhenRebuilt() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        var dismissed = 0
        OPCommonDialog.newInstance("温馨提示", positiveButtonText = "我知道了", onDismissListener = { dismissed++ })
            .show(room.activity.get().supportFragmentManager, "OPCommonDialog")
        room.idle()
        (room.activity.get().supportFragmentManager.findFragmentByTag("OPCommonDialog") as DialogFragment)
            .view!!.findViewById<TextView>(R.id.tv_positive).performClick()
        room.idle()
        assertEquals(1, dismissed)

        // A bare FragmentActivity outside the example room, so only the dialog's own behaviour
        // across recreation is tested.
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        OPCommonDialog.newInstance("温馨提示", positiveButtonText = "我知道了").show(page.get().supportFragmentManager, "OPCommonDialog")
        // recreate destroys and rebuilds the activity, which restores saved fragments. The null
        // lookup after idling shows the dialog does not come back.
        page.recreate()
        // This activity is not a room, so the main looper is idled directly instead of through
        // room.idle.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(page.get().supportFragmentManager.findFragmentByTag("OPCommonDialog"))
    }

    @Test
    fun thisDeviceAloneShowsNothing() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        RxBus.getDefault().post(OnLineInfo(listOf("android")))
        room.idle()

        assertNull(room.activity.get().supportFragmentManager.findFragmentByTag("OPCommonDialog"))
    }
}
