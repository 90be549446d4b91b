/*
 * The tests open a replay page through ExampleHost, answer the record lookup from the request
 * recorder, post replay and connectivity events on RxBus, and then idle the main looper before
 * reading the HostDataReport entries. The first test covers the order of the start requests,
 * portrait orientation, the control fragment, the playing and seek reports, and a non-cancelable
 * notice dialog after a login failure. The second test starts offline, expects a toast and an
 * error report, restores the network, and checks that the lookup is retried and that a code-3
 * answer reports a deleted record.
 */
package com.teldafen.mobile.oppo.replay

import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import com.teldafen.mobile.oppo.dialog.OppoNoticeDialogFragment
import com.teldafen.mobile.oppo.protocol.OppoReplayProtocol
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginFail_EventArgs
import com.yy.mobile.plugin.main.events.IConnectivityClient_onConnectivityChange_EventArgs
import com.yy.mobile.plugin.main.events.IMobileLiveReplayClient_onReplayPlaying_EventArgs
import com.yy.mobile.plugin.main.events.IMobileLiveReplayClient_onReplaySeekbarChanged_EventArgs
import com.yy.mobile.plugin.main.events.IMobileLiveReplayClient_onReplayTimeChanged_EventArgs
import com.yy.mobile.standin.Server
import com.yy.mobile.standin.bridge.HostDataReport
import com.yy.mobile.ui.widget.toast.Toast
import com.yymobile.core.utils.IConnectivityCore.ConnectivityState
import example.ExampleHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The host opens the replay page; record lookup, oppo controls and the 10053 replay reports. */
@RunWith(RobolectricTestRunner::class)
class ReplayTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    /**
     * docID, title and videoUrl come from the record, while totalTime 3590000 comes from the
     * playing event, not from t_end minus t_begin (3600 s).
     */
    private val track = "{docID=L1, category=Playback, title=晚间, totalTime=3590000, anchorID=5555, videoUrl=http://v, anchorName=OPPO用户}"

    @Test
    fun replayLooksUpItsRecordAndReportsPlayingAndSeeking() {
        val page = ExampleHost.openReplay("P1", 5555)
        // Opening sends three requests in this order: the anchor's details, the play record, and
        // the lookup by pid.
        assertEquals(listOf(Server.Call("requestDetailUserInfo", 5555L, true), OppoReplayProtocol.PlayRecordReq(5555, "P1"),
            OppoReplayProtocol.QueryRecordByPidReq("P1")), Server.requests)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.get().requestedOrientation)
        assertEquals(OPReplayControlFragment::class.java, page.get().supportFragmentManager.fragments.single().javaClass)

        // Record fields are all strings; uid and live_id become anchorID and docID in the track.
        Server.respond(OppoReplayProtocol.QueryRecordByPidRsp(0, listOf(mapOf("uid" to "5555", "live_id" to "L1",
            "title" to "晚间", "t_begin" to "1000", "t_end" to "4600", "video_url" to "http://v"))))
        // Clearing drops any reports from opening, so only the event reports below remain.
        HostDataReport.reports.clear()
        RxBus.getDefault().post(IMobileLiveReplayClient_onReplayPlaying_EventArgs(3590000))
        // The time change alone reports nothing; its 60000 becomes the seek's startPos.
        RxBus.getDefault().post(IMobileLiveReplayClient_onReplayTimeChanged_EventArgs(60000))
        // The seekbar change gives endPos 120000 and fires the seek report.
        RxBus.getDefault().post(IMobileLiveReplayClient_onReplaySeekbarChanged_EventArgs(120000))
        RxBus.getDefault().post(IAuthClient_onLoginFail_EventArgs(Exception()))
        // Reports and the dialog are posted to the main looper, so they appear only after this
        // idle.
        shadowOf(page.get().mainLooper).idle()
        // Exactly two reports in order: playing (20185031) in portrait, then the seek (20185154),
        // both with the same trackParam.
        assertEquals(listOf(
            HostDataReport.Report("10053", "20185031", mapOf("screenStatus" to "portrait", "trackParam" to track)),
            HostDataReport.Report("10053", "20185154", mapOf("startPos" to "60000", "endPos" to "120000", "trackParam" to track))
        ), HostDataReport.reports)
        val notice = page.get().supportFragmentManager.findFragmentByTag("VivoNoticeDialogFragment") as OppoNoticeDialogFragment
        // After the login failure the notice dialog cannot be dismissed by back or an outside tap.
        assertFalse(notice.isCancelable)
    }

    @Test
    fun offlineAtStartRetriesWhenTheNetworkReturnsAndReportsADeletedRecord() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Kept so the same network info can be restored later.
        val online = connectivity.activeNetworkInfo
        val network = shadowOf(connectivity)
        // A null active network is how the page sees no connection at start.
        network.setActiveNetworkInfo(null)
        HostDataReport.reports.clear()
        val page = ExampleHost.openReplay("P2", 5555)
        assertEquals("网络不给力", Toast.shown.last())
        // The offline start leaves exactly one report, whose errorWhat is "4".
        assertEquals("4", HostDataReport.reports.single().params["errorWhat"])

        network.setActiveNetworkInfo(online)
        // Only this unavailable-to-Wi-Fi change triggers the retry; restoring the network info
        // alone does not post an event.
        RxBus.getDefault().post(IConnectivityClient_onConnectivityChange_EventArgs(ConnectivityState.NetworkUnavailable,
            ConnectivityState.ConnectedViaWifi))
        // The retry asks again for the same pid, P2.
        assertEquals(OppoReplayProtocol.QueryRecordByPidReq("P2"), Server.requests.last())
        // An answer code of 3 leads to the deleted-record report read below.
        Server.respond(OppoReplayProtocol.QueryRecordByPidRsp(3))
        shadowOf(page.get().mainLooper).idle()
        assertEquals("该回放内容已删除", HostDataReport.reports.last().params["errorExtra"])
    }
}
