/*
 * Radio button that paints a filled bar along its bottom edge, with separate text and bar colors
 * for the checked and unchecked states. Constructors set a 5dp corner radius and call init, which
 * builds the paint and reads the bar's size, colors and radius from XML attributes. onMeasure
 * records the view's size, and onDraw uses it to size and centre the bar on every pass. The public
 * setters change one of these values and post a redraw, and setChecked also posts one so that the
 * colors follow the check state.
 */
package com.teldafen.mobile.oppo.gift.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.support.v7.widget.AppCompatRadioButton
import android.util.AttributeSet
import android.view.View
import com.teldafen.mobile.oppo.R
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.ResolutionUtils

class UnderLineRadioBtn : AppCompatRadioButton {

    private val DEFAULT_TEXT_COLOR = Color.WHITE
    private var DEFAULT_LINE_COLOR = Color.TRANSPARENT
    private val CHECK_TEXT_COLOR = Color.parseColor("#ea3447")

    private val CHECK_LINE_COLOR = Color.parseColor("#ea3447")

    private var mLinePaint: Paint? = null
    private var mWidth: Int = 0
    private var mHeight: Int = 0

    private var mLineWidth: Float = 0f
    private var mLineHeight: Float = 0f
    /**
     * Without XML attributes these colors stay -1, which as an ARGB int is opaque white.
     * mLineHeight also stays 0, so no bar is drawn until setLineHeight is called.
     */
    private var mTextDefaultColor: Int = -1
    private var mTextCheckColor: Int = -1
    private var mLineDefaultColor: Int = -1
    private var mLineCheckColor: Int = -1

    private var mLineRadius: Float = 0f
    /**
     * Built on the first rounded draw and afterwards reused through set.
     */
    private var mRectF: RectF? = null

    constructor(context: Context) : super(context) {
        mLineRadius = ResolutionUtils.convertDpToPixel(5f, BasicConfig.getInstance().appContext)
        init(context, null)
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        mLineRadius = ResolutionUtils.convertDpToPixel(5f, BasicConfig.getInstance().appContext)
        init(context, attr)
    }

    constructor(context: Context, attr: AttributeSet, def: Int) : super(context, attr, def) {
        mLineRadius = ResolutionUtils.convertDpToPixel(5f, BasicConfig.getInstance().appContext)
        init(context, attr)
    }

