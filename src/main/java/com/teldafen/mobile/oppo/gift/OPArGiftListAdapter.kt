package com.teldafen.mobile.oppo.gift

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.teldafen.mobile.oppo.R
import com.yy.mobile.plugin.pluginunionlive.R as LiveR

/**
 * Amount list of an AR gift. Row 0 tells the gift's level (the panel opens the AR gift page from
 * it); the other rows are amounts, largest first, each unlocked from an AR gift level on: 1 from
 * Lv1, 10 from Lv2, 30 from Lv3, 66 from Lv4, 188 from Lv5, 520 from Lv6, 1314 from Lv7.
 */
class OPArGiftListAdapter(private val context: Context?) : BaseAdapter() {

    private class Tier(val amount: Int, val level: Int, val descRes: Int)

    /**
     * Row n shows tiers[n - 1], so row 1 is 1314 and row 7 is 1.
     */
    private val tiers = listOf(
        Tier(1314, 7, LiveR.string.str_gift_amount_1314),
        Tier(520, 6, LiveR.string.str_gift_amount_520),
        Tier(188, 5, LiveR.string.str_gift_amount_188),
        Tier(66, 4, LiveR.string.str_gift_amount_66),
        Tier(30, 3, LiveR.string.str_gift_amount_30),
        Tier(10, 2, LiveR.string.str_gift_amount_10),
        Tier(1, 1, LiveR.string.str_gift_amount_1)
    )

    private var type = 0
    /**
     * Starts at Lv1, so before any info arrives only the amount 1 is unlocked.
     */
    private var level = 1
    private var curLevelGiftSetNum = 0
    private var currentAmount = 1

    /**
     * The AR gift [type] is at [level] with [curLevelGiftSetNum] sets sent there. A new gift, or an
     * amount now locked, sets the amount back to 1.
     */
    fun setArGiftInfo(type: Int, level: Int, curLevelGiftSetNum: Int) {
        // type starts at 0, so the first gift with a nonzero type resets the amount.
        if (type != this.type) {
            currentAmount = 1
        }
        this.type = type
        this.level = level
        this.curLevelGiftSetNum = curLevelGiftSetNum
        // An amount that is not in the list counts as level 0 and is kept. Example: amount 520 at
        // level 5 gives 6 > 5, so the amount goes back to 1.
        if ((tiers.firstOrNull { it.amount == currentAmount }?.level ?: 0) > level) {
            currentAmount = 1
        }
        notifyDataSetChanged()
    }

    /** Whether the amount of row [position] is still locked (row 0 never is). */
    fun getLockState(position: Int): Boolean = (tierAt(position)?.level ?: 0) > level

    /** The amount of row [position]; 0 for row 0. */
    fun getAmount(position: Int): Int = tierAt(position)?.amount ?: 0

    fun setCurrentAmount(amount: Int) {
        // Not checked against the lock or the list; an amount that is not listed highlights no
        // row.
        currentAmount = amount
        notifyDataSetChanged()
    }

    fun getCurrentAmount(): Int = currentAmount

    /**
     * Position 0 gives index -1 and so null; that is the header row.
     */
    private fun tierAt(position: Int): Tier? = tiers.getOrNull(position - 1)

    /**
     * One header row plus seven amounts makes 8.
     */
    override fun getCount(): Int = tiers.size + 1

    override fun getItem(position: Int): Any = position

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Falls back to the parent's context when none was given.
        val context = this.context ?: parent.context
        // Rows are reused for both kinds, so each branch sets visibility, gravity, colour and
        // background again.
        val view = convertView
            ?: LayoutInflater.from(context).inflate(R.layout.op_gift_link_amount_list_item, parent, false)
        val amountView = view.findViewById<TextView>(R.id.tv_amount)
        val descView = view.findViewById<TextView>(R.id.tv_description)
        val tier = tierAt(position)
        if (tier == null) {
            // "AR礼物 Lv2（本级已送3组）"
            amountView.visibility = View.GONE
            descView.gravity = Gravity.CENTER
            descView.text = "AR礼物 Lv$level（本级已送${curLevelGiftSetNum}组）"
            descView.setTextColor(context.resources.getColor(R.color.white))
            view.setBackgroundResource(R.color.transparent)
        } else {
            val locked = tier.level > level
            amountView.visibility = View.VISIBLE
            amountView.text = tier.amount.toString()
            // Locked rows are 40% opaque and show "LvN解锁" in place of the description.
            amountView.alpha = if (locked) 0.4f else 1f
            descView.gravity = Gravity.LEFT
            descView.text = if (locked) "Lv${tier.level}解锁" else context.getString(tier.descRes)
            descView.setTextColor(context.resources.getColor(R.color.op_gift_white_p40))
            view.setBackgroundResource(
                if (tier.amount == currentAmount) R.color.op_gift_amount_selected_color else R.color.transparent)
        }
        return view
    }
}
