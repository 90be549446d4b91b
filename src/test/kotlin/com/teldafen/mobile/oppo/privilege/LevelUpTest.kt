/*
 * Broadcasts a levelChange message for example-open-id and checks the results in three places. The
 * privilege core's level is re-read from the JSON set on HostUserPrivilege, no entrance request is
 * made, and the privilege component plays its SVGA animation and shows the tip text. A level
 * change without a level is logged by the parser and leaves the tip text empty. Two @After hooks
 * close the room and clear the privilege JSON.
 */
package com.teldafen.mobile.oppo.privilege

import android.widget.TextView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.teldafen.mobile.oppo.R
import com.yy.mobile.standin.Server
import com.yy.mobile.standin.bridge.HostUserPrivilege
import com.yymobile.core.ICoreManagerBase
import example.ExampleHost
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** My level-up broadcast re-reads my privileges and plays the level-up animation with its line. */
@RunWith(RobolectricTestRunner::class)
class LevelUpTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    @After
    fun tearDown() {
        // Clears the JSON the first test sets, so it cannot reach later tests in the same process.
        HostUserPrivilege.privilegeJson = null
    }

    @Test
    fun myLevelUpPlaysTheAnimationAndText() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        val view = room.host.root.findComponent(UserPrivilegeComponent::class.java)!!.view!!
        val svga = view.findViewById<SVGAImageView>(R.id.level_up_svga_view)
        val tip = view.findViewById<TextView>(R.id.levelTipText)
        // Set after the room has opened, so only the re-read that follows the broadcast sees grade
        // 12.
        HostUserPrivilege.privilegeJson = """{"code":0,"data":{"exp":{"example-open-id":{"grade":12}},"privilege":[{"name":"userArrivalBroadcast","grade":10}]}}"""
        // Cleared so the empty check below covers only requests made after the broadcast.
        HostUserPrivilege.entranceRequests.clear()

        Server.broadcast(UserPrivilegeProtocol.OppoUserNotifyBroadcast().apply {
            message = JSONObject().put("type", "levelChange")
                .put("content", """{"level":12,"nickName":"小王","userId":"example-open-id"}""").toString()
        })
        room.idle()

        assertEquals(12, ICoreManagerBase.getCore(IUserPrivilegeCore::class.java).getUserPrivilegeInfo()!!.level)
        // No entrance request is sent, even though the JSON lists userArrivalBroadcast at grade
        // 10.
        assertEquals(emptyList<Map<String, String>>(), HostUserPrivilege.entranceRequests)
        val movie = svga.drawable as SVGADrawable
        // level_icon is the only image the movie sets dynamically.
        assertEquals(listOf("level_icon"), movie.dynamicItem.dynamicImage.keys.toList())
        assertEquals(listOf(19, true), listOf(movie.currentFrame, movie.cleared))  // played to its last frame, then cleared
        // The tip uses the level from the broadcast, 12.
        assertEquals("恭喜你升级到了 Lv 12", tip.text.toString())
        assertEquals(0f, tip.alpha)  // hidden again once the movie finished
    }

    @Test
    fun aLevelChangeWithoutALevelIsDropped() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        Server.broadcast(UserPrivilegeProtocol.OppoUserNotifyBroadcast().apply {
            message = JSONObject().put("type", "levelChange").put("content", """{"nickName":"小王","userId":"example-open-id"}""").toString()
        })
        room.idle()
        assertTrue(ShadowLog.getLogsForTag("UserPrivilegeCoreImpl").any { it.msg.startsWith("[xyz][vivoUserNotifyBroadcastParser]") })
        // Empty tip text shows no level-up line was ever set.
        assertEquals("", room.host.root.findComponent(UserPrivilegeComponent::class.java)!!.view!!.findViewById<TextView>(R.id.levelTipText).text.toString())
    }
}
