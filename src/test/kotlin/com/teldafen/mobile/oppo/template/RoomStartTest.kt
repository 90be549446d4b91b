package com.teldafen.mobile.oppo.template

import android.view.View
import android.view.ViewGroup
import com.teldafen.mobile.oppo.R
import com.yy.mobile.ui.gift.widget.RotateCircleProgressBar
import com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment
import example.ExampleHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J1: the host opens the oppo audience room; the plug-in's room sets up its components. */
@RunWith(RobolectricTestRunner::class)
class RoomStartTest {
    private fun <T : View> View.find(cls: Class<T>): T? = when {
        cls.isInstance(this) -> cls.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(cls) }
        else -> null
    }

    @Test
    fun roomOpensWithItsComponentsAndVideoViews() {
        val room = ExampleHost.openRoom(100, 200, 5555)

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
        assertNotNull(video.find(RotateCircleProgressBar::class.java))
        assertEquals(R.drawable.op_shape_video_view_bg, shadowOf(video.background).createdFromResId)
    }
}
