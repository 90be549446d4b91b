/*
 * Draws one small oval dot per page of a ViewPager's adapter. The current page's dot is white and
 * the rest are translucent white. setViewPager moves the page listener and the data-set observer
 * over to the new pager, then builds the dots. A page selection repaints them through select. An
 * adapter change rebuilds them through createDots, which ends by calling select so the new dots
 * get their colours.
 */
package com.teldafen.mobile.oppo.gift.widget

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

/**
 * Page dots under the gift pager: one dot per page, the current page's dot white.
 */
class OppoCircleIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * 6 dp in pixels, truncated by toInt; at density 3 each dot is 18 px square.
     */
    private val dotSize = (6 * resources.displayMetrics.density).toInt()
    /**
     * Applied on the left and right of every dot, so at density 2 neighbouring dots are 12 px
     * apart.
     */
    private val dotMargin = (3 * resources.displayMetrics.density).toInt()
    private var viewPager: ViewPager? = null
    private var pagerAdapter: PagerAdapter? = null

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = select(position)
    }

    private val pagesObserver = object : DataSetObserver() {
        override fun onChanged() = createDots()
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /** Shows the pages of [pager] and follows its page changes; the last pager given wins. */
    fun setViewPager(pager: ViewPager) {
        // Detaching from the previous pager and adapter first keeps them from repainting or
        // rebuilding these dots after the switch.
        viewPager?.removeOnPageChangeListener(pageListener)
        pagerAdapter?.unregisterDataSetObserver(pagesObserver)
        viewPager = pager
        // The adapter is read only here, so the dots follow only the adapter the pager had at this
        // call.
        pagerAdapter = pager.adapter
        pager.addOnPageChangeListener(pageListener)
        pagerAdapter?.registerDataSetObserver(pagesObserver)
        createDots()
    }

    private fun createDots() {
        removeAllViews()
        // A pager without an adapter yields zero dots.
        repeat(pagerAdapter?.count ?: 0) {
            addView(View(context), LayoutParams(dotSize, dotSize).apply { setMargins(dotMargin, 0, dotMargin, 0) })
        }
        select(viewPager?.currentItem ?: 0)
    }

    private fun select(position: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i == position) Color.WHITE else Color.parseColor("#66FFFFFF"))
            }
        }
    }
}
