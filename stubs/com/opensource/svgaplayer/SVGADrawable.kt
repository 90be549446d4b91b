// Stand-in for SVGAPlayer's SVGADrawable (not served): draws a movie's dynamic images over its
// bounds (the stand-in has no decoded frames to draw); draws nothing once cleared.
package com.opensource.svgaplayer

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class SVGADrawable(val videoItem: SVGAVideoEntity, val dynamicItem: SVGADynamicEntity = SVGADynamicEntity()) : Drawable() {
    var cleared = true
        set(value) {
            field = value
            invalidateSelf()
        }

    var currentFrame = 0
        set(value) {
            field = value
            invalidateSelf()
        }

    /**
     * This draws only the dynamic images stretched over the bounds; SVGAPlayer's SVGADrawable
     * draws the movie's sprites.
     */
    override fun draw(canvas: Canvas) {
        if (cleared) return
        for (bitmap in dynamicItem.dynamicImage.values) {
            canvas.drawBitmap(bitmap, null, bounds, null)
        }
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSPARENT
}
