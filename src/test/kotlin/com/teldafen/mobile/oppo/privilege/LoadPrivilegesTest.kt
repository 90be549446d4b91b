/*
 * Each test sets the JSON that HostUserPrivilege returns, opens a room through ExampleHost, and
 * then checks two things: the UserPrivilegeInfo that the privilege core built, and the entrance
 * requests that the bridge recorded. Each privilege's grade is compared with the grade listed
 * under the account's open id in exp. The two @After methods reset shared static state by closing
 * the room and clearing privilegeJson, so later tests start with no privileges.
 */
package com.teldafen.mobile.oppo.privilege

import com.teldafen.mobile.oppo.privilege.info.UserPrivilegeInfo
import com.yy.mobile.standin.bridge.HostUserPrivilege
import com.yymobile.core.ICoreManagerBase
import example.ExampleHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** Joining asks the host app for my oppo privileges and, when they allow it, announces my entrance. */
@RunWith(RobolectricTestRunner::class)
class LoadPrivilegesTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    @After
    fun tearDown() {
        // privilegeJson is static, so leaving it set would give every later room these privileges.
        HostUserPrivilege.privilegeJson = null
    }

    @Test
    fun joiningLoadsMyPrivilegesAndAsksForMyEntrance() {
        // Open-id grade 25 meets nickNameColor (10) and userArrivalBroadcast (20) but not
        // danmuColorPrivilege (30).
        HostUserPrivilege.privilegeJson = """{"code":0,"data":{"exp":{"example-open-id":{"grade":25}},"privilege":[""" +
            """{"name":"userArrivalBroadcast","grade":20},{"name":"danmuColorPrivilege","grade":30},{"name":"nickNameColor","grade":10}]}}"""
        // Clearing first means only requests from this join are counted.
        HostUserPrivilege.entranceRequests.clear()
        ExampleHost.openRoom(100, 200, 5555)

        // From the grades above, nickNameRed and canEntranceNotify are true, canColorBarrage is
        // false, and level takes the exp grade 25.
        assertEquals(UserPrivilegeInfo(nickNameRed = true, canEntranceNotify = true, canColorBarrage = false, level = 25),
            ICoreManagerBase.getCore(IUserPrivilegeCore::class.java).getUserPrivilegeInfo())
        // userId is the exp key, grade is sent as the string "25", and sid and ssid come from the
        // first two openRoom arguments.
        assertEquals(listOf(mapOf("userId" to "example-open-id", "grade" to "25", "nickName" to "OPPO用户", "sid" to "100", "ssid" to "200")),
            HostUserPrivilege.entranceRequests)
    }

    @Test
    fun privilegesOfSomeoneElseAnnounceNothing() {
        // Here exp is keyed by an id other than the account's open id, so no user entry matches.
        HostUserPrivilege.privilegeJson = """{"code":0,"data":{"exp":{"oid9":{"grade":25}},"privilege":[{"name":"userArrivalBroadcast","grade":20}]}}"""
        HostUserPrivilege.entranceRequests.clear()
        ExampleHost.openRoom(100, 200, 5555)

        // This log line is how the test knows the lookup came back empty, since no privilege info
        // is asserted.
        assertTrue(ShadowLog.getLogsForTag("UserPrivilegeUtil").any { it.msg == "beanToInfo: userBean is null." })
        assertEquals(emptyList<Map<String, String>>(), HostUserPrivilege.entranceRequests)
    }
}
