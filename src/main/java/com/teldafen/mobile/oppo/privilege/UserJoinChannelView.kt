/*
 * Shows a join-channel badge with a level bitmap, a level number and a nick. The badge slides in
 * from past the right screen edge, drifts left through two more nodes, exits to the left and
 * fades, then hides itself and calls endCallBack with true. Call setInfo to fill the badge before
 * startAnimation. Each run builds a fresh sequential AnimatorSet, and its start listener sizes the
 * light overlay, prepares the bitmaps and starts a light sweep. On every frame the sweep redraws a
 * light image into a shared bitmap, clipped to a rounded rectangle. endAnimation ends both
 * animators.
 */
package com.teldafen.mobile.oppo.privilege

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.support.v4.view.animation.PathInterpolatorCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.privilege.utils.UserPrivilegeUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.ResolutionUtils
import com.yy.mobile.util.log.MLog

class UserJoinChannelView(context: Context, rootView: ViewGroup) {
    lateinit var animationView :View
    private lateinit var levelBgImg: ImageView
    private lateinit var levelTxt: TextView
    private lateinit var nickNameTxt: TextView

    private var rootView: ViewGroup
    private var context: Context
    private lateinit var sets :AnimatorSet
    private lateinit var maskLight :ImageView
    /**
     * These are anchor positions in px, converted from 182dp, 162dp, 139dp and -120dp. Each is
     * reduced by centerX when used, so the badge's horizontal centre, not its left edge, lands on
     * the node.
     */
    private var mAnimationNode1PosX = 0F
    private var mAnimationNode2PosX = 0F
    private var mAnimationNode3PosX = 0F
    private var mAnimationNode4PosX = 0F

    /**
     * Height of both mask bitmaps. It is 26dp in px.
     */
    private var viewHeight = 0F
    /**
     * Used as both the x and y corner radius of the rounded mask.
     */
    private var mRectRoundRadius = 0F
    /**
     * DST_IN keeps the light pixels only where the mask is opaque, scaling their alpha by the
     * mask's alpha.
     */
    private var dstInMode: PorterDuffXfermode

    /**
     * targetBitmap is what maskLight shows, and canvas draws into it. The canvas is tied to one
     * bitmap, so generateMask drops it whenever the bitmap is replaced.
     */
    private var targetBitmap: Bitmap? = null
    private var roundMaskBitmap: Bitmap? = null
    private var canvas: Canvas? = null
    private lateinit var paint: Paint
    private lateinit var mClearPaint: Paint
    private var lightAnimator: ValueAnimator? = null

    /**
     * Half of animationView's measured width, taken at the last startAnimation.
     */
    private var centerX = 0
    /**
     * Called with true from onAnimationEnd. AnimatorSet.end() also fires that callback, so
     * endAnimation and a restart during a run report it too.
     */
    var endCallBack : ((Boolean) -> Unit)? = null

    companion object {
        const val TAG = "UserJoinChannelView"
    }

    init {
        mAnimationNode1PosX = ResolutionUtils.convertDpToPixel(182f, BasicConfig.getInstance().appContext)
        mAnimationNode2PosX = ResolutionUtils.convertDpToPixel(162f, BasicConfig.getInstance().appContext)
        mAnimationNode3PosX = ResolutionUtils.convertDpToPixel(139f, BasicConfig.getInstance().appContext)
        mAnimationNode4PosX = ResolutionUtils.convertDpToPixel(-120f, BasicConfig.getInstance().appContext)
        viewHeight =  ResolutionUtils.convertDpToPixel(26f, BasicConfig.getInstance().appContext)
        mRectRoundRadius =  ResolutionUtils.convertDpToPixel(33f, BasicConfig.getInstance().appContext)
        sets = AnimatorSet()
        dstInMode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        paint = Paint()
        mClearPaint = Paint()
        this.rootView = rootView
        this.context = context
        animationView = LayoutInflater.from(context).inflate(R.layout.op_user_joinchannel_layout, rootView)
        levelBgImg = animationView.findViewById(R.id.userlevelBg)
        levelTxt = animationView.findViewById(R.id.userlevel)
        nickNameTxt = animationView.findViewById(R.id.joinChannleNick)
        maskLight = animationView.findViewById(R.id.maskLight)
        // Starts hidden; onAnimationStart makes it visible.
        if (animationView.visibility != View.GONE) {
            animationView.visibility = View.GONE
        }
        // With CLEAR, drawPaint(mClearPaint) makes every pixel of the canvas transparent.
        mClearPaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @SuppressLint("SetTextI18n")
    fun setInfo(level:Int, nick: String) {
        MLog.info(TAG , "$level , $nick")
        levelBgImg.setImageBitmap(UserPrivilegeUtil.getJoinChannleLevelBitmap(context , level))
        levelTxt.text = level.toString()
        nickNameTxt.text = nick
    }

    fun startAnimation() {

        // Ending a running set snaps it to its final values and fires onAnimationEnd. The previous
        // run therefore hides the view and reports to endCallBack before the new one starts.
        if (sets.isRunning || sets.isStarted) {
            sets.end()
        }

        // A new set is built each run, so the listener added below doesn't pile up on one set.
        sets = AnimatorSet()
        // The previous run's alphaNode left alpha at 0.
        animationView.alpha = 1F
        val w = View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED)
        val h = View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED)
        // UNSPECIFIED specs let the badge take its natural width. For example, a measured width of
        // 300px gives centerX 150.
        animationView.measure(w, h)
        centerX = animationView.measuredWidth / 2

