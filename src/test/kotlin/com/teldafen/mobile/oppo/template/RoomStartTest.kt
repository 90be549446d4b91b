/*
 * Checks that opening a room builds its component template. It compares the exact list of
 * components in order, then checks the video view fragment's single progress spinner and its
 * background drawable.
 */
package com.teldafen.mobile.oppo.template

import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.findAll
import com.yy.mobile.ui.gift.widget.RotateCircleProgressBar
import com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment
import example.ExampleHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The host opens the oppo audience room; the plug-in's room sets up its components. */
@RunWith(RobolectricTestRunner::class)
class RoomStartTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    @Test
    fun roomOpensWithItsComponentsAndVideoViews() {
        val room = ExampleHost.openRoom(100, 200, 5555)

        // The list is compared whole and in order, so adding, removing or reordering a component
        // means updating it here.
        assertEquals(
            listOf(
                "AudienceVideoViewFragment", "OppoBottomExpandFunctionsComponent", "OppoOnlineAudienceComponent",
                "OppoChatEmotionComponent", "OppoLiveComponent", "UserPrivilegeComponent", "BaseBarrageComponent",
                "OppoInteractiveExpandComponent", "OppoProgramInfoComponent", "OppoPrivateChatComponent",
                "OPTouchComponent", "OppoExtensibleVacancyComponent", "OPBasicFunctionComponent"
            ),
            room.host.root.components.map { it.javaClass.simpleName }
        )
        val video = room.host.root.findComponent(AudienceVideoViewFragment::class.java)!!.rootView
        // Exactly one spinner must be inside the video view.
        assertEquals(1, video.findAll(RotateCircleProgressBar::class.java).size)
        assertEquals(R.drawable.op_shape_video_view_bg, shadowOf(video.background).createdFromResId)
    }
}
