/*
 * Each test opens a room, feeds chat items through the emotion core and the channel link core, and
 * then reads the TextViews inside the ScrollView of OppoLiveComponent. The main test grants the
 * account a nickNameColor privilege, sends one line of each kind (notice, join, combo gift, own
 * message, someone else's message) and checks text, typeface and span ranges on each line.
 * colourRanges keeps only spans of one colour and removes duplicates. Both @After methods reset
 * the room and the static privilege JSON.
 */
package com.teldafen.mobile.oppo.publicchat

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.ScrollView
import android.widget.TextView
import com.teldafen.mobile.oppo.component.revenue.livetemplate.OppoLiveComponent
import com.teldafen.mobile.oppo.findAll
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore
import com.yy.mobile.standin.bridge.HostUserPrivilege
import com.yy.mobile.ui.publicchat.EnterChannelMessage
import com.yy.mobile.ui.widget.CustomImageSpan
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.PublicChatMessage
import com.yymobile.core.gift.GiftChannelMessage
import example.ExampleHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The room's public chat shows notices, joins, combo gifts and privileged senders the oppo way. */
@RunWith(RobolectricTestRunner::class)
class ChatStylingTest {
    @After
    fun closeRoom() = ExampleHost.closeRoom()

    @After
    fun noPrivileges() {
        // Only the first test sets privileges, but the JSON is static and would leak into later
        // rooms.
        HostUserPrivilege.privilegeJson = null
    }

    @Test
    fun linesAreStyledByTheOppoModelParserAndAdapter() {
        // Grade 25 covers nickNameColor's 10, so the account's own lines get the red nick and the
        // level medal.
        HostUserPrivilege.privilegeJson = """{"code":0,"data":{"exp":{"example-open-id":{"grade":25}},"privilege":[{"name":"nickNameColor","grade":10}]}}"""
        val room = ExampleHost.openRoom(100, 200, 5555)
        val channel = ICoreManagerBase.getChannelLinkCore()
        // Notices go through the emotion core, not through appendChannelMsg like the other lines.
        ICoreManagerBase.getCore(IChatEmotionCore::class.java).sendNoticeToFair("恭喜 小王 成为频道管理")
        channel.appendChannelMsg(EnterChannelMessage().apply { nickname = "小王" })
        // A ComboGift line whose text holds the count that the gift span later enlarges.
        channel.appendChannelMsg(GiftChannelMessage(GiftChannelMessage.GiftType.ComboGift, null).apply {
            nickname = "小王"; text = "小王 送 玫瑰X5组"
        })
        // Only this sender is the privileged account; the line after uses uid 7.
        channel.appendChannelMsg(PublicChatMessage().apply { uid = ExampleHost.ACCOUNT_UID; nickname = "小李"; text = "主播好" })
        channel.appendChannelMsg(PublicChatMessage().apply { uid = 7; nickname = "小张"; text = "晚上好" })
        // Lines are added on the main looper, so nothing shows until it idles.
        room.idle()

        val lines = lines(room)
        // The join line has two spaces before 来了, and the privileged line gains a "[lv]" prefix,
        // which becomes the medal span.
        assertEquals(listOf("恭喜 小王 成为频道管理", "小王  来了", "小王 送 玫瑰X5组", "[lv]小李  主播好", "小张  晚上好"), lines.map { it.text.toString() })
        assertEquals(Typeface.DEFAULT_BOLD, lines[0].typeface)
        // Destructures in display order; the join line is skipped as it has no styling to check.
        val (notice, _, gift, privileged, other) = lines.map { it.text as Spanned }
        // The notice colour spans the whole line, from 0 to its length.
        assertEquals(listOf(0 to notice.length), notice.colourRanges(Color.parseColor("#FFD557")))
        val counts = gift.getSpans(0, gift.length, AbsoluteSizeSpan::class.java)
        // In "小王 送 玫瑰X5组" the characters run 小0 王1 space2 送3 space4 玫5 瑰6 X7, so the count sits at
        // 8..9 with size 19.
        assertEquals(listOf(listOf(19, 8, 9)), counts.map { listOf(it.size, gift.getSpanStart(it), gift.getSpanEnd(it)) }.distinct()) // the "5"
        // "[lv]" takes indices 0..3, so the nick 小李 is coloured from 4 to 6.
        assertEquals(listOf(4 to 6), privileged.colourRanges(Color.parseColor("#ea3447")))
        val medals = privileged.getSpans(0, privileged.length, CustomImageSpan::class.java)
        // The medal image replaces exactly the four "[lv]" characters.
        assertEquals(listOf(0 to 4), medals.map { privileged.getSpanStart(it) to privileged.getSpanEnd(it) }.distinct())
        // The unprivileged sender gets no colour span and no medal span.
        assertEquals(0, other.getSpans(0, other.length, ForegroundColorSpan::class.java).size + other.getSpans(0, other.length, CustomImageSpan::class.java).size)
    }

    @Test
    fun aNullNoticeIsIgnored() {
        val room = ExampleHost.openRoom(100, 200, 5555)
        // A null notice must add no line and must not throw.
        ICoreManagerBase.getCore(IChatEmotionCore::class.java).sendNoticeToFair(null)
        room.idle()
        assertEquals(emptyList<TextView>(), lines(room))
    }

    /**
     * Both !! assume the component exists and has a view once the room is open.
     */
    private fun lines(room: ExampleHost.Room) = room.host.root.findComponent(OppoLiveComponent::class.java)!!.view!!
        .findAll(ScrollView::class.java).single().findAll(TextView::class.java)

    private fun Spanned.colourRanges(colour: Int) = getSpans(0, length, ForegroundColorSpan::class.java)
        .filter { it.foregroundColor == colour }.map { getSpanStart(it) to getSpanEnd(it) }.distinct() // rooms of earlier tests style it too
}
