/*
 * The test opens a replay page, calls the controller core's leave hook with an info Bundle, and
 * checks that the hook claims the event. It then starts the activity the hook launched and reads
 * the Bundle back from its intent.
 */
package com.teldafen.mobile.oppo.replay

import android.os.Bundle
import com.yy.mobile.channel.core.AbsChannelControllerCore
import com.yy.mobile.ui.mobilelive.MobileLiveReplayLeaveActivity
import com.yymobile.core.ICoreManagerBase
import example.ExampleHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** At the end of a replay the host's leave hook opens the oppo replay-leave page with the info. */
@RunWith(RobolectricTestRunner::class)
class ReplayLeaveTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    @Test
    fun leaveHookOpensTheOppoLeavePageWithTheInfo() {
        // The argument pair is the replay's pid and its anchor uid.
        val replay = ExampleHost.openReplay("P1", 5555).get()
        val info = Bundle().apply { putString("title", "晚间") }

        // true means the host's own leave page is replaced.
        assertTrue(ICoreManagerBase.getCore(AbsChannelControllerCore::class.java)
            .isInterceptToMobileLiveReplayLeaveActivity(replay, info))
        // Robolectric records the started intent instead of launching it, so the test builds the
        // activity itself.
        val intent = shadowOf(replay).nextStartedActivity
        val leave = Robolectric.buildActivity(OppoMobileLiveReplayLeaveActivity::class.java, intent).setup().get()
        // The Bundle travels under the host's MOBILE_LIVE_LEAVE_INFO_KEY, so the oppo page reads
        // it with the host key.
        assertEquals("晚间", leave.intent.getBundleExtra(MobileLiveReplayLeaveActivity.MOBILE_LIVE_LEAVE_INFO_KEY)!!.getString("title"))
    }
}
