/*
 * Names the OPPO layout that the channel-room swipe tip inflates through SpdtSwipeTipResId.
 */
package com.teldafen.mobile.oppo.spdt

import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.spdt.annotation.OPPO
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.ui.ylink.SpdtSwipeTipResId

/**
 * 关联子频道滑动提示布局
 */
@SpdtActual(OPPO::class)
class OppoSwipeTipResId : SpdtSwipeTipResId {
    override fun getResId(): Int {
        return R.layout.op_layout_channel_room_swipe_tip
    }
}
