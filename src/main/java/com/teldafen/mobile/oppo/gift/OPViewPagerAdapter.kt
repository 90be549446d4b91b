package com.teldafen.mobile.oppo.gift

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.util.SparseArray
import android.view.ViewGroup

import com.yymobile.core.gift.GiftConfigItemBase

/**
 * Pages of one gift panel tab ([tabType] 0 paid gifts, 1 package): an [OppoGiftPageViewFragment]
 * per 8 gifts. [adapterId] gives the pages of a rebuilt adapter their own ids, so they are not
 * mixed up with the old adapter's pages in the same FragmentManager.
 */
class OPViewPagerAdapter(fm: FragmentManager, private val tabType: Int, private val adapterId: Int) :
    FragmentPagerAdapter(fm) {

    companion object {
        private const val PAGE_SIZE = 8
    }

    /** Every page made so far, by page index. */
    private val fragments = SparseArray<Fragment>()
    private var onGiftSelect: ((GiftConfigItemBase?, Int) -> Unit)? = null
    /**
     * Counted once here; refreshPage counts again after the gifts change.
     */
    private var pageCount = countPages()

    // 17 gifts make 3 pages; no gifts make none.
    private fun countPages() = (Middleware2OPGiftMgr.instances.getGiftsData(tabType).size + PAGE_SIZE - 1) / PAGE_SIZE

    override fun getCount(): Int = pageCount

    /**
     * FragmentPagerAdapter calls this only when its FragmentManager holds no page under getItemId;
     * otherwise it reuses that page.
     */
    override fun getItem(position: Int): Fragment = OppoGiftPageViewFragment.newInstance(position, tabType)

    /**
     * Example: adapterId 2 and page 3 give 2003. With 1000 pages or more, ids collide with the
     * next adapterId.
     */
    override fun getItemId(position: Int): Long = adapterId * 1000L + position

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = super.instantiateItem(container, position) as OppoGiftPageViewFragment
        // Also reaches pages the FragmentManager kept or restored, which may lack the current
        // callback.
        page.onGiftSelect = onGiftSelect
        // Nothing removes entries, so pages stay in the map after they are destroyed.
        fragments.put(position, page)
        return page
    }

    fun getFragments(): SparseArray<Fragment> = fragments

    /** [callback] gets each gift picked on a page, with the page index. */
    fun onGiftSelectCallBack(callback: (GiftConfigItemBase?, Int) -> Unit) {
        onGiftSelect = callback
        // Pages made before the callback was set get it too.
        for (i in 0 until fragments.size()) {
            (fragments.valueAt(i) as OppoGiftPageViewFragment).onGiftSelect = callback
        }
    }

    /**
     * Counts the pages again from the tab's gifts and redraws them; [clearSelect] also drops the
     * pages' selection. Returns the page count.
     */
    fun refreshPage(clearSelect: Boolean): Int {
        pageCount = countPages()
        notifyDataSetChanged()
        for (i in 0 until fragments.size()) {
            (fragments.valueAt(i) as OppoGiftPageViewFragment).refresh(clearSelect)
        }
        return pageCount
    }
}
