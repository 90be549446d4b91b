/*
 * Customises the gift bead in three ways. The icon is resized after view creation and drawn from a
 * local drawable. A tap shows a single OppoGiftComponent, found or created by tag. The support
 * icon gets a fixed size, font, text colour and background. showGift reports the click first and
 * goes on only when the paid props list for key "1" is non-empty; otherwise it shows a loading
 * toast.
 */
package com.teldafen.mobile.oppo.gift

import android.arch.lifecycle.Lifecycle
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout

import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.utils.OPBeadUtil
import com.teldafen.mobile.oppo.utils.OPFontUtil
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.liveapi.necklace.Bead
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.NecklaceContext
import com.yy.mobile.ui.profile.bead.GiftBead
import com.yy.mobile.ui.profile.ui.GiftContext
import com.yy.mobile.ui.widget.toast.Toast
import com.yy.mobile.util.ResolutionUtils
import com.yymobile.core.gift.GiftConfigParser
import com.yymobile.core.statistic.OppoHiidoReport

/**
 * 送礼物的按钮
 */
class OPGiftBead(giftContext: GiftContext, lifecycle: Lifecycle, necklace: NecklaceContext) : GiftBead(giftContext, lifecycle, necklace) {

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        OPBeadUtil.setSize(icon)
    }

    override fun giftIconResId(): Int {
        return R.drawable.op_ic_gift_mi
    }

    override fun showGift(loadBagFirst: Boolean) {
        // The click is reported before any check, so it is counted even when the gift config is
        // missing.
        OppoHiidoReport.reportClickGiftIcon()
        //判断是否配置好礼物数据,如果没有数据，提示正在加载数据
        if (GiftConfigParser.getInstance().getPaidPropsList("1").size > 0) {
            val fragmentManager = giftContext.childFragmentManager
            // Without a child fragment manager there is nowhere to attach the panel, so the tap
            // does nothing beyond the report.
            fragmentManager ?: return
            // Looking the panel up by the same tag that show uses lets repeated taps reuse the
            // existing panel instead of creating a second one.
            var pageContext = fragmentManager.findFragmentByTag("OppoGiftComponent") as OppoGiftComponent?
            if (pageContext == null) {
                pageContext = OppoGiftComponent.newInstance()
            }
            // Skips showing when the panel is already added, and also when the login check fails.
            // The check takes the bar's context, since a panel not yet added has none.
            if (!pageContext.isAdded && LoginUtil.checkLoginStatus(icon.context)) {
                pageContext.show(fragmentManager, "OppoGiftComponent")
            }
        } else {
            Toast.makeText(BasicConfig.getInstance().appContext, "礼物配置加载中，请稍后再试", android.widget.Toast.LENGTH_SHORT).show()
        }
    }

    override fun supportIconState() {
        OPFontUtil.setFont(supportIcon, true)
        supportIcon?.apply {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
        //重新设置宽高
        val width = ResolutionUtils.convertDpToPixel(66f, BasicConfig.getInstance().appContext)
        val height = ResolutionUtils.convertDpToPixel(32f, BasicConfig.getInstance().appContext)
        // New FrameLayout.LayoutParams replace any earlier ones, so margins or gravity set before
        // are lost; toInt truncates any fractional pixels.
        supportIcon?.layoutParams = FrameLayout.LayoutParams(width.toInt(), height.toInt())
        supportIcon?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        supportIcon?.setTextColor(Color.parseColor("#ffffff"))
        // The background comes from the pluginunionlive resources, not from this module's R.
        supportIcon?.setBackgroundResource(com.yy.mobile.plugin.pluginunionlive.R.drawable.icon_support_sel)
    }

    class Factory(private val giftContext: GiftContext) : BeadFactory {
        override fun create(necklace: NecklaceContext, lifecycle: Lifecycle, beadsConfig: BeadsConfig): Bead {
            // lifecycle is passed on to the bead, while beadsConfig is unused.
            return OPGiftBead(giftContext, lifecycle, necklace)
        }
    }
}
