/*
 * Before each test, IO work is made to run inline and the viewer is given grade 15 with a colour
 * privilege that starts at grade 10. A room is then opened, its bullet-switch pull is answered as
 * open, and the colour settings are sent. Bullet mode is switched on from the chat component. The
 * tests then check colour choice and locking, the fields of the sent request, the nickname without
 * a cached profile, the length cap and the empty-input toast. Both @After methods run after each
 * test, closing the room and undoing the scheduler and privilege changes.
 */
package com.teldafen.mobile.oppo.barrage

import android.view.View
import android.widget.EditText
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.findAll
import com.teldafen.mobile.oppo.profile.OppoProfileSyner
import com.teldafen.mobile.oppo.privilege.view.ColorfulBarrageLayout
import com.teldafen.mobile.oppo.privilege.view.ColorfulBarrageView
import com.teldafen.mobile.oppo.publicchat.OppoChatEmotionComponent
import com.yy.ent.mobile.oppo.danmu.domain.pb.nano.Danmu
import com.yy.mobile.standin.Server
import com.yy.mobile.standin.bridge.HostUserPrivilege
import com.yy.mobile.ui.chatemotion.ChatInputEditText
import example.ExampleHost
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** A level-15 viewer with the colour privilege sends a coloured barrage from the chat input. */
@RunWith(RobolectricTestRunner::class)
class SendColouredBarrageTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    private lateinit var room: ExampleHost.Room
    private lateinit var chat: View
    private lateinit var input: EditText

    @Before
    fun openBulletMode() {
        // With trampoline, work scheduled on io runs on the calling thread, so requests land in
        // Server.requests before the next line.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        HostUserPrivilege.privilegeJson =
            """{"code":0,"data":{"exp":{"example-open-id":{"grade":15}},"privilege":[{"name":"danmuColorPrivilege","grade":10}]}}"""
        room = ExampleHost.openRoom(100, 200, 5555)
        // the pull of this room's chat input is the newest (rooms of earlier tests may still listen)
        Server.answerHttp(Server.requests.filterIsInstance<Server.HttpRequest>().last { it.url == "publess/DanmuSwitchData" }, """{"isOpen":true}""")
        // Colours unlock at levels 0, 10 and 20. At grade 15 only the level-20 green stays locked,
        // as checked against the circles later.
        Server.respond(Danmu.DanmuColorSettingResp().apply {
            privileges = arrayOf(colour(0, "#FFFFFF"), colour(10, "#FF0000"), colour(20, "#00FF00"))
        })
        room.idle()
        chat = room.host.root.findComponent(OppoChatEmotionComponent::class.java)!!.view!!
        input = chat.findAll(ChatInputEditText::class.java).single()
        val switch = chat.findViewById<View>(R.id.iv_bullet_switch)
        assertEquals(View.VISIBLE, switch.visibility)
        // Clicking the switch turns on bullet mode, which shows the colour row and changes the
        // input hint.
        switch.performClick()
    }

    @After
    fun tearDown() {
        HostUserPrivilege.privilegeJson = null
        RxJavaPlugins.reset()
    }

    @Test
    fun redBarrageIsSentWithMyNick() {
        assertEquals(View.VISIBLE, chat.findViewById<ColorfulBarrageLayout>(R.id.colorfulBarrageLayout).visibility)
        assertEquals("发弹幕，让大家都看到你", input.hint.toString())
        val circles = chat.findAll(ColorfulBarrageView::class.java)
        assertEquals(listOf("#FFFFFF" to false, "#FF0000" to false, "#00FF00" to true), circles.map { it.color to it.isLock })
        // Clicking a locked colour only shows a toast naming level 20; red is then chosen from an
        // unlocked circle.
        circles[2].performClick()
        assertEquals("等级达到20级解锁", ShadowToast.getTextOfLatestToast())

        circles[1].performClick()
        input.setText("加油")
        chat.findViewById<View>(R.id.iv_send).performClick()
        val req = Server.requests.filterIsInstance<Danmu.SendDanmuReq>().single()
        // The nickname is read from the cached profile. The next test clears that cache and gets
        // "" in its place.
        assertEquals(listOf("加油", "#FF0000", "OPPO用户"), listOf(req.msg, req.color, req.nickName))
        // The input is emptied when sending, before any answer comes back.
        assertEquals("", input.text.toString())
        // Result 6 turns into the daily-limit-reached toast.
        Server.respond(Danmu.SendDanmuResp().apply { result = 6 })
        room.idle()
        assertEquals("今日弹幕已用完，明天再试试吧", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aBarrageIsSentBeforeMyProfileIsCached() {
        // With no cached profile the barrage is still sent, and its nickName is "", not null.
        OppoProfileSyner.syncInfo = null
        input.setText("加油")
        chat.findViewById<View>(R.id.iv_send).performClick()
        assertEquals(listOf("加油", ""), Server.requests.filterIsInstance<Danmu.SendDanmuReq>().single().let { listOf(it.msg, it.nickName) })
    }

    @Test
    fun longAndEmptyInputAreHeldBack() {
        // 23 characters are typed (ten, ten again, then ABC), and only the first 20 are kept.
        input.setText("一二三四五六七八九十一二三四五六七八九十ABC")
        assertEquals("一二三四五六七八九十一二三四五六七八九十", input.text.toString())
        input.setText("")
        chat.findViewById<View>(R.id.iv_send).performClick()
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast())
        // Empty input shows a toast and sends no SendDanmuReq.
        assertEquals(emptyList<Any>(), Server.requests.filterIsInstance<Danmu.SendDanmuReq>())
    }

    private fun colour(level: Int, color: String) = Danmu.LevelColor().apply { this.level = level; this.color = color }
}
