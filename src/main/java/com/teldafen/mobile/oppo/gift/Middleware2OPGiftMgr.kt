package com.teldafen.mobile.oppo.gift

import com.yymobile.core.CoreFactory
import com.yymobile.core.gift.GiftConfigItemBase
import com.yymobile.core.gift.GiftConfigParser
import com.yymobile.core.gift.IGiftCore

/**
 * Between the gift core and the OPPO gift panel: the gifts of each tab (0 paid gifts, 1 package)
 * and, per tab, the slot last selected and last sent, so the panel reopens on that page.
 */
class Middleware2OPGiftMgr private constructor() {

    companion object {
        const val TAG = "Middleware2OPGiftMgr"
        private const val PACKAGE_TAB = 1

        /**
         * by lazy is synchronized by default, so one instance is made, on first use.
         */
        val instances: Middleware2OPGiftMgr by lazy { Middleware2OPGiftMgr() }
    }

    /**
     * Tab 0's recorder; mPackageRecorder is tab 1's. Neither is ever null, despite the nullable
     * type.
     */
    @JvmField
    val mGiftSelectRecorder: GiftSelectRecorder? = GiftSelectRecorder()

    @JvmField
    val mPackageRecorder: GiftSelectRecorder? = GiftSelectRecorder()

    fun getMGiftSelectRecorder(): GiftSelectRecorder? = mGiftSelectRecorder

    fun getMPackageRecorder(): GiftSelectRecorder? = mPackageRecorder

    /** The paid gifts of the config (tab 0) or the user's free and prepaid gifts (tab 1). */
    fun getGiftsData(tab: Int): List<GiftConfigItemBase> =
        if (tab == PACKAGE_TAB) {
            // toList makes a copy, so the returned list does not follow later changes in the
            // container.
            CoreFactory.getCore(IGiftCore::class.java).giftContainer.freeGift.toList()
        } else {
            // Entries that are not GiftConfigItemBase are dropped.
            GiftConfigParser.getInstance().getPaidPropsList("1").filterIsInstance<GiftConfigItemBase>()
        }

    /** The line shown under the panel for a combo-effect gift, or null for an unknown type. */
    fun getLevelGiftDescInfo(type: Int): CharSequence? {
        val item = GiftConfigParser.getInstance().getGiftConfigItemByType(type) ?: return null
        // type is only used to find the gift; the text uses its name.
        return "连续赠送${item.name}可升级特效，送得越多特效越炫"
    }

    /**
     * The slot of a tab last selected and last sent: page index, slot in the page and page size.
     */
    class GiftSelectRecorder {
        /**
         * All values start at 0: page 0, slot 0, page size 0, until the first select.
         */
        var lastSelectIndex = 0
        var lastSelectPosition = 0
        var lastSelectPagerCount = 0
        var lastSendPageIndex = 0
        var lastSendPosition = 0
        var lastSendPagerCount = 0

        fun recordSelectPosition(pageIndex: Int, position: Int, pageCount: Int) {
            lastSelectIndex = pageIndex
            lastSelectPosition = position
            lastSelectPagerCount = pageCount
        }

        /** The selected slot becomes the last sent one. */
        fun recordSendPosition() {
            // Copies the select values, so call recordSelectPosition before this, or the older
            // slot is recorded as sent.
            lastSendPageIndex = lastSelectIndex
            lastSendPosition = lastSelectPosition
            lastSendPagerCount = lastSelectPagerCount
        }

        override fun toString(): String =
            "GiftSelectRecorder(select=$lastSelectIndex/$lastSelectPosition/$lastSelectPagerCount, " +
                "send=$lastSendPageIndex/$lastSendPosition/$lastSendPagerCount)"
    }
}
