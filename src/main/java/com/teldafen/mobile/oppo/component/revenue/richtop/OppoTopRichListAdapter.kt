/*
 * Adapts the shared rich-top list adapter to this app by supplying its own row layout, rank icons,
 * contribution-count string and default avatar. The base class calls these hooks while it builds
 * rows. The row hook adds the sex and level views to the holder, and setOppoLevel later styles the
 * level view as a sized badge.
 */
package com.teldafen.mobile.oppo.component.revenue.richtop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.teldafen.mobile.oppo.R
import com.yy.mobile.ui.richtop.core.RichTopGiftInfo
import com.yy.mobile.ui.richtop.core.RichTopInfo
import com.yy.mobile.ui.richtop.ui.RichTopListAdapter
import com.yy.mobile.ui.utils.DensityUtil

class OppoTopRichListAdapter(
    context: Context, topInfoList: List<RichTopInfo>, giftInfoList: List<RichTopGiftInfo>,
    showReachTag: Boolean,
) : RichTopListAdapter(context, topInfoList, giftInfoList, showReachTag) {

    override fun createTopRichInfoView(context: Context, parent: ViewGroup): View = LayoutInflater.from(context)
        .inflate(R.layout.op_layout_richtop_list_item, parent, false)

    /**
     * Only ranks 1 to 3 have an icon. Every other rank, including 0 or negatives, returns 0
     * instead of a drawable id.
     */
    override fun getRankIconRes(rank: Int): Int = when (rank) {
        1 -> R.drawable.ic_richtop_1
        2 -> R.drawable.ic_richtop_2
        3 -> R.drawable.ic_richtop_3
        else -> 0
    }

    override fun setContributionCountRes(): Int {
        return R.string.op_channel_contribution_counts
    }

    override fun createTopInfoView(topInfoHolder: TopInfoHolder, parent: ViewGroup): View {
        // The base row must be built first, because both extra views are looked up inside the view
        // it returns.
        val view = super.createTopInfoView(topInfoHolder, parent)
        topInfoHolder.sexImg = view.findViewById(R.id.iv_sex)
        topInfoHolder.tvLevel = view.findViewById(R.id.tv_level)
        return view
    }

    override fun setOppoUserSex(tv: ImageView, sex: Int) {

    }

    /**
     * Level 0 hides the badge, and any other level shows its number. Levels up to 9, negatives
     * included, get a 33dp badge with ic_lv_0.
     */
    override fun setOppoLevel(tv: TextView, level: Int) {
        if (level == 0) {
            tv.visibility = View.GONE
        } else {
            tv.visibility = View.VISIBLE
            tv.text = level.toString()
            when {
                level <= 9 -> {
                    tv.layoutParams.width = DensityUtil.dip2px(tv.context, 33f)
                    tv.setBackgroundResource(R.drawable.ic_lv_0)
                }
                else -> {
                    // Two-digit and larger levels get a wider 39dp badge. For example, level 25
                    // falls into the second branch below and gets ic_lv_3.
                    tv.layoutParams.width = DensityUtil.dip2px(tv.context, 39f)
                    // Higher levels map to lower-numbered drawables; 40 and above share the top one.
                    when {
                        level <= 19 -> tv.setBackgroundResource(R.drawable.ic_lv_4)
                        level <= 29 -> tv.setBackgroundResource(R.drawable.ic_lv_3)
                        level <= 39 -> tv.setBackgroundResource(R.drawable.ic_lv_2)
                        else -> tv.setBackgroundResource(R.drawable.ic_lv_1)
                    }
                }
            }
        }
    }

    override fun defaultFaceRes(): Int {
        return R.drawable.ic_op_default
    }
}
