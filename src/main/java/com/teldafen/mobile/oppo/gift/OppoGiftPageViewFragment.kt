package com.teldafen.mobile.oppo.gift

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.yymobile.core.gift.GiftConfigItemBase

/**
 * One page of the gift panel: 8 gifts of a tab in a 4 x 2 grid drawn by [OPGridAdapter].
 */
class OppoGiftPageViewFragment : Fragment() {

    companion object {
        private const val KEY_PAGE_INDEX = "page_index"
        private const val KEY_TAB_TYPE = "tab_type"

        fun newInstance(pageIndex: Int, tabType: Int) = OppoGiftPageViewFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_PAGE_INDEX, pageIndex)
                putInt(KEY_TAB_TYPE, tabType)
            }
        }
    }

    /** The gift selected on this page, or null. */
    var selectItem: GiftConfigItemBase? = null
        private set

    /** Gets each gift picked on this page, with the page index. */
    var onGiftSelect: ((GiftConfigItemBase?, Int) -> Unit)? = null

    private var gridAdapter: OPGridAdapter? = null

    /**
     * Read from arguments, so it survives recreation; 0 when there are no arguments.
     */
    private val pageIndex: Int get() = arguments?.getInt(KEY_PAGE_INDEX) ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val adapter = OPGridAdapter(this, inflater.context, pageIndex, arguments?.getInt(KEY_TAB_TYPE) ?: 0)
        gridAdapter = adapter
        return RecyclerView(inflater.context).apply {
            // 4 columns, so a page of 8 gifts fills 2 rows.
            layoutManager = GridLayoutManager(inflater.context, 4)
            this.adapter = adapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped with the view. Until a new view exists, setSelect and refresh only change
        // selectItem, and the new grid shows it.
        gridAdapter = null
    }

    /**
     * Selects [item] on this page, or clears the selection with null. Only a gift is reported to
     * [onGiftSelect], so clearing a page never clears the panel's choice.
     */
    fun setSelect(item: GiftConfigItemBase?) {
        selectItem = item
        gridAdapter?.notifyDataSetChanged()
        item?.let { onGiftSelect?.invoke(it, pageIndex) }
    }

    /** Redraws the grid from the current gifts; [clearSelect] drops the selection first. */
    fun refresh(clearSelect: Boolean) {
        if (clearSelect) {
            selectItem = null
        }
        gridAdapter?.notifyDataSetChanged()
    }
}
