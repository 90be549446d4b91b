package com.teldafen.mobile.oppo.barrage.basic

import android.graphics.Bitmap
import android.graphics.Color
import master.flame.danmaku.danmaku.model.Duration
import master.flame.danmaku.danmaku.model.R2LDanmaku

/**
 * One coloured barrage: the sender's name and level medal on a first row, then the message on a
 * band in [background]. OppoColorTextCacheStuffer measures and draws it; OppoDanmakuStufferProxy
 * prepares [tempLevelBitmap]. It scrolls right to left; its time on screen is set when it is added.
 */
class ColorDanmaku : R2LDanmaku(Duration(7200L)) {
    /**
     * The colours are ARGB ints and default to white text on a transparent band. The 7200 ms
     * duration is only an initial value.
     */
    var name: String? = null
    var nameColor: Int = Color.WHITE
    var level: Int = 0
    var levelColor: Int = Color.WHITE
    var messageColor: Int = Color.WHITE
    var background: Int = Color.TRANSPARENT

    /** The level medal, drawn after the name; set while the barrage is on screen. */
    var tempLevelBitmap: Bitmap? = null
    var tempBitmap: Bitmap? = null
}
