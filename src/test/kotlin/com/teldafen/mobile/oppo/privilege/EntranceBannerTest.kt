/*
 * Sends user-arrival broadcasts through Server and follows them through the privilege core's and
 * join-channel view's log tags and through the badge view. In the first test, two arrivals come
 * after the room's activity is destroyed and are cached. Reopening the room shows them in arrival
 * order, and two more arrivals then slide in one after another, at least the summed delays apart.
 * The second test sends an arrival without a nickName and checks that only the parser logs it.
 * arrive builds the message whose content is itself a JSON string.
 */
package com.teldafen.mobile.oppo.privilege

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import com.teldafen.mobile.oppo.R
import com.yy.mobile.standin.Server
import example.ExampleHost
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Arriving users get the sliding level badge, kept until the room's component is ready, one at a time. */
@RunWith(RobolectricTestRunner::class)
class EntranceBannerTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    @Test
    fun arrivalsWaitForTheComponentThenSlideInOneAtATime() {
        // Opens a room and takes its activity through pause, stop and destroy, so the arrivals
        // below find no view to show them.
        ExampleHost.openRoom(100, 200, 5555).activity.pause().stop().destroy()
        arrive("小王", 25)
        arrive("小李", 5)
        shadowOf(Looper.getMainLooper()).idle()
        // Both arrivals are logged as put into the cache, one log each.
        assertEquals(2, ShadowLog.getLogsForTag("UserPrivilegeCoreImpl").count { it.msg == "userArrivalBroadcast put cache" })

        val room = ExampleHost.openRoom(100, 200, 5555)
        // On reopening, the cached arrivals are replayed in the order they came, logged as level ,
        // nick.
        assertEquals(listOf("25 , 小王", "5 , 小李"), ShadowLog.getLogsForTag("UserJoinChannelView").map { it.msg }.filter { it.contains(" , ") })
        val badge = room.host.root.findComponent(UserPrivilegeComponent::class.java)!!.view!!.findViewById<View>(R.id.join_channel_svga_view)
        // The badge ends GONE with the last cached level, 5, still in its level text, so the whole
        // queue has run.
        assertEquals(listOf(View.GONE, "5"), listOf(badge.visibility, badge.findViewById<TextView>(R.id.userlevel).text))

        val starts = mutableListOf<Pair<Long, CharSequence>>()
        // Records each nick change with the uptime clock, giving the start time of each slide.
        badge.findViewById<TextView>(R.id.joinChannleNick).doOnText { starts.add(SystemClock.uptimeMillis() to it) }
        arrive("小张", 31)
        arrive("小赵", 12)
        room.idle()
        assertEquals(listOf<CharSequence>("小张", "小赵"), starts.map { it.second.toString() })
        // The second slide starts no earlier than the first plus 500 + 500 + 1000 + 500 + 333 +
        // 250 = 3083 ms, so it waits for the whole first animation.
        assertTrue(starts[1].first - starts[0].first >= 500 + 500 + 1000 + 500 + 333 + 250)
    }

    @Test
    fun anArrivalWithoutANickIsDropped() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        Server.broadcast(UserPrivilegeProtocol.OppoUserNotifyBroadcast().apply {
            // The content has sid, ssid, level and userId but no nickName.
            message = JSONObject().put("type", "userArrivalBroadcast").put("content", """{"sid":100,"ssid":200,"level":25,"userId":"oid9"}""").toString()
        })
        room.idle()
        // The parser's prefixed log line shows the message was caught there.
        assertTrue(ShadowLog.getLogsForTag("UserPrivilegeCoreImpl").any { it.msg.startsWith("[xyz][vivoUserNotifyBroadcastParser]") })
        assertEquals(emptyList<String>(), ShadowLog.getLogsForTag("UserJoinChannelView").map { it.msg }.filter { it.contains(" , ") })
    }

    /**
     * content is a JSON string nested inside message, which is serialised again; userId is oid
     * followed by the level.
     */
    private fun arrive(nick: String, level: Int) = Server.broadcast(UserPrivilegeProtocol.OppoUserNotifyBroadcast().apply {
        message = JSONObject().put("type", "userArrivalBroadcast")
            .put("content", JSONObject().put("sid", 100).put("ssid", 200).put("level", level).put("nickName", nick).put("userId", "oid$level").toString())
            .toString()
    })

    /**
     * Only onTextChanged forwards, passing the full new text.
     */
    private fun TextView.doOnText(action: (CharSequence) -> Unit) = addTextChangedListener(object : android.text.TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = action(s)
        override fun afterTextChanged(s: android.text.Editable?) {}
    })
}
