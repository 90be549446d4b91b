/*
 * Checks the two extension slots. Opening a room sends an HTTP request whose type parameter is
 * 10004, and its JSON answer is parsed into configs field by field. Co-hosting hides both slots
 * until it ends.
 */
package com.teldafen.mobile.oppo.vavany

import android.view.View
import com.teldafen.mobile.oppo.R
import com.yy.mobile.standin.Server
import com.yy.mobile.ui.vacancy.model.ExtensibleConfig
import example.ExampleHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The extension slots beside the video take their entries from config 10004 and hide while co-hosting. */
@RunWith(RobolectricTestRunner::class)
class ExtensionSlotsTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    @Test
    fun slotsLoadTheirConfigAndHideWhileCoHosting() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        val slots = room.host.root.findComponent(OppoExtensibleVacancyComponent::class.java)!!
        // The single call with a predicate fails if no request, or more than one, carries type
        // 10004.
        val request = Server.requests.filterIsInstance<Server.HttpRequest>().single { it.params["type"] == "10004" }
        // trimMargin strips everything up to the | so the JSON can span two source lines. Each
        // field has a distinct value, so a field parsed into the wrong slot shows up in the
        // comparison.
        Server.answerHttp(request, """[{"action":"a","actionType":1,"createTime":2,"endTime":3,"id":4,"image":"i.png","imageType":5,
            |"showPosition":6,"showTarget":7,"showType":8,"sort":9,"startTime":10,"title":"活动","typeId":11,"yyMobile":"y","timeConfig":"t"}]""".trimMargin())
        assertEquals(listOf(ExtensibleConfig("a", 1, 2, 3, 4, "i.png", 5, 6, 7, 8, 9, 10, "活动", 11, "y", "t")), slots.configs)

        val both = listOf(R.id.extensible_vacancy1, R.id.extensible_vacancy2).map { slots.view!!.findViewById<View>(it) }
        // true starts co-hosting and hides both slots; false ends it and shows them again.
        room.host.onLianMaiChanged(true)
        assertEquals(listOf(View.GONE, View.GONE), both.map { it.visibility })
        room.host.onLianMaiChanged(false)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), both.map { it.visibility })
    }
}
