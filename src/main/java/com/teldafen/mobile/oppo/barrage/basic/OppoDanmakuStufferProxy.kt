/*
 * Hooks into the danmaku cache lifecycle for ColorDanmaku items. Before drawing, it builds the
 * user's level medal bitmap, which OppoColorTextCacheStuffer draws. On release, it drops the
 * cached bitmaps.
 */
package com.teldafen.mobile.oppo.barrage.basic

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import com.teldafen.mobile.oppo.publicchat.privilege.widget.UserLevelMedal
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer
import master.flame.danmaku.ui.widget.DanmakuView

class OppoDanmakuStufferProxy(val context: Context, var mDanmakuView: DanmakuView) : BaseCacheStuffer.Proxy() {

    override fun prepareDrawing(danmaku: BaseDanmaku, fromWorkerThread: Boolean) {
        danmaku.let {
            if (it is ColorDanmaku) {
                val userLevelMedal = UserLevelMedal(context)
                it.tempLevelBitmap = (userLevelMedal.getMedalDrawable(UserLevelMedal.MedalTypeInPublicChat, it.level) as BitmapDrawable).bitmap

                // Invalidates the item so its cached drawing is rebuilt with the medal bitmap just
                // set.
                mDanmakuView.invalidateDanmaku(it, false)
            }
        }
    }

    override fun releaseResource(danmaku: BaseDanmaku) {
        danmaku.let {
            // The general cache is cleared for every danmaku type; the two bitmap fields are
            // cleared only for ColorDanmaku.
            it.cache = null
            if (it is ColorDanmaku) {
                it.tempBitmap = null
                it.tempLevelBitmap = null
            }
        }
    }
}
