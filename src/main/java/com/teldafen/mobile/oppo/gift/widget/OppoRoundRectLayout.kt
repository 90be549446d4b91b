package com.teldafen.mobile.oppo.gift.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * A RelativeLayout whose children are clipped to 8 dp rounded corners; it holds the banners of
 * the gift panel.
 */
class OppoRoundRectLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    /**
     * 8 dp in pixels, e.g. 24 px at density 3.
     */
    private val radius = 8 * resources.displayMetrics.density
    private val clip = Path()

    /**
     * The path is rebuilt on every draw so it follows size changes. Only children are clipped: the
     * layout's own background is drawn before dispatchDraw and keeps square corners.
     */
    override fun dispatchDraw(canvas: Canvas) {
        clip.reset()
        clip.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, Path.Direction.CW)
        val saved = canvas.save()
        canvas.clipPath(clip)
        super.dispatchDraw(canvas)
        // Restoring drops the clip before anything this layout draws after its children.
        canvas.restoreToCount(saved)
    }
}