    private fun init(context: Context, attr: AttributeSet?) {
        if (mLinePaint == null) {
            mLinePaint = Paint()
        }
        mLinePaint?.style = Paint.Style.FILL
        mLinePaint?.isAntiAlias = true
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // Construction from code stops here, keeping the 5dp radius set by the constructor.
        if (attr == null)
            return
        val typedArray = context.obtainStyledAttributes(attr, R.styleable.oppo_UnderLineRadioBtn)
        // getDimension throws when lineW is not a dimension, so a plain float such as 0.5 is read
        // instead, letting the width be given as a fraction.
        try {
            mLineWidth = typedArray.getDimension(R.styleable.oppo_UnderLineRadioBtn_lineW, 0f)
        } catch (e: Exception) {
            mLineWidth = typedArray.getFloat(R.styleable.oppo_UnderLineRadioBtn_lineW, 0f)
        }

        mLineHeight = typedArray.getDimension(R.styleable.oppo_UnderLineRadioBtn_lineH, 0f)
        mTextDefaultColor =
            typedArray.getColor(R.styleable.oppo_UnderLineRadioBtn_textDefaultColor, DEFAULT_TEXT_COLOR)
        mTextCheckColor =
            typedArray.getColor(R.styleable.oppo_UnderLineRadioBtn_textCheckColor, CHECK_TEXT_COLOR)
        mLineDefaultColor =
            typedArray.getColor(R.styleable.oppo_UnderLineRadioBtn_lineDefaultColor, DEFAULT_LINE_COLOR)
        mLineCheckColor =
            typedArray.getColor(R.styleable.oppo_UnderLineRadioBtn_lineCheckColor, CHECK_LINE_COLOR)

        // This replaces the constructor's 5dp radius. With attributes but no lineRadius, the
        // radius becomes 0 and onDraw falls back to drawRect.
        mLineRadius = typedArray.getDimension(R.styleable.oppo_UnderLineRadioBtn_lineRadius, 0f)
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Stored for onDraw, which needs the size to place the bar.
        mWidth = measuredWidth
        mHeight = measuredHeight
        setMeasuredDimension(mWidth, mHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // This is TextView's one-argument setter, not the two-argument one below, so the text
        // color follows isChecked on each draw.
        setTextColor(if (isChecked) mTextCheckColor else mTextDefaultColor)
        if (mLineHeight <= 0) {
            return
        }
        // a width of 0 or 1 means full width, a value below 1 is a fraction of the width
        var lineWidth = mLineWidth
        if (lineWidth <= 0 || lineWidth == 1f) {
            lineWidth = mWidth.toFloat()
        } else if (lineWidth < 1)
            lineWidth *= mWidth
        val lineLeft: Float
        // The bar fills the bottom mLineHeight pixels: with mHeight 60 and mLineHeight 4 it spans
        // y 56 to 60.
        val lineTop: Float = mHeight - mLineHeight
        val lineRight: Float
        val lineBottom: Float = mHeight.toFloat()
        // Narrower bars are centred: mWidth 200 and mLineWidth 0.5 give 100, so left 50 and right
        // 150, and a 30px width gives 85 to 115. A width at or above mWidth starts at 0 and keeps
        // its own length, so 300 reaches x 300.
        if (lineWidth < mWidth) {
            lineLeft = (mWidth - lineWidth) / 2
            lineRight = lineLeft + lineWidth
        } else {
            lineLeft = 0F
            lineRight = lineWidth
        }
        mLinePaint?.color = if (isChecked) mLineCheckColor else mLineDefaultColor
        if (mLineRadius > 0) {
            if (mRectF == null) {
                mRectF = RectF(lineLeft, lineTop, lineRight, lineBottom)
            } else {
                mRectF?.set(lineLeft, lineTop, lineRight, lineBottom)
            }
            canvas.drawRoundRect(mRectF, mLineRadius, mLineRadius, mLinePaint)
        } else {
            canvas.drawRect(lineLeft, lineTop, lineRight, lineBottom, mLinePaint)
        }
    }

    /**
     * Each setter uses postInvalidate, which may be called from any thread; the new value takes
     * effect on the next onDraw.
     */
    fun setLineRadius(mLineRadius: Float) {
        this.mLineRadius = mLineRadius
        postInvalidate()
    }

    fun setLineColor(lineDefaultColor: Int, lineCheckColor: Int) {
        mLineDefaultColor = lineDefaultColor
        mLineCheckColor = lineCheckColor
        postInvalidate()
    }

    fun setLineCheckColor(lineCheckColor: Int) {
        this.setLineColor(mLineDefaultColor, lineCheckColor)
    }

    fun setLineDefaultColor(lineDefaultColor: Int) {
        this.setLineColor(lineDefaultColor, mLineCheckColor)
    }

    fun setTextColor(textDefaultColor: Int, textCheckColor: Int) {
        mTextDefaultColor = textDefaultColor
        mTextCheckColor = textCheckColor
        postInvalidate()
    }

    fun setTextCheckColor(textCheckColor: Int) {
        this.setTextColor(mTextDefaultColor, textCheckColor)
    }

    fun setTextDefaultColor(textDefaultColor: Int) {
        this.setTextColor(textDefaultColor, mTextCheckColor)
    }

    fun setLineWidth(mLineWidth: Float) {
        this.mLineWidth = mLineWidth
        postInvalidate()
    }

    fun setLineHeight(mLineHeight: Float) {
        this.mLineHeight = mLineHeight
        postInvalidate()
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        // Redraws so that both the bar color and the text color switch with the new check state.
        postInvalidate()
    }

    companion object {

        const val TAG = "UnderLineRadioBtn"
    }
}
