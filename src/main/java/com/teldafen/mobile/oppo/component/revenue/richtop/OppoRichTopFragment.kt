package com.teldafen.mobile.oppo.component.revenue.richtop

import android.content.Context
import com.yy.mobile.ui.richtop.core.RichTopGiftInfo
import com.yy.mobile.ui.richtop.core.RichTopInfo
import com.yy.mobile.ui.richtop.ui.RichTopFragment
import com.yy.mobile.ui.richtop.ui.RichTopListAdapter

/**
 * The rich-top (contribution) list page of the OPPO room: the host page with OPPO rows
 * ([OppoTopRichListAdapter]) and the OPPO tips dialog ([OppoRichTopDialog]).
 */
class OppoRichTopFragment : RichTopFragment() {

    /**
     * OPPO rows are built from the same lists and reach-tag flag that the host page passes in.
     */
    override fun createRichTopListAdapter(
        context: Context, topInfoList: List<RichTopInfo>, giftInfoList: List<RichTopGiftInfo>,
        showReachTag: Boolean
    ): RichTopListAdapter = OppoTopRichListAdapter(context, topInfoList, giftInfoList, showReachTag)

    override fun showRichTopTips() {
        // Without a context, for example once detached, no tips dialog is shown.
        context?.let { OppoRichTopDialog(it).show() }
    }
}
