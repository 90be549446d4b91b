/*
 * Maps user levels to drawable resources and images. getDrawable wraps a level in 1..99 (larger
 * values clamped to 99) in an OppoLevelDrawable. getUpgradeLevelBitmap splits a level in 1..99
 * into decimal digits, looks each one up through getLevelDrawable, and paints them side by side
 * onto a new bitmap. getLevelBackgroundIcon picks a background resource by level band. None of
 * these methods keeps state between calls.
 */
package com.teldafen.mobile.oppo.barrage.basic

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable

import com.teldafen.mobile.oppo.R
import com.yy.mobile.util.log.MLog

import java.util.ArrayList

/**
 *<p>
 * 直播间等级图标资源index辅助类
 *</p>
 *
 */
object OppoLevelUtil {

    val levelNumberList = IntArray(10)
    val levelbgList = IntArray(10)

    fun getDrawable(context: Context, level: Int): Drawable? {
        var level = level
        // Levels of 100 or more are logged and clamped, so 150 becomes 99; zero and negative
        // levels fall through to null below.
        if (level >= 100) {
            MLog.info("getDrawable", "level = $level")
            level = 99
        }
        return if (level in 1..99) {
            OppoLevelDrawable(context, level)
        } else {
            null
        }
    }

    /**
     * 通过等级数字获取对应的图标资源
     */
    fun getLevelDrawable(level: Int): Int? {
        // Maps a single decimal digit 0..9 to its resource and anything else to null, which is why
        // callers pass level / 10 or level % 10.
        return when (level) {
            0 -> R.drawable.vivo_level_0
            1 -> R.drawable.vivo_level_1
            2 -> R.drawable.vivo_level_2
            3 -> R.drawable.vivo_level_3
            4 -> R.drawable.vivo_level_4
            5 -> R.drawable.vivo_level_5
            6 -> R.drawable.vivo_level_6
            7 -> R.drawable.vivo_level_7
            8 -> R.drawable.vivo_level_8
            9 -> R.drawable.vivo_level_9
            else -> null
        }
    }

    fun getUpgradeLevelBitmap(context: Context, level: Int, color: Int): Bitmap? {
        // Only levels 1..99 are drawn, so at most two digits are needed.
        if (level <= 0 || level > 99) {
            return null
        }
        val mPaint = Paint()
        val numberDrawableList = ArrayList<Int>()
        // The tens digit goes first and only for levels of 10 or more, so 37 gives [3, 7] and 5
        // gives [5]; the units lookup below cannot miss because level % 10 is always 0..9.
        if (level / 10 > 0) {
            val resId = getLevelDrawable(level / 10)
            if (resId != null) numberDrawableList.add(resId)
        }
        val resId2 = getLevelDrawable(level % 10)
        if (resId2 != null) numberDrawableList.add(resId2)
        // The first digit image is decoded here only to measure it; its width W and height H size
        // every cell, and use closes the stream.
        val bg = context.getResources().openRawResource(numberDrawableList[0]).use { BitmapFactory.decodeStream(it) }
        val bitmapWidth = bg.width
        val bitmapHeight = bg.height

        // The canvas is always two cells wide (2W by H), whether one or two digits are painted.
        val imageBitmap = Bitmap.createBitmap(bitmapWidth * 2, bitmapHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(imageBitmap)
        if (numberDrawableList.size == 2) {
            val rect1 = Rect()
            rect1.set(0, 0, bitmapWidth, bitmapHeight)
            val levelNumberDrawable1 = context.getResources().openRawResource(numberDrawableList[0]).use {
                BitmapFactory.decodeStream(it)
            }
            // A null source rect draws the whole bitmap scaled into the destination cell, so a
            // digit image of another size is stretched to W by H.
            canvas.drawBitmap(levelNumberDrawable1, null, rect1, mPaint)
            //第二个数字
            val rect2 = Rect()
            // The second digit fills the right cell, from x = W to 2W.
            rect2.set(bitmapWidth, 0, bitmapWidth * 2, bitmapHeight)
            val levelNumberDrawable2 = context.getResources().openRawResource(numberDrawableList[1]).use {
                BitmapFactory.decodeStream(it)
            }
            canvas.drawBitmap(levelNumberDrawable2, null, rect2, mPaint)
        } else {
            //个位数
            val rect = Rect()
            // A single digit is centred: with W = 40 its cell spans x = 20 to 60 of the 80-wide
            // bitmap.
            rect.set(bitmapWidth / 2, 0, bitmapWidth + (bitmapWidth / 2), bitmapHeight)
            val levelNumberDrawable = context.getResources().openRawResource(numberDrawableList[0]).use {
                BitmapFactory.decodeStream(it)
            }
            canvas.drawBitmap(levelNumberDrawable, null, rect, mPaint)
        }
        return imageBitmap
    }

    /**
     * 获取不同等级对应的等级背景图
     * @param level 粉丝等级
     * @return 粉丝等级背景图
     */
    fun getLevelBackgroundIcon(level: Int): Int {
        // Thresholds are checked from high to low so each level takes the first band it reaches;
        // there is no image of its own for 10..19, which shares the lowest one.
        if (level >= 40) {
            return R.drawable.op_bg_level_40
        } else if (level >= 30) {
            // For example, level 35 fails the 40 check and returns this band.
            return R.drawable.op_bg_level_30
        } else if (level >= 20) {
            return R.drawable.op_bg_level_20
        } else if (level >= 10) {
            return R.drawable.op_bg_leve_l0
        } else {
            return R.drawable.op_bg_leve_l0
        }
    }
}
