package com.teldafen.mobile.oppo.api

import android.app.Activity
import com.yy.mobile.baseapi.YY2OPQueryBalanceCallBack
import java.lang.ref.WeakReference

/**
 * Implemented by the oppo app: queries the account balance; the answer comes back through
 * onResult(resultCode, balance) of the callback, which is held only weakly.
 */
interface YY2OPRechargeAction {
    /**
     * The callback is held weakly, so the caller must keep it referenced until the balance
     * arrives.
     */
    fun queryBalances(activity: Activity, callback: WeakReference<YY2OPQueryBalanceCallBack>)
}
