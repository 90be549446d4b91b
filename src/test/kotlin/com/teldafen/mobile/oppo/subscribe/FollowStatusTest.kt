/*
 * Checks the host's follow-status query hook. The first query for an anchor asks the host app,
 * posts the batch result on the bus and returns the answer. A query repeated right away is
 * answered without a new call. Anchors listed as unknown come back as not followed, and a
 * logged-out viewer's query is intercepted without asking anything.
 */
package com.teldafen.mobile.oppo.subscribe

import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.channel.core.AbsChannelControllerCore
import com.yy.mobile.plugin.main.events.IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs
import com.yy.mobile.standin.bridge.HostSubscribe
import com.yy.mobile.standin.bridge.HostSubscribe.FollowCall
import com.yymobile.core.ICoreManagerBase
import example.ExampleHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The host asks whether the anchor is followed; the host app answers, then the cache for 500 ms. */
@RunWith(RobolectricTestRunner::class)
class FollowStatusTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    /**
     * The unknown set is shared across tests, so it is emptied after each one.
     */
    @After
    fun forgetUnknown() = HostSubscribe.unknown.clear()

    @Test
    fun hostAppAnswersThenTheCache() {
        ExampleHost.openRoom(100, 200, 7777)
        // The host app will answer 7777 as followed.
        HostSubscribe.followed.add("7777")
        val hook = ICoreManagerBase.getCore(AbsChannelControllerCore::class.java)
        val events = RxBus.getDefault().register(IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs::class.java).test()
        // Counts the calls made so far, so only the calls this query makes are compared.
        val calls = HostSubscribe.followCalls.size

        hook.querySubscribeObservable(7777)!!.test().assertValue(true)
        assertEquals(listOf(FollowCall("query", "7777")), HostSubscribe.followCalls.drop(calls))
        // The bus event carries the viewer's uid 42 and the anchor mapped to its follow status.
        assertEquals(42L to mapOf(7777L to true), events.values().single().let { it.uid to it.friendList })

        hook.querySubscribeObservable(7777)!!.test().assertValue(true)
        // The repeated query made no new call, so the count is up by one only.
        assertEquals(calls + 1, HostSubscribe.followCalls.size)
    }

    @Test
    fun anchorMissingFromTheAnswerIsNotFollowed() {
        ExampleHost.openRoom(100, 200, 7779)
        // The host app's answer then leaves this anchor out, and the anchor reads as not followed.
        HostSubscribe.unknown.add("7779")
        ICoreManagerBase.getCore(AbsChannelControllerCore::class.java).querySubscribeObservable(7779)!!.test().assertValue(false)
    }

    @Test
    fun loggedOutHostQueryAsksNothing() {
        ExampleHost.openRoom(100, 200, 7778)
        LoginUtil.logout()
        val calls = HostSubscribe.followCalls.size
        // The hook returns true, taking over the query, yet no follow call is made.
        assertTrue(ICoreManagerBase.getCore(AbsChannelControllerCore::class.java).isInterceptSecondVideoQuerySubscribe(7778))
        assertEquals(calls, HostSubscribe.followCalls.size)
    }
}
