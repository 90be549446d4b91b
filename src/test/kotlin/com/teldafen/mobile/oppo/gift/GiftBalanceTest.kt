/*
 * Opens the gift panel and follows the balance through HostRecharge: one query for the activity
 * when the panel opens, shown as the raw value over 100 with two decimals, and a fresh query on
 * resume. Taps on 充值 and on the balance each add one pay dialog for the room's activity.
 */
package com.teldafen.mobile.oppo.gift

import android.widget.TextView
import com.teldafen.mobile.oppo.R
import com.yy.mobile.pay.PayComponentDelegation
import com.yy.mobile.standin.bridge.HostRecharge
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The panel asks the app for the balance each time it shows; 充值 and the balance open the host's pay dialog. */
@RunWith(RobolectricTestRunner::class)
class GiftBalanceTest {
    @Test
    fun balanceIsShownAndRechargeOpensThePayDialog() {
        val room = openGiftRoom()
        val panel = openGiftPanel(room)!!
        val balance = panel.requireView().findViewById<TextView>(R.id.tvBlance)
        // Opening the panel queries the balance once for the room's activity; with a balance of 0
        // the text reads 0.00.
        assertEquals(listOf(room.activity.get()), HostRecharge.balanceQueries.takeLast(1))
        assertEquals("0.00", balance.text.toString())

        // 12345 is shown as 123.45; resetting to 0 right after the resume proves the value was
        // fetched during the resume.
        HostRecharge.balance = 12345
        room.activity.pause().resume()
        HostRecharge.balance = 0
        assertEquals("123.45", balance.text.toString())

        val dialogs = PayComponentDelegation.getInstances().payDialogs
        // Earlier dialogs are counted so that only the two taps' dialogs are compared.
        val before = dialogs.size
        panel.tap(R.id.tvRecharge)
        panel.tap(R.id.tvBlance)
        assertEquals(List(2) { room.activity.get() }, dialogs.drop(before))
    }
}
