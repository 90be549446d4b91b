/*
 * Helpers for the user privilege feature. They pick the request endpoint by environment, build
 * request parameters with a random nonce and a timestamp, and turn a privilege response bean into
 * flags for the logged-in user. beanToInfo finds that user by LoginUtil's union open id, and the
 * level it returns can feed the icon helpers. Those helpers use thresholds of 10, 20, 30 and 40 to
 * pick one of five images. parseColorSafe turns a bad color string into a caller-given fallback
 * instead of an exception.
 */
package com.teldafen.mobile.oppo.privilege.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.privilege.info.UserPrivilegeBean
import com.teldafen.mobile.oppo.privilege.info.UserPrivilegeInfo
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.http.DefaultRequestParam
import com.yy.mobile.http.RequestParam
import com.yy.mobile.util.log.MLog
import com.yymobile.core.EnvUriSetting

object UserPrivilegeUtil {

    private const val TAG = "UserPrivilegeUtil"

    private const val UserPrivilegeUrlTest = "http://privilege-test.example"

    private const val UserPrivilegeProduct = "https://privilege-api.example"

    /**
     * Only the Product setting gets the production URL; any other setting, or a null one, falls
     * through to the test URL.
     */
    fun getPrivilegeReqUrl(): String {
        EnvUriSetting.getUriSetting()?.run {
            when (this) {
                EnvUriSetting.Product -> return UserPrivilegeProduct
                else -> {}
            }
        }
        return UserPrivilegeUrlTest
    }

    /**
     * Builds size characters from the 62-character set; 0 gives an empty string and a negative
     * size makes Array throw.
     */
    fun generateNonce(size: Int): String {
        val nonceScope = "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
        val scopeSize = nonceScope.length
        fun nonceItem(pos: Int) : Char {
            // Math.random is scaled to 0..999, then folded into the set by modulo. Example: 0.4567
            // gives 456, and 456 % 62 = 22, which picks 'm'.
            val realPos = (Math.random() * 1000).toInt() % scopeSize
            return nonceScope[realPos]
        }
        return Array(size, ::nonceItem).joinToString("")
    }

    /**
     * Each call makes a new nonce and timestamp, so build the parameters once per request. The
     * result is never null despite the nullable return type.
     */
    fun getReqParams(): RequestParam? {
        return DefaultRequestParam().apply {
            put("systemId", "video")
            put("appId", "yy")
            put("requestId", "0")
            put("f", "json")
            put("nonce", generateNonce(10))
            put("timestamp", System.currentTimeMillis().toString())
            put("sign", "")
        }
    }

    /**
     * Returns null when data, exp or the current user's entry is missing. Each privilege is
     * granted when the user's grade is at least that privilege's grade. Unknown names are ignored,
     * and a missing privilege list leaves all three flags false. Example: grade 25, nickNameColor
     * at 20 and danmuColorPrivilege at 30 give a red nickname but no color barrage.
     */
    fun beanToInfo(bean: UserPrivilegeBean): UserPrivilegeInfo? {
        MLog.info(TAG, "bean=${bean}, unionOpenId=${LoginUtil.getUnionOpenId()}")
        val userPrivilegeItem = bean.data?.exp?.get(LoginUtil.getUnionOpenId())
        if (userPrivilegeItem == null) {
            MLog.info(TAG, "beanToInfo: userBean is null.")
            return null
        }

        var redNickName = false
        var entranceNotify = false
        var colorBarrage = false
        val level = userPrivilegeItem.grade
        bean.data?.privilege?.forEach {
            MLog.info(TAG, "privilegeBean=$it")
            // If a name appears twice, the later entry overwrites the earlier result.
            when (it.name) {
                "userArrivalBroadcast" -> {
                    entranceNotify = level >= it.grade
                }
                "nickNameColor" -> {
                    redNickName = level >= it.grade
                }
                "danmuColorPrivilege" -> {
                    colorBarrage = level >= it.grade
                }
            }
        }
        return UserPrivilegeInfo(redNickName, entranceNotify, colorBarrage, level)
    }

    fun getLevelUpIcon(context: Context, level: Int) : Bitmap {
        // Thresholds are checked from highest down, so the first match wins: 35 gives level_up30,
        // while 9 or a negative level gives level_up01.
        val resId = when {
            level >= 40 -> R.drawable.level_up40
            level >= 30 -> R.drawable.level_up30
            level >= 20 -> R.drawable.level_up20
            level >= 10 -> R.drawable.level_up10
            else -> R.drawable.level_up01
        }
        return BitmapFactory.decodeResource(context.resources, resId)
    }

    /**
     * Same ladder as getLevelUpIcon, mapped to the five join-channel images.
     */
    fun getJoinChannleLevelBitmap(context: Context, level: Int): Bitmap {
        val resId = when {
            level >= 40 -> R.drawable.op_join_svga_level_5
            level >= 30 -> R.drawable.op_join_svga_level_4
            level >= 20 -> R.drawable.op_join_svga_level_3
            level >= 10 -> R.drawable.op_join_svga_level_2
            else -> R.drawable.op_join_svga_level_1
        }
        return BitmapFactory.decodeResource(context.resources, resId)
    }

    /**
     * The drawable reports a fixed 123 by 48 intrinsic size. On each draw it scales the level
     * image into that same fixed rect, whatever bounds it is given. Alpha and color filters have
     * no effect.
     */
    fun getJoinChannleLevelBgIcon(context: Context, level: Int) : Drawable {
        return object : Drawable() {
            var width = 123
            var height = 48

            var rect = RectF(0f, 0f,
                    123f, 48f)

            override fun getIntrinsicWidth(): Int {
                return width
            }

            override fun getIntrinsicHeight(): Int {
                return height
            }

            override fun draw(canvas: Canvas) {
                // The bitmap is decoded here on every draw, using the level captured when the
                // drawable was created.
                canvas.drawBitmap(getJoinChannleLevelBitmap(context, level), null, rect, null)
            }

            override fun setAlpha(alpha: Int) {

            }

            override fun getOpacity(): Int {
                return PixelFormat.TRANSLUCENT
            }

            override fun setColorFilter(colorFilter: ColorFilter?) {
            }
        }
    }

    /**
     * Example: "#FF0000" gives opaque red; "#12" makes parseColor throw, so defaultColor is
     * returned after logging.
     */
    fun parseColorSafe(color: String, defaultColor: Int): Int {
        try {
            return Color.parseColor(color)
        } catch (e: Exception) {
            MLog.error(TAG, "parseColorSafe error $e")
        }
        return defaultColor
    }

}
