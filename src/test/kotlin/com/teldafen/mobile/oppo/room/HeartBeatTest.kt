/*
 * Once the room's video info says sub-campus, the channel monitor sends a Join, then a Ping after
 * each 10 s tick of the scheduler, then a Leave on leaveChannel. Each ChannelMonitorReq is reduced
 * to uid, sid, ssid, action type and act id for comparison. With a top sid of 0 no request is
 * sent. tearDown leaves the channel and resets RxJava so the ping timer and the scheduler swap end
 * with each test.
 */
package com.teldafen.mobile.oppo.room

import com.teldafen.mobile.oppo.core.live.OppoVideoInfoMgr.VideoInfo
import com.yy.ent.mobile.oppo.channel.monitor.dto.pb.nano.OppoChannelMonitor.ChannelMonitorReq
import com.yy.mobile.standin.Server
import com.yymobile.core.ICoreManagerBase
import example.ExampleHost
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/** Joining a sub-campus live sends Join, a Ping every 10 s and Leave on leaving. */
@RunWith(RobolectricTestRunner::class)
class HeartBeatTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    /**
     * Only joinPingLeave installs this clock; the other test runs on the real scheduler.
     */
    private val clock = TestScheduler()

    private fun monitorRequests() = Server.requests.filterIsInstance<ChannelMonitorReq>()
        .map { listOf(it.uid, it.sid, it.ssid, it.actionType, it.actId) }

    @After
    fun tearDown() {
        // Leaves the channel even when a test fails early, so no ping timer outlives it.
        ICoreManagerBase.getChannelLinkCore().leaveChannel()
        RxJavaPlugins.reset()
    }

    @Test
    fun joinPingLeave() {
        // Installed before openRoom so the ping interval runs on the TestScheduler.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        ExampleHost.openRoom(100, 200, 5555)

        // The video info answer starts monitoring; bSubCampus must be true and actid becomes each
        // request's actId.
        Server.respond(VideoInfo(actid = "act9", tag = "唱歌", bSubCampus = true))
        // Ten seconds give exactly one ping.
        clock.advanceTimeBy(10, TimeUnit.SECONDS)
        ICoreManagerBase.getChannelLinkCore().leaveChannel()

        // Join, one ping, then leave, carried as action types 0, 2 and 1 in that order, all with
        // account 42 and sid/ssid 100/200.
        assertEquals(
            listOf(listOf(42L, 100L, 200L, 0, "act9"), listOf(42L, 100L, 200L, 2, "act9"), listOf(42L, 100L, 200L, 1, "act9")),
            monitorRequests()
        )
    }

    @Test
    fun channelWithoutTopSidSendsNothing() {
        // A top sid of 0 is the case under test.
        ExampleHost.openRoom(0, 200, 5555)

        // Even a sub-campus answer sends nothing when the sid is 0.
        Server.respond(VideoInfo(actid = "act9", bSubCampus = true))

        assertEquals(emptyList<Any>(), monitorRequests())
    }
}
