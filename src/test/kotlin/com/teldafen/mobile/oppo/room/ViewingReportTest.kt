/*
 * Checks the analytics reports for one visit. A virtual clock is installed as the computation
 * scheduler. The test opens a room, answers the video info with a tag, moves the clock 300 ms and
 * swipes up. It then expects three reports in a fixed order, all with the same event tag and a
 * track parameter built from the anchor uid and the video tag.
 */
package com.teldafen.mobile.oppo.room

import com.duowan.mobile.basemedia.swipe.SwipeDirection
import com.teldafen.mobile.oppo.component.OPTouchComponent
import com.teldafen.mobile.oppo.core.live.OppoVideoInfoMgr.VideoInfo
import com.yy.mobile.standin.Server
import com.yy.mobile.standin.bridge.HostDataReport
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

/** Joining, then swiping away, reports enter, slide and leave to the oppo analytics. */
@RunWith(RobolectricTestRunner::class)
class ViewingReportTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun joinAndSwipeAreReported() {
        val clock = TestScheduler()
        // Anything delayed on the computation scheduler waits until the clock is advanced, so
        // timing is set by advanceTimeBy, not by real time.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        ICoreManagerBase.getChannelLinkCore().leaveChannel()
        // Clears reports left by earlier tests, since the list is shared.
        HostDataReport.reports.clear()
        val room = ExampleHost.openRoom(100, 200, 5555)
        repeat(2) { Server.respond(VideoInfo(actid = "act9", tag = "唱歌")) }
        // Lets whatever is due on the computation scheduler within 300 ms run before the swipe.
        clock.advanceTimeBy(300, TimeUnit.MILLISECONDS)
        room.host.root.findComponent(OPTouchComponent::class.java)!!.swipe(SwipeDirection.TOP)

        // Built from anchor 5555 and the tag "唱歌" given in the video info answer.
        val track = "{anchorID=5555, liveLabel=唱歌}"
        assertEquals(listOf("20185022", "20185021", "20185025"), HostDataReport.reports.map { it.eventId })
        assertEquals(setOf("10052"), HostDataReport.reports.map { it.eventTag }.toSet())
        assertEquals(listOf(track, track, track), HostDataReport.reports.map { it.params["trackParam"] })
        // Only the first and last reports are checked for their keys: join_time on entering and
        // leave_time on leaving.
        assertEquals(setOf("join_time", "trackParam"), HostDataReport.reports[0].params.keys)
        assertEquals(setOf("leave_time", "trackParam"), HostDataReport.reports[2].params.keys)
    }
}
