/*
 * Each test sets the host's nick, avatar and optionally a yyUid, opens a room, and then checks
 * whether a YYWebDbUserInfo push went to the server and what the user core cached as the login
 * user. A yyUid different from the account's uid blocks both the push and the cache update. The
 * tearDown restores the static HostUserInfo defaults that these tests overwrite.
 */
package com.teldafen.mobile.oppo.profile

import com.yy.mobile.base.profile.YYWebDbUserInfo
import com.yy.mobile.standin.Server
import com.yy.mobile.standin.bridge.HostUserInfo
import com.yymobile.core.ICoreManagerBase
import example.ExampleHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The room's start pulls the oppo account's nick and avatar into the host. */
@RunWith(RobolectricTestRunner::class)
class ProfileSyncTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    @After
    fun tearDown() {
        // These values are static and shared, so other tests would otherwise see this test's nick,
        // avatar and uid.
        HostUserInfo.nick = "OPPO用户"
        HostUserInfo.avatar = ""
        HostUserInfo.yyUid = null
    }

    @Test
    fun roomStartSyncsTheAccountProfile() {
        HostUserInfo.nick = "小王"
        HostUserInfo.avatar = "http://a.png"
        ExampleHost.openRoom(100, 200, 5555)

        val pushed = Server.requests.filterIsInstance<YYWebDbUserInfo>().single()
        // The push carries the account uid 42 with nick and avatar only; signature and gender stay
        // null.
        assertEquals(listOf<Any?>(42L, "小王", null, null, "http://a.png"),
            listOf(pushed.uid, pushed.nickName, pushed.signature, pushed.gender, pushed.iconUrl))
        val me = ICoreManagerBase.getUserCore().cacheLoginUserInfo!!
        // The same avatar URL fills both the normal and the 640x640 icon fields of the cached
        // login user.
        assertEquals(listOf<Any>(42L, "小王", "http://a.png", "http://a.png"), listOf(me.userId, me.nickName, me.iconUrl, me.iconUrl_640_640))
    }

    @Test
    fun anotherAccountsProfileIsNotSynced() {
        HostUserInfo.nick = "别人"
        // 43 differs from the account uid 42, which is what makes the sync skip.
        HostUserInfo.yyUid = 43L
        ExampleHost.openRoom(100, 200, 5555)

        assertEquals(emptyList<YYWebDbUserInfo>(), Server.requests.filterIsInstance<YYWebDbUserInfo>())
        // Checks only that this nick was not cached; it makes no claim about what the cached nick
        // is.
        assertNotEquals("别人", ICoreManagerBase.getUserCore().cacheLoginUserInfo?.nickName)
    }
}
