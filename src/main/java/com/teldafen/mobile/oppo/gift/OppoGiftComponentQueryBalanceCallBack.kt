/*
 * Posts a successful balance query as GiftQueryEventData on the default RxBus, where the event
 * binder forwards it to the gift component.
 */
package com.teldafen.mobile.oppo.gift

import com.yy.mobile.RxBus
import com.yy.mobile.baseapi.YY2OPQueryBalanceCallBack
import com.yy.mobile.util.log.MLog

class OppoGiftComponentQueryBalanceCallBack : YY2OPQueryBalanceCallBack {
    override fun onResult(resultCode: Int, balance: Long) {
        // Only resultCode 0 with a positive balance is posted; for example, code 0 with balance 0
        // is neither logged nor posted.
        if (!(resultCode != 0|| balance <= 0)) {
            MLog.info("OppoGiftComponent", "balance = $balance")
            val event = GiftQueryEventData(balance)
            RxBus.getDefault().post(event)
        }

    }
}
