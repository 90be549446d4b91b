/*
 * Calls the gift core's free and paid gift text methods after openGiftRoom has loaded the gift
 * config, then reads only the GiftChannelMessage lines from the channel link core's messages. The
 * gift name comes from the config by type id (340 is 小花 and 20001 is 玫瑰), and the text is 送出, the
 * name, then x and the count. A type the config lacks gives an empty name.
 */
package com.teldafen.mobile.oppo.gift

import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.basechannel.ChannelLinkCoreImpl
import com.yymobile.core.gift.GiftChannelMessage
import com.yymobile.core.gift.IGiftCore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The gift core turns the gifts the host hears of into lines of the public chat (this host is a low-end phone type). */
@RunWith(RobolectricTestRunner::class)
class GiftLinesTest {
    private fun lines() = (ICoreManagerBase.getChannelLinkCore() as ChannelLinkCoreImpl).messages.filterIsInstance<GiftChannelMessage>()

    @Test
    fun freeAndPaidGiftsBecomeChatLines() {
        openGiftRoom()
        val core = ICoreManagerBase.getCore(IGiftCore::class.java)
        // A free gift line has no recipient, so toName stays null and toId is 0.
        core.sendFreeGiftText(null, "小王", 777, 340, 5, null)
        core.sendPaidGiftText(null, "小李", 778, null, 20001, 10, "主播", 5555, mapOf("k" to "v"), null)

        assertEquals(
            listOf(
                listOf(GiftChannelMessage.GiftType.FreeGift, 340, "小花", "小王", 777L, "送出 小花 x5", null, 0L),
                listOf(GiftChannelMessage.GiftType.PaidGift, 20001, "玫瑰", "小李", 778L, "送出 玫瑰 x10", "主播", 5555L)
            ),
            lines().map { listOf(it.type, it.giftTypeId, it.giftName, it.nickname, it.uid, it.text, it.toName, it.toId) }
        )
        // The map passed to sendPaidGiftText is kept on the message as additional.
        assertEquals(mapOf("k" to "v"), lines().last().additional)
    }

    @Test
    fun unknownGiftHasNoName() {
        openGiftRoom()
        ICoreManagerBase.getCore(IGiftCore::class.java).sendFreeGiftText(null, "小王", 777, 999, 1, null)
        // Type 999 is not in the config, so the name is empty and the text keeps the spaces on
        // both sides of it.
        assertEquals("送出  x1", lines().single().text)
    }
}
