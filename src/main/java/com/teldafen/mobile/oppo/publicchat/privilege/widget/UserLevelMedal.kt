/*
 * Renders a user's level as a small medal image: a background bitmap chosen by level band, with
 * the level number drawn on top in a stroked text paint. setMedalInfo shows the result in this
 * ImageView, and getMedalDrawable returns it so the caller can place it elsewhere. Both store the
 * level, make sure the paints exist for the medal type, recompute the margins, and then build a
 * fresh bitmap through createUserLevelMedalBg. Only MedalTypeInPublicChat has a size, margins and
 * text paint.
 */
package com.teldafen.mobile.oppo.publicchat.privilege.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import com.teldafen.mobile.oppo.R
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.ResolutionUtils

/**
 * <p> 用户等级标识 </p>
 */
class UserLevelMedal : ImageView {

    companion object {
        const val MedalTypeInPublicChat = 1
        const val TAG = "UserLevelMedal"
    }

    private lateinit var levelTextPaint: TextPaint
    private lateinit var bmgPaint: Paint
    /**
     * Pixel width and height of each medal, indexed by medal type. Only row 1
     * (MedalTypeInPublicChat) is filled, and that happens in createUserLevelMedalBg just before
     * the bitmap is created.
     */
    private val medalSize = Array(2) { IntArray(2) }
    /**
     * resetMarginLeft reads this, so it must be updated before the margins are recomputed.
     */
    private var medalLevel = 1

    /**
     * Type the paints were last built for. -1 means none yet, so the first initTextPaint call
     * always builds them.
     */
    private var currentMedalType = -1

    private var mMedalListMarginRight = 0
    private var mMedalListMarginLeft = 0f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Runs after the superclass constructor for all three constructors. It builds the paints for
     * MedalTypeInPublicChat, so levelTextPaint and bmgPaint are set before any drawing.
     */
    init {
        mMedalListMarginRight = ResolutionUtils.convertDpToPixel(9F, BasicConfig.getInstance().appContext).toInt()
        mMedalListMarginLeft = ResolutionUtils.convertDpToPixel(22F, BasicConfig.getInstance().appContext)
        /**
         * 勋章类型 以后新增勋章直接加
         */
        initUserLevelMedal()

    }



    /**
     * 初始化用户等级标识
     */
    private fun initUserLevelMedal() {
        initTextPaint(MedalTypeInPublicChat)
    }

    /**
     * 创建等级文字画笔
     * @param type 勋章类型
     */
    private fun initTextPaint(type: Int) {
        // Building the paints again for the same type is skipped. After init has run, later calls
        // with type 1 reuse the existing paints.
        if (currentMedalType == type) {
            return
        }
        currentMedalType = type
        bmgPaint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
        }

