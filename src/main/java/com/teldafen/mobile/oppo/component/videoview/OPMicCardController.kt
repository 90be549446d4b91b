/*
 * Gives the shared mic card controller this variant's background drawable and mic card icon by
 * overriding its two resource hooks.
 */
package com.teldafen.mobile.oppo.component.videoview

import android.view.View
import com.teldafen.mobile.oppo.R
import com.yy.mobile.ui.meidabasicvideoview.compat.biz.miccard.MicCardController

class OPMicCardController(view: View) : MicCardController(view) {
    override fun getRootViewBgResId() = R.drawable.op_shape_video_view_bg

    override fun getMicCardResId() = R.drawable.ic_mic_card_op
}
