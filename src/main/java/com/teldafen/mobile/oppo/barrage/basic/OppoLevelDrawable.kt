/*
 * Draws a level badge in two layers. First the band background from OppoLevelUtil is stretched to
 * the drawable's bounds. Then the white level digits are scaled to half the badge height and
 * centred on it. The badge's size is taken from the background, and alpha and colour filter go to
 * both the digit paint and the background.
 */
package com.teldafen.mobile.oppo.barrage.basic

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat

/**
 * Room level badge for levels 1..99: the background of the level's band with the level digits
 * centred on it.
 */
class OppoLevelDrawable(context: Context, level: Int) : Drawable() {

    private val background: Drawable? =
        ContextCompat.getDrawable(context, OppoLevelUtil.getLevelBackgroundIcon(level))
    private val digits: Bitmap? = OppoLevelUtil.getUpgradeLevelBitmap(context, level, Color.WHITE)
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)

    override fun draw(canvas: Canvas) {
        background?.let {
            it.bounds = bounds
            it.draw(canvas)
        }
        digits?.let {
            // The digits take half the badge height, keep their aspect ratio and sit in the
            // middle.
            val height = bounds.height() / 2
            // With bounds of 120x60 and a 40x20 digit bitmap, height is 30 and width is 40*30/20 =
            // 60; the integer division truncates any fraction.
            val width = it.width * height / it.height
            val left = bounds.centerX() - width / 2
            val top = bounds.centerY() - height / 2
            // A null source rect draws the whole bitmap, scaled into the destination rect.
            canvas.drawBitmap(it, null, Rect(left, top, left + width, top + height), paint)
        }
    }

    /**
     * Without a background the badge reports -1, meaning it has no intrinsic size.
     */
    override fun getIntrinsicWidth(): Int = background?.intrinsicWidth ?: -1

    override fun getIntrinsicHeight(): Int = background?.intrinsicHeight ?: -1

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        background?.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        background?.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
