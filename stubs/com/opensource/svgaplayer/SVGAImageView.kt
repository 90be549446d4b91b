// Stand-in for SVGAPlayer's SVGAImageView (not served): plays the SVGADrawable it holds for the
// movie's length, `loops` times (0 = until stopped), and reports start, each frame, each repeat,
// a stop (onPause) and the end (onFinished) to `callback`. After the end or a stop the drawable is
// cleared when `clearsAfterStop` is set.
package com.opensource.svgaplayer

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * The XML attributes only go to ImageView here; SVGAPlayer's SVGAImageView also reads its source,
 * loop count and autoPlay from them.
 */
open class SVGAImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    var loops = 0
    var clearsAfterStop = true
    var callback: SVGACallback? = null

    private var animator: ValueAnimator? = null

    fun startAnimation() {
        cancel()
        val drawable = drawable as? SVGADrawable ?: return
        val movie = drawable.videoItem
        val lastFrame = (movie.frames - 1).coerceAtLeast(0)
        drawable.cleared = false
        val anim = ValueAnimator.ofInt(0, lastFrame)
        anim.duration = movie.frames * 1000L / movie.FPS
        anim.repeatCount = if (loops > 0) loops - 1 else ValueAnimator.INFINITE
        anim.addUpdateListener {
            val frame = it.animatedValue as Int
            drawable.currentFrame = frame
            callback?.onStep(frame, if (lastFrame == 0) 1.0 else frame.toDouble() / lastFrame)
        }
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                callback?.onStart()
            }

            override fun onAnimationRepeat(animation: Animator) {
                callback?.onRepeat()
            }

            override fun onAnimationEnd(animation: Animator) {
                animator = null
                if (clearsAfterStop) drawable.cleared = true
                callback?.onFinished()
            }

            override fun onAnimationCancel(animation: Animator) {}
        })
        animator = anim
        anim.start()
    }

    fun stopAnimation(clear: Boolean = clearsAfterStop) {
        if (!cancel()) return
        if (clear) (drawable as? SVGADrawable)?.cleared = true
        callback?.onPause()
    }

    /** Cancels the running playback without reporting it; false when nothing was playing. */
    private fun cancel(): Boolean {
        val anim = animator ?: return false
        animator = null
        anim.removeAllListeners()
        anim.removeAllUpdateListeners()
        anim.cancel()
        return true
    }
}