        // A type with no branch here keeps the previous levelTextPaint, or leaves it uninitialized
        // if none was ever built.
        when (type) {
            MedalTypeInPublicChat -> {
                levelTextPaint =
                        createTextPaint(
                            11f,
                            0.3f
                        )
            }
        }

    }

    /**
     * 设置勋章信息
     * @param medalType 勋章类型
     * @param level 勋章等级
     */
    fun setMedalInfo(medalType: Int, level: Int) {
        // The level is stored first because resetMarginLeft below reads medalLevel to choose the
        // text offset.
        medalLevel = level
        initTextPaint(medalType)
        currentMedalType = medalType
        mMedalListMarginRight = resetMarginRight(medalType)
        mMedalListMarginLeft = resetMarginLeft(medalType)
        val bookmarkBitmap = createUserLevelMedalBg(medalType, level)
        this.setImageDrawable(bookmarkBitmap)
    }

    /**
     * 获取medal的drawable
     * @param medalType
     * @param level
     */
    fun getMedalDrawable(medalType: Int, level: Int): Drawable? {
        // Same steps as setMedalInfo, but the drawable is returned instead of being set on this
        // view.
        medalLevel = level
        initTextPaint(medalType)
        currentMedalType = medalType
        mMedalListMarginRight = resetMarginRight(medalType)
        mMedalListMarginLeft = resetMarginLeft(medalType)
        return createUserLevelMedalBg(medalType, level)
    }

    /**
     * Draws the background scaled to the medal rectangle, then draws the level text vertically
     * centred. Returns null only if createBitmap yields null.
     */
    private fun createUserLevelMedalBg(medalType: Int, level: Int): Drawable? {
        when (medalType) {
            MedalTypeInPublicChat -> {
                medalSize[1][0] =
                        ResolutionUtils.convertDpToPixel(41F, BasicConfig.getInstance().appContext).toInt()
                medalSize[1][1] =
                        ResolutionUtils.convertDpToPixel(16F, BasicConfig.getInstance().appContext).toInt()
            }
        }

        // ARGB_4444 uses 2 bytes per pixel. The size comes from the medalSize row for medalType.
        val bitmap = Bitmap.createBitmap(
            medalSize[medalType][0],
            medalSize[medalType][1],
            Bitmap.Config.ARGB_4444
        )
        if (bitmap != null) {
            var canvas = Canvas(bitmap)

            val bgRect = RectF(
                0f,
                0f,
                (medalSize[medalType][0] * 1f),
                (medalSize[medalType][1] * 1f)
            )
            val bmg = getLevelBg(medalType, level)
            canvas.drawBitmap(bmg, null, bgRect, bmgPaint)

            val fontMetrics = levelTextPaint.fontMetricsInt
            // Centres the text box vertically. top is negative, so for a 48px height with top -30
            // and bottom 8, the baseline is (48 - 8 + 30) / 2 = 35.
            val baseline =
                (medalSize[medalType][1] - fontMetrics.bottom - fontMetrics.top) / 2

            // The x position is the left margin set by resetMarginLeft, so the number starts 22dp
            // or 25dp into the 41dp medal.
            canvas.drawText(level.toString(), mMedalListMarginLeft, baseline.toFloat(), levelTextPaint)
            canvas.save()
            canvas.restore()

            val bd = BitmapDrawable(context.resources, bitmap)
            // Bounds match the bitmap size, so the drawable can be used in text spans or compound
            // drawables without further sizing.
            bd.setBounds(0, 0,  medalSize[medalType][0], medalSize[medalType][1])
            return bd
        }
        return null
    }

    /**
     * 根据等级获取等级背景
     */
    private fun getLevelBg(type: Int, level: Int): Bitmap {
        // The level is mapped to one of five background tiers in bands of ten: 1–9 gives tier 1,
        // 10–19 tier 2, and so on.
        when (level) {
            in 1..9 -> {
                return BitmapFactory.decodeResource(
                    context.resources,
                    getLevelBgByType(type, 1)
                )
            }
            in 10..19 -> {
                return BitmapFactory.decodeResource(
                    context.resources,
                    getLevelBgByType(type, 2)
                )
            }
            in 20..29 -> {
                return BitmapFactory.decodeResource(
                    context.resources,
                    getLevelBgByType(type, 3)
                )
            }
            in 30..39 -> {
                return BitmapFactory.decodeResource(
                    context.resources,
                    getLevelBgByType(type, 4)
                )
            }
            else -> {
                // Any level of 40 or more, and also 0 or a negative level, falls here and gets
                // tier 5.
                return BitmapFactory.decodeResource(
                    context.resources,
                    getLevelBgByType(type, 5)
                )
            }
        }
    }

    /**
     * 根据不同勋章类型调整右间距
     */
    private fun resetMarginRight(type: Int): Int {
        // Gives 3.6dp in pixels for the public-chat medal and 0 for any other type.
        when (type) {
            MedalTypeInPublicChat -> {
                return ResolutionUtils.convertDpToPixel(3.6f, BasicConfig.getInstance().appContext).toInt()
            }
        }
        return 0
    }

    /**
     * 根据不同勋章类型调整左间距
     */
    private fun resetMarginLeft(type: Int): Float {
        when (type) {
            MedalTypeInPublicChat -> {
                // Two-digit levels start further left so they stay inside the medal. For example,
                // level 12 gets 22dp and level 5 gets 25dp.
                var marginLevelLeft = 22f
                //等级大于9时左间距为22dp，否则为25dp
                if (medalLevel > 9) marginLevelLeft = 22f else marginLevelLeft = 25f

                return ResolutionUtils.convertDpToPixel(marginLevelLeft, BasicConfig.getInstance().appContext)
            }
        }
        return 0f
    }

    /**
     * 获取等级背景
     * @param type 勋章类型
     * @param level 背景档位
     */
    private fun getLevelBgByType(type: Int, level: Int): Int {
        // type is not consulted; every tier maps to a public-chat drawable.
        when (level) {
            1 -> {
                return R.drawable.op_user_level_publicchat_1
            }
            2 -> {
                return R.drawable.op_user_level_publicchat_2
            }
            3 -> {
                return R.drawable.op_user_level_publicchat_3
            }
            4 -> {
                return R.drawable.op_user_level_publicchat_4
            }
            5 -> {
                return R.drawable.op_user_level_publicchat_5
            }
            else -> {
                // A tier outside 1..5 falls back to the tier-1 background.
                return R.drawable.op_user_level_publicchat_1
            }
        }
    }

    /**
     * 创建文字画笔
     * @param textSize 文字大小
     * @param stroke   描边宽度
     */
    private fun createTextPaint(textSize: Float, stroke: Float): TextPaint {
        val paint = TextPaint()
        paint.isAntiAlias = true
        // The size is given in sp, so it follows the user's font-scale setting.
        paint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            textSize, context.resources.displayMetrics
        )
        // FILL_AND_STROKE with a 0.3dp stroke for this medal makes the glyphs slightly bolder than
        // the text size alone.
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth =
                ResolutionUtils.convertDpToPixel(stroke, BasicConfig.getInstance().appContext)
        paint.color = ContextCompat.getColor(context, R.color.live_common_color_9)
        return paint
    }


}
