/*
 * Shen You gift bead that resizes its progress view after creation. sendPkSenceGift picks between
 * an explanation popup and a direct gift send based on a per-account preference flag. The first
 * call for an account opens OPPKSendGiftPopupComponent with title, message and gift item arguments
 * and records the flag, and later calls send the gift. The Factory passes its stored
 * ShenYouContext to each new bead.
 */
package com.teldafen.mobile.oppo.gift

import android.arch.lifecycle.Lifecycle
import android.os.Bundle
import android.view.View
import com.teldafen.mobile.oppo.utils.OPBeadUtil
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.necklace.BeadFactory
import com.yy.mobile.liveapi.necklace.BeadsConfig
import com.yy.mobile.liveapi.necklace.NecklaceContext
import com.yy.mobile.ui.profile.bead.ShenYouBead
import com.yy.mobile.ui.profile.ui.ShenYouContext
import com.yy.mobile.ui.utils.ViewUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.AccountPref
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.gift.GiftConfigParser
import com.yymobile.core.gift.IGiftCore

class OPShenYouBead: ShenYouBead {

    constructor(shenYouContext: ShenYouContext, necklace: NecklaceContext) : super(shenYouContext, necklace)

    companion object {
        const val TAG = "OPShenYouBead"
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        OPBeadUtil.setSize(progressView)
    }

    override fun sendPkSenceGift() {
        MLog.info(TAG, "sendPkSenceGift mPkLoserGiftInfo = $mPkLoserGiftInfo")
        // The preference store is keyed by the logged-in uid, so the popup shows once for each
        // account.
        val pref = AccountPref.instance(LoginUtil.getUid())
        // 首次送出时弹出说明弹窗，之后直接送礼
        if (!pref.getBoolean("first_send_eraser_gift", false)) {
            val info = mPkLoserGiftInfo
            // Returning here skips setting the flag, so the next call tries the popup again
            // instead of sending.
            if (info == null) {
                return
            }
            val args = Bundle()
            args.putString("args_title", "特效神油")
            args.putBoolean("args_hot_gift", false)
            args.putString("args_msg", String.format("累计%d个,消除止血贴", info.cfLENNUM))
            val item = GiftConfigParser.getInstance().getGiftConfigItemByType(mCurrentGiftType)
            if (item != null) {
                args.putSerializable("args_item", item)
            }
            ViewUtils.showPopupComponent(
                    shenYouContext.getActivity(), shenYouContext.supportFragmentManager, args,
                    OPPKSendGiftPopupComponent::class.java, "pk_send_gift_pop")
            // The flag is set only after the popup is shown, and this first call sends no gift.
            pref.putBoolean("first_send_eraser_gift", true)

        } else {
            val extend = HashMap<String,String>()
            extend["isGlobalGift"] = "1"
            // Sends the current gift type to the current top mic id, with both numeric arguments
            // set to 1 and the extend map marking it as a global gift.
            ICoreManagerBase.getCore(IGiftCore::class.java).sendGift(mCurrentGiftType, ICoreManagerBase.getChannelLinkCore().currentTopMicId, 1, 1, extend)

        }

    }

    class Factory(private val shenYouContext: ShenYouContext)
        : BeadFactory {
        override fun create(necklace: NecklaceContext, lifecycle: Lifecycle, beadsConfig: BeadsConfig): OPShenYouBead {
            return OPShenYouBead(shenYouContext, necklace)
        }
    }
}
