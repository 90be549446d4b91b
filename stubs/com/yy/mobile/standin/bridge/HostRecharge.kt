// Stand-in for the host app's billing (YY2OPRechargeAction): unpaid, no balance unless a test sets one.
package com.yy.mobile.standin.bridge

import android.app.Activity
import com.teldafen.mobile.oppo.api.YY2OPRechargeAction
import com.yy.mobile.baseapi.YY2OPQueryBalanceCallBack
import java.lang.ref.WeakReference

object HostRecharge : YY2OPRechargeAction {
    /** The account balance the app answers with; 0 (nothing paid) unless a test sets it. */
    @JvmStatic
    var balance: Long = 0L

    /** Activities that asked for the balance, oldest first. */
    @JvmField
    val balanceQueries: MutableList<Activity> = mutableListOf()

    override fun queryBalances(activity: Activity, callback: WeakReference<YY2OPQueryBalanceCallBack>) {
        balanceQueries.add(activity)
        callback.get()?.onResult(0, balance)
    }
}
