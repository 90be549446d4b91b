/*
 * Installs the example host, takes the encourage-gift provider from SpdtRegistry and subscribes to
 * its config. It then answers the one HTTP request that subscription sends, checks the URL and the
 * type parameter, and checks that the JSON item comes back as an EncourageGiftInfo.
 */
package com.teldafen.mobile.oppo

import com.yy.mobile.standin.Server
import com.yy.mobile.standin.SpdtRegistry
import com.yy.mobile.ui.profile.encouragegift.GiftConfigRepository.EncourageGiftInfo
import com.yy.mobile.ui.profile.encouragegift.LimitEncourageManager
import com.yy.mobile.ui.profile.encouragegift.SpdtEncourageGift
import example.ExampleHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The encourage-gift prompt config comes from the config server through the plug-in's repo. */
@RunWith(RobolectricTestRunner::class)
class EncourageGiftTest {
    @Test
    fun configItemsBecomeEncourageGiftInfo() {
        ExampleHost.install()
        val gifts = SpdtRegistry.of(SpdtEncourageGift::class.java)!!
        assertEquals(5L, gifts.viewShowTime)
        // The test subscribes first so that the config request has been sent and can be found as
        // the last entry in Server.requests.
        val result = gifts.encourageGiftConfig.test()

        val request = Server.requests.last() as Server.HttpRequest
        assertEquals("http://config.example/nav/config", request.url)
        assertEquals(mapOf("type" to "10002"), request.params)
        Server.answerHttp(request, """[{"id":1,"title":"送礼关注","count":1,"giftId":20001,"image":"u","timeout":30,"seqNum":1}]""")

        // The JSON has seven keys but the expected value has eight arguments. The sixth, "", has
        // no key in the answer.
        result.assertValue(listOf(EncourageGiftInfo(1, "送礼关注", 1, 20001, "u", "", 30, 1)))
        assertEquals(6, LimitEncourageManager.windowDays)
    }
}
