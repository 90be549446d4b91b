/*
 * Measures and draws ColorDanmaku items as a two-row card: the sender name with a level medal to
 * its right on top, and the message on a rounded, filled background below. measure fixes the
 * height at 50 dp and takes the width from whichever row is wider, and drawText lays the rows out
 * inside that box at fixed offsets. Both methods share one TextPaint, so typeface, shader, size
 * and color are set before each use and partly reset afterwards. Any other danmaku type falls
 * through to the default SimpleTextCacheStuffer drawing.
 */
package com.teldafen.mobile.oppo.barrage.basic

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextPaint
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.ui.utils.DimensUtils
import com.yy.mobile.util.log.MLog
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.android.SimpleTextCacheStuffer

/**
 * 绘制ColorDanmaku的CacheStuffer
 */
class OppoColorTextCacheStuffer : SimpleTextCacheStuffer() {

    override fun measure(danmaku: BaseDanmaku?, paint: TextPaint?, fromWorkerThread: Boolean) {
        if (danmaku == null || paint == null) {
            return
        }
        danmaku.let {
            if (it is ColorDanmaku) {
                paint.textSize = getSpValue(14f)
                // The message row is the 14 sp text plus 8 dp of padding on each side, matching
                // the background width computed in drawText.
                val mtl = paint.measureText(danmaku.text?.toString()) + getDpValue(8f) * 2
                // Extra 51 dp is the 10 dp gap plus the 41 dp level medal drawn after the name,
                // which is measured in the medium typeface it is drawn in.
                paint.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                val ntl = paint.measureText(it.name) + getDpValue(51f)
                // Resets the typeface so the medium face used for the name does not affect later
                // measuring.
                paint.typeface = null
                it.paintHeight = getDpValue(50f)
                // Example: a message row of 200 px and a name row of 150 px give a paint width of
                // 200 px.
                it.paintWidth = maxOf(mtl, ntl)

                MLog.debug("[devuser][danmu]", "paintWidth=${it.paintWidth}")
            }
        }
    }

    override fun drawText(danmaku: BaseDanmaku?, lineText: String?, canvas: Canvas?, left: Float, top: Float, paint: TextPaint?, fromWorkerThread: Boolean) {
        if (paint == null) {
            return
        }

        danmaku.let {
            if (it is ColorDanmaku) {
                MLog.debug("[devuser][danmu]", "name=${it.name},content=${it.text}")

                // 发送者
                paint.color = it.nameColor
                paint.style = Paint.Style.FILL
                paint.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                val textHeight1 = -paint.fontMetrics.ascent + paint.fontMetrics.descent
                val middleBase1 = textHeight1 / 2 - paint.fontMetrics.descent
                // Draws at fixed coordinates and ignores left and top. The baseline middleBase1 +
                // textHeight1/2 works out to -ascent, which puts the top of the name at y = 0.
                canvas?.drawText(it.name ?: "", 0f, middleBase1 + textHeight1 / 2, paint)

                // 等级
                val levelLeft = getDpValue(10f) + paint.measureText(it.name)
                // Reset after measuring the name, so the medium typeface does not leak into later
                // text drawing.
                paint.typeface = null
                // The medal occupies a 41 × 16 dp box, the same 41 dp that measure adds to the
                // name width after the 10 dp gap.
                val levelRect = RectF(levelLeft, 0f, levelLeft + getDpValue(41f), getDpValue(16f))
                // The bitmap is set by OppoDanmakuStufferProxy.prepareDrawing; until then no medal
                // is drawn.
                it.tempLevelBitmap?.let { levelBitmap -> canvas?.drawBitmap(levelBitmap, null, levelRect, paint) }

                // 背景
                val lg = LinearGradient(0f, getDpValue(20f), it.paintWidth, getDpValue(20f), it.background, it.background, Shader.TileMode.CLAMP)
                paint.shader = lg
                paint.textSize = getSpValue(14f)
                paint.style = Paint.Style.FILL
                val messageBgWidth = paint.measureText(it.text?.toString()) + getDpValue(8f) * 2
                // The background spans the band from 20 dp down to the 50 dp paint height, with 4
                // dp corners.
                canvas?.drawRoundRect(RectF(0f, getDpValue(20f), messageBgWidth, it.paintHeight), getDpValue(4f), getDpValue(4f), paint)
                // The shader is cleared so the message text below is drawn with messageColor and
                // not the background fill.
                paint.shader = null

                // 内容
                val messageLeft = getDpValue(8f)
                paint.color = it.messageColor
                paint.textSize = getSpValue(14f)
                paint.style = Paint.Style.FILL
                paint.typeface = Typeface.DEFAULT
                val textHeight2 = -paint.fontMetrics.ascent + paint.fontMetrics.descent
                // Places the baseline so the text line is centred on y = 36.5 dp, inside the 20–50
                // dp background band.
                val middleBase2 = textHeight2 / 2 - paint.fontMetrics.descent + getDpValue(36.5f)
                canvas?.drawText(it.text?.toString() ?: "", messageLeft, middleBase2, paint)
            } else {
                // Items other than ColorDanmaku keep the library's default text drawing.
                super.drawText(danmaku, lineText, canvas, left, top, paint, fromWorkerThread)
            }
        }
    }

    private fun getDpValue(dp: Float): Float {
        // Converts using the application context from BasicConfig, so it does not depend on the
        // view's context.
        return DimensUtils.dip2pixel(BasicConfig.getInstance().appContext, dp).toFloat()
    }

    private fun getSpValue(sp: Float): Float {
        return DimensUtils.sp2pixel(BasicConfig.getInstance().appContext, sp)
    }
}
