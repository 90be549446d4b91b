/*
 * A round image view that paints a filled disc, adds a surrounding ring when selected, and darkens
 * the disc and shows a scaled lock icon when locked. draw paints the circles itself and then calls
 * super.draw, so the image appears on top of them. The isLock and isSelect setters redraw at once.
 * The color and width setters only store values, so their effect shows on the next redraw.
 */
package com.teldafen.mobile.oppo.privilege.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ImageView

import com.teldafen.mobile.oppo.R
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.ResolutionUtils

class ColorfulBarrageView : ImageView {

    /**
     * Shared by getFillPaint and getBorderPaint; each getter overwrites the color, so a returned
     * paint must be used before the other getter is called.
     */
    private val mPaint = Paint()
    /**
     * The gap between the outer radius and the fill disc. It stays 0 unless it is read from XML or
     * set through setBorderWidth.
     */
    private var mBorderWidth = 0
    private var mBorderColor = Color.WHITE
    private var mFillColor: Int = Color.BLUE
    var isLock = false
        set(lock) {
            field = lock
            if (field) {
                // A locked view shows the lock bitmap, which is decoded and scaled again each time
                // the flag is set to true.
                setImageBitmap(getLockIconBitmap())
            } else {
                // Resource id 0 clears the image, so no icon is drawn once the view is unlocked.
                setImageResource(0)
            }
            invalidate()
        }
    var isSelect = false
        set(select) {
            field = select
            invalidate()
        }
    var level: Int = -1
    var color: String = "#FFFFFF"

    private var marskPaint = Paint()

    private var iconSize = 0f


    /**
     * This constructor reads no XML attributes, so the border width stays 0 and the colors keep
     * their field values.
     */
    constructor(context: Context?) : super(context) {
        iconSize = ResolutionUtils.convertDpToPixel(16f, BasicConfig.getInstance().getAppContext())
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        iconSize = ResolutionUtils.convertDpToPixel(16f, BasicConfig.getInstance().getAppContext())
        // iconSize must be set first: the isLock setter, reached from initParams, scales the lock
        // icon to iconSize and would otherwise scale it by zero.
        initParams(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : this(context, attrs)

    private fun initParams(context: Context?, attrs: AttributeSet?) {
        context?.let {
            // The typed array is recycled after all attributes are read.
            val attr = it.obtainStyledAttributes(attrs, R.styleable.ColorfulBarrageView)
            attr?.let {
                mBorderWidth = it.getDimensionPixelSize(R.styleable.ColorfulBarrageView_stroke_width, DEFAULT_BORDER_WIDTH)
                mBorderColor = it.getColor(R.styleable.CircleImageView_border_color, DEFAULT_BORDER_COLOR)
                mFillColor = it.getColor(R.styleable.ColorfulBarrageView_fill_color, DEFAULT_FILL_COLOR)
                // Assigning through the setter means a locked XML view gets its icon during
                // construction.
                isLock = it.getBoolean(R.styleable.ColorfulBarrageView_lock, false)
            }
            attr?.recycle()
        }
    }

    private fun getFillPaint(): Paint {
        mPaint.isAntiAlias = true
        mPaint.isFilterBitmap = true
        mPaint.style = Paint.Style.FILL
        mPaint.color = mFillColor
        return mPaint
    }

    private fun getBorderPaint(): Paint {
        mPaint.isAntiAlias = true
        mPaint.isFilterBitmap = true
        mPaint.style = Paint.Style.FILL
        mPaint.color = mBorderColor
        return mPaint
    }

    /**
     * The radius is half the width. For a 40 px wide view with a 4 px border, the ring has radius
     * 20 and the fill has radius 16, leaving a 4 px band.
     */
    override fun draw(canvas: Canvas?) {

        val cy = getHeight() / 2.0f

        val cx = getWidth() / 2.0f

        if (isSelect) {
            // The ring is drawn as a full disc; the fill drawn over it hides everything except the
            // outer band.
            canvas?.drawCircle(cx, cy, cx, getBorderPaint())
        }
        canvas?.drawCircle(cx, cy, cx - mBorderWidth, getFillPaint())

        if (isLock) {
            // The mask uses the fill's radius, so it darkens the fill but not the ring.
            canvas?.drawCircle(cx, cy, cx - mBorderWidth, marskPaint())
        }

        super.draw(canvas)
    }

    /**
     * 遮罩画笔
     */
    private fun marskPaint(): Paint {
        marskPaint.isAntiAlias = true
        marskPaint.isFilterBitmap = true
        marskPaint.style = Paint.Style.FILL;
        // Alpha 0x66 is 102 of 255, about 40% opaque black.
        marskPaint.setColor(Color.parseColor("#66000000"));
        return marskPaint
    }

    /**
     * 获取锁的图标，适配分辨率
     */
    private fun getLockIconBitmap(): Bitmap {
        // The icon is scaled to a square of iconSize whatever its shape. A 64×32 source with
        // iconSize 48 gets factors 0.75 and 1.5, giving a 48×48 bitmap.
        val oldBitmap = BitmapFactory.decodeResource(context?.resources, R.drawable.ic_lock)
        var width: Int = oldBitmap.width
        var height: Int = oldBitmap.height
        var scaleWidth: Float = 0F
        var scaleHeight: Float = 0F

        scaleWidth = iconSize / width
        scaleHeight = iconSize / height

        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        return Bitmap.createBitmap(oldBitmap, 0, 0, width, height, matrix, true)
    }

    /**
     * Change border fill color.
     *
     * @param color [Color]
     */
    public fun setFillColor(color: Int) {
        mFillColor = color
    }

    /**
     * Change border color.
     *
     * @param color [Color]
     */
    public fun setBorderColor(color: Int) {
        mBorderColor = color
    }

    /**
     * Set mBorderWidth of border.
     *
     * @param width width of border, in pixels
     */
    public fun setBorderWidth(width: Int) {
        mBorderWidth = width
    }

    companion object {
        /**
         * Used only when the XML attribute is absent; the value is in pixels, as
         * getDimensionPixelSize returns pixels.
         */
        const val DEFAULT_BORDER_WIDTH = 10
        const val DEFAULT_BORDER_COLOR = Color.WHITE
        const val DEFAULT_FILL_COLOR = Color.BLUE
    }

}