        // The start position is screen width + 136dp - centerX. For example, with a 1080px screen
        // at density 3 and centerX 150, that is 1080 + 408 - 150 = 1338. The end is 546 - 150 =
        // 396.
        val trans = ObjectAnimator.ofFloat(animationView, "translationX",
            (ResolutionUtils.getScreenWidth(BasicConfig.getInstance().appContext) + ResolutionUtils.convertDpToPixel(136f, BasicConfig.getInstance().appContext) - centerX),
            mAnimationNode1PosX - centerX )
        trans.duration = 500
        trans.interpolator = PathInterpolatorCompat.create(0.6f, 0f, 0.74f, 1f)

        val trasNode2 = ObjectAnimator.ofFloat(animationView, "translationX", mAnimationNode1PosX - centerX, mAnimationNode2PosX - centerX)
        trasNode2.duration = 500
        trasNode2.interpolator = PathInterpolatorCompat.create(0.17f, 0.17f, 0.83f, 0.83f)

        val trasNode3 = ObjectAnimator.ofFloat(animationView, "translationX", mAnimationNode2PosX - centerX, mAnimationNode3PosX - centerX)
        trasNode3.duration =1000
        trasNode3.interpolator = PathInterpolatorCompat.create(0.55f, 0.93f, 0.74f, 0.6f)

        val trasNode4 = ObjectAnimator.ofFloat(animationView, "translationX", mAnimationNode3PosX - centerX, mAnimationNode4PosX - centerX)
        trasNode4.duration = 500
        trasNode4. interpolator = PathInterpolatorCompat.create(0.75f, 0.06f, 0.75f, 1.0f)

        // The five animators run one after another. The fade waits 333ms after trasNode4 ends, so
        // a full run takes 500 + 500 + 1000 + 500 + 333 + 250 = 3083ms.
        val alphaNode = ObjectAnimator.ofFloat(animationView, "alpha", 1f, 0f)
        alphaNode.interpolator = LinearInterpolator()
        alphaNode.startDelay = 333
        alphaNode.duration = 250

        sets.playSequentially(trans, trasNode2, trasNode3, trasNode4, alphaNode)

        sets.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                animationView.apply {
                    if (visibility != View.GONE) {
                        visibility = View.GONE
                    }
                }
                endCallBack?.invoke(true)
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            // maskLight is widened to the badge's measured width so the overlay bitmap covers it.
            // generateMask must run before lightAnimation, because the update listener
            // dereferences roundMaskBitmap and draws through canvas.
            override fun onAnimationStart(animation: Animator?) {
                animationView.apply {
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                    }
                }
                val lp = maskLight.getLayoutParams()
                lp.width = animationView.measuredWidth
                maskLight.layoutParams = lp
                generateMask(animationView.measuredWidth)
                lightAnimation()
                MLog.info(TAG ,"width = ${animationView.measuredWidth}")
            }
        })
        sets.start()
    }

    /**
     * Ending the set fires onAnimationEnd, which hides the view and calls endCallBack. Ending the
     * light animator jumps it to its final frame.
     */
    fun endAnimation() {
        sets.end()
        lightAnimator?.end()
    }

    private fun generateMask(width :Int) {
        // The bitmaps are created at the first run's width and again whenever a run's badge has
        // another width, e.g. for a longer nick.
        if (targetBitmap?.width != width) {
            targetBitmap = Bitmap.createBitmap(width, viewHeight.toInt(), Bitmap.Config.ARGB_8888);
            maskLight.setImageBitmap(targetBitmap);
            canvas = null
        }
        // The canvas is recreated only after targetBitmap has been replaced.
        if (canvas == null) {
            canvas = Canvas(targetBitmap!!);
        }
        if (roundMaskBitmap?.width != width) {
            // 圆角遮罩的bitmap
            roundMaskBitmap = Bitmap.createBitmap(width, viewHeight.toInt(), Bitmap.Config.ARGB_8888);
            // An opaque anti-aliased round rect is drawn here. Pixels outside it stay transparent,
            // so DST_IN erases the light there.
            val c = Canvas(roundMaskBitmap!!);
            val p = Paint();
            p.isAntiAlias = true
            val r = RectF(0f, 0f, width * 1f, viewHeight);
            c.drawRoundRect(r, mRectRoundRadius, mRectRoundRadius, p);
        }
    }

    private fun lightAnimation() {
        // The previous sweep is ended so only one listener draws into the shared canvas.
        lightAnimator?.end()
        // With a single value, the animator runs from 0 to the badge width. The 500ms delay
        // matches trans, so with a width of 300 the light moves from x 0 to 300 between 500ms and
        // 1750ms of the run.
        lightAnimator = ValueAnimator.ofFloat(animationView.measuredWidth * 1F).setDuration(1250)
        lightAnimator?.interpolator = PathInterpolatorCompat.create(0.46f, 0f, 0.19f, 1f)
        lightAnimator?.addUpdateListener {
            updateMaskLightPos(it.animatedValue as Float, roundMaskBitmap!!)
        }
        lightAnimator?.startDelay = 500
        lightAnimator?.start()
    }

    // 在posX处绘制光效，再用圆角遮罩(DST_IN)裁剪
    private fun updateMaskLightPos (posX: Float, mask:Bitmap) {
        // Wipes the previous frame so only one light image is visible.
        canvas?.drawPaint(mClearPaint);
        // The light's left edge is placed at posX, so as posX nears the width, the light slides
        // out past the right edge.
        canvas?.drawBitmap(BitmapFactory.decodeResource(context.resources, R.drawable.op_join_channel_light),
            posX, 0F , null);
        paint.setXfermode(dstInMode);
        canvas?.drawBitmap(mask, 0F, 0F, paint);
        // The xfermode is applied only to the mask draw and then reset, so paint draws normally
        // next time.
        paint.setXfermode(null);
        // The bitmap is set again after each frame's drawing so maskLight shows the redrawn
        // pixels.
        maskLight.setImageBitmap(targetBitmap);
    }
}
