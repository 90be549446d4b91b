/*
 * show() opens a room and broadcasts a barrage from the test account. It lets the main looper run
 * for 300 ms, draws the danmaku view onto a bitmap and returns the only danmaku shown. The tests
 * check the fields of that ColorDanmaku, the white fallback for a colour that does not parse, and
 * the level-to-badge mapping.
 */
package com.teldafen.mobile.oppo.barrage

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.barrage.basic.BaseBarrageComponent
import com.teldafen.mobile.oppo.barrage.basic.ColorDanmaku
import com.teldafen.mobile.oppo.barrage.basic.OppoLevelUtil
import com.yy.ent.mobile.oppo.danmu.domain.pb.nano.Danmu
import com.yy.mobile.standin.Server
import example.ExampleHost
import master.flame.danmaku.ui.widget.DanmakuView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A barrage broadcast flies over the video as a two-row coloured danmaku. */
@RunWith(RobolectricTestRunner::class)
class ShowBarrageTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    @Test
    fun myBarrageIsDrawnWithNameMedalAndBand() {
        val danmaku = show("#00FF00")
        // The broadcast's background "#FF8800" ends up as levelColor. The item background is the
        // fixed 0x80000000, black at half alpha, and the name colour is the fixed #FFD557.
        assertEquals(listOf<Any?>("小王", Color.parseColor("#FFD557"), 12, Color.parseColor("#FF8800"), "hi", Color.GREEN, 0x80000000.toInt(), 1.toByte()),
            listOf(danmaku.name, danmaku.nameColor, danmaku.level, danmaku.levelColor, danmaku.text, danmaku.messageColor, danmaku.background, danmaku.priority))
        // The expected height is 50 dp. danmakuDensity is set inside show(), so it is read only
        // after show() has run.
        assertEquals(50 * danmakuDensity, danmaku.paintHeight)
        assertNotNull(danmaku.tempLevelBitmap)
    }

    @Test
    fun anUnparsedColourIsWhite() {
        // "#GG00" cannot be parsed as a colour, so the message falls back to white.
        assertEquals(Color.WHITE, show("#GG00").messageColor)
    }

    @Test
    fun eachLevelBandHasItsOwnBadgeBackground() {
        // Below 20 uses the l0 badge, and from there each band of 10 has its own. 9 and 19 share
        // l0, 20 maps to level_20, 39 to level_30, and 40 to level_40.
        assertEquals(listOf(R.drawable.op_bg_leve_l0, R.drawable.op_bg_leve_l0, R.drawable.op_bg_level_20, R.drawable.op_bg_level_30, R.drawable.op_bg_level_40),
            listOf(9, 19, 20, 39, 40).map { OppoLevelUtil.getLevelBackgroundIcon(it) })
    }

    private var danmakuDensity = 0f

    /** Broadcasts my barrage "hi" in [color] and returns what the danmaku view drew 300 ms later. */
    private fun show(color: String): ColorDanmaku {
        val room = ExampleHost.openRoom(100, 200, 5555)
        Server.broadcast(Danmu.DanmuBroadcast().apply {
            uid = ExampleHost.ACCOUNT_UID; nick = "小王"; level = 12; msg = "hi"; this.color = color; background = "#FF8800"
        })
        // 300 ms of main-looper time lets the view lay out and pick up the broadcast item before
        // it is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val view = room.host.root.findComponent(BaseBarrageComponent::class.java)!!.view!!.findViewById<DanmakuView>(R.id.danmaku_view)
        danmakuDensity = view.resources.displayMetrics.density
        // Bitmap.createBitmap throws if the width or height is 0, so the view must have been laid
        // out by now. Drawing is what puts the item into shown.
        view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
        // single() fails unless exactly one danmaku was drawn.
        return view.shown.single() as ColorDanmaku
    }
}
