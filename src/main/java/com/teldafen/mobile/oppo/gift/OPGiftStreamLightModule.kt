/*
 * Loads OPStreamLightComponent as the stream-light fragment in place of the parent module's
 * default. Loading is skipped when no view group exists. Otherwise it turns on small-gift
 * recording, passes env_key 0 and the current hasActivity flag in a Bundle, and adds the fragment
 * under the tag "stream".
 */
package com.teldafen.mobile.oppo.gift

import android.app.Activity
import android.os.Bundle
import com.teldafen.mobile.oppo.gift.streamlight.OPStreamLightComponent
import com.yy.live.module.streamlight.GiftStreamLightModule
import com.yy.live.publicapi.PublicApiManager
import com.yy.mobile.ui.utils.ViewUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.gift.IGiftCore

class OPGiftStreamLightModule:GiftStreamLightModule() {
    companion object{
        const val TAG = "OPGiftStreamLightModule"
    }


    override fun loadStreamLightComponent() {
        MLog.info(TAG, "[loadStreamLightComponent]")
        // Without a container there is nowhere to attach the fragment, so small-gift recording
        // also stays untouched.
        if (viewGroup == null) {
            return
        }
        ICoreManagerBase.getCore(IGiftCore::class.java).giftContainer.setSmallGiftsNeedRecord(true)


        val bundle =Bundle()

        bundle.putInt("env_key", 0)
        bundle.putBoolean("hasActivity_key", PublicApiManager.hasActivity)
        // mContext must be an Activity or the cast throws; the fragment goes into viewGroup's id
        // through the component's child fragment manager.
        ViewUtils.loadFragment(
                mContext as Activity,
                viewGroup!!.id, mComponent.childFragmentManager, bundle,
                OPStreamLightComponent::class.java, "stream")
    }
}
