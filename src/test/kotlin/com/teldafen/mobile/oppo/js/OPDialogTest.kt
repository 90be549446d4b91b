/*
 * Calls the bridge's ui module by method name, passing a JSON string, a callback and the activity.
 * It then reads the dialog fragment from the activity's fragment manager. The first test checks
 * the returned code 0 string, the title and message copied into the dialog's text views, and that
 * tapping ok removes the fragment. The second test checks two things: a call made while a dialog
 * is still up adds no dialog, and an unknown method name returns an error string.
 */
package com.teldafen.mobile.oppo.js

import android.widget.TextView
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.dialog.OPDialogCommond
import com.yy.mobile.js.JsBridge
import example.ExampleHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A web page in the room calls ui.showOPDialog through the host's JS bridge. */
@RunWith(RobolectricTestRunner::class)
class OPDialogTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    /**
     * Shared JSON parameter; its title and message are what the first dialog must show.
     */
    private val param = """{"title":"提示","message":"活动已结束"}"""

    @Test
    fun showOPDialogShowsTheCentredNoticeUntilOk() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        val fm = room.activity.get().supportFragmentManager

        assertEquals("""{"code":0}""", JsBridge.invoke("ui", "showOPDialog", param, {}, room.activity.get()))
        // Runs pending main-thread work so the dialog shown by the call is in place before the tag
        // lookup.
        room.idle()
        val dialog = fm.findFragmentByTag("OPDialog") as OPDialogCommond
        assertEquals("提示", dialog.requireView().findViewById<TextView>(R.id.tv_title).text)
        assertEquals("活动已结束", dialog.requireView().findViewById<TextView>(R.id.tv_message).text)
        dialog.requireView().findViewById<TextView>(R.id.ok_btn).performClick()
        room.idle()
        assertNull(fm.findFragmentByTag("OPDialog"))
    }

    @Test
    fun secondCallWhileShowingAndUnknownMethodShowNothing() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        JsBridge.invoke("ui", "showOPDialog", param, {}, room.activity.get())
        room.idle()
        // A second call with a different title while the first dialog is still up. single() below
        // fails if it added another dialog, and the title must still be the first one.
        JsBridge.invoke("ui", "showOPDialog", """{"title":"二"}""", {}, room.activity.get())
        room.idle()
        val shown = room.activity.get().supportFragmentManager.fragments.filterIsInstance<OPDialogCommond>()
        assertEquals("提示", shown.single().requireView().findViewById<TextView>(R.id.tv_title).text)
        shown.single().requireView().findViewById<TextView>(R.id.ok_btn).performClick()
        room.idle()

        // The error comes back as the return value, so no callback or idling is needed to see it.
        assertEquals("error:not match the method", JsBridge.invoke("ui", "foo", param, {}, room.activity.get()))
    }
}
