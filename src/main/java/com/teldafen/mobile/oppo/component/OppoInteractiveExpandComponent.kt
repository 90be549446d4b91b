/*
 * Customizes the interactive expand component with its own layout and a necklace of bottom
 * buttons. Two Autowired flags can be injected. registerNecklace reads enableNecklace and takes
 * one of two paths: register every bead factory on the activity's necklace and show necklaceView,
 * or unregister the necklace and hide the view.
 */
package com.teldafen.mobile.oppo.component

import android.view.View
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.gift.OPDanmuBead
import com.teldafen.mobile.oppo.gift.OPDynamicBead
import com.teldafen.mobile.oppo.gift.OPGiftBead
import com.teldafen.mobile.oppo.gift.OPMenuBead
import com.teldafen.mobile.oppo.gift.OPSceneGiftBead
import com.teldafen.mobile.oppo.gift.OPShenYouBead
import com.teldafen.mobile.oppo.gift.OPSpecialConfigGiftBead
import com.yy.mobile.android.arouter.facade.annotation.Autowired
import com.yy.mobile.liveapi.necklace.BeadsId
import com.yy.mobile.liveapi.necklace.Necklace
import com.yy.mobile.ui.profile.InteractiveExpandComponent
import com.yy.mobile.ui.profile.bead.RotationBead
import com.yy.mobile.util.log.MLog

class OppoInteractiveExpandComponent : InteractiveExpandComponent() {
    override fun getRootViewResId(): Int {
        return R.layout.op_interative_expand_component
    }

    /**
     * Defaults to true and decides which branch registerNecklace takes.
     */
    @Autowired(
        name = "enableNecklace",
        desc = "是否要有底部按钮"
    )
    override var enableNecklace = true

    @Autowired(
        name = "enableEncourageGift",
        desc = "是否需要送礼引导关注提示"
    )
    /**
     * Defaults to true; overrides the base flag and can be injected under this name.
     */
    override var enableEncourageGift = true

    override fun registerNecklace() {
        MLog.info(TAG, "enableNecklace = $enableNecklace")
        if (enableNecklace) {
            // With no activity, this returns before the view is made visible.
            val lifecycleOwner = activity ?: return
            // Each bead factory is paired with its BeadsId. If Necklace.of yields null, every
            // registration is skipped but the view below is still shown.
            Necklace.of(lifecycleOwner)
                ?.register(RotationBead.Factory(RotationIcon()), BeadsId.ROTATION_ICON)
                ?.register(OPDanmuBead.Factory(DanmuIcon()), BeadsId.DANMU_ICON)
                ?.register(OPShenYouBead.Factory(ShenYouIcon()), BeadsId.SHENYOU_ICON)
                ?.register(OPSceneGiftBead.Factory(SceneGiftIcon()), BeadsId.SCENE_GIFT_ICON)
                ?.register(OPGiftBead.Factory(GiftIcon()), BeadsId.GIFT_ICON)
                ?.register(OPMenuBead.Factory(MenuIcon()), BeadsId.MENU_ICON)
                ?.register(OPSpecialConfigGiftBead.Factory(BaseIconDelegate()), BeadsId.SPECIAL_GIFT_ICON)
                ?.register(OPDynamicBead.Factory(BaseIconDelegate()), BeadsId.DEFAULT_ICON)
            // Visibility is compared first so the view is only updated when it changes.
            if (necklaceView.visibility != View.VISIBLE) necklaceView.visibility = View.VISIBLE
        } else {
            // With no activity, this returns before hiding the view.
            Necklace.of(activity ?: return)?.unregister()
            if (necklaceView.visibility != View.GONE) necklaceView.visibility = View.GONE
        }
    }

    companion object {
        private const val TAG = "OppoInteractiveExpandComponent"
    }
}
