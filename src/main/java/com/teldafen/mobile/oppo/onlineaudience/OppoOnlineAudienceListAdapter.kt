/*
 * Shows the online audience of a room as a RecyclerView list of avatars, ranking badges and
 * formatted contribution totals. setAudienceList reorders the caller's list when a user is logged
 * in, copies at most twenty items into audienceList and refreshes the whole list; onBindViewHolder
 * then reads audienceList by position. Holders are recycled, so binding first hides the crown,
 * border and contribution views and shows them again only for ranked rows. A fragment manager must
 * be set before binding for rows to open a personal card on click, and onDestroy drops the
 * inflater, fragment manager and items.
 */
package com.teldafen.mobile.oppo.onlineaudience

import android.support.v4.app.FragmentManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.personalcard.OppoPersonalCardComponent
import com.teldafen.mobile.oppo.utils.OPFontUtil
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.image.CircleCompatImageView

import io.reactivex.disposables.Disposable

import protocol.server.nano.OppoAudienceList.AudienceItem

open class OppoOnlineAudienceListAdapter : RecyclerView.Adapter<OppoOnlineAudienceListAdapter.ViewHolder>() {

    companion object {
        private const val TAG = "VivoOnlineAudienceListAdapter"

        /**
         * Only rows at positions below this show the contribution text, and a logged-in user
         * ranked lower is moved to this index, the eleventh row.
         */
        private const val CONTRIBUTION_TOP = 10
        /**
         * Items beyond this count are dropped after reordering, so the moved self row at index 10
         * always fits.
         */
        private const val MAX_AUDIENCE_LIST_LENGTH = 20
    }

    /**
     * Created lazily from the first parent's context and reused for every row until onDestroy.
     */
    private var inflater: LayoutInflater? = null
    private var syncDisposable: Disposable?=null
    private var fragmentManager:FragmentManager?=null

    /**
     * Backing data for the adapter, changed only through setAudienceList, clearAudienceList and
     * onDestroy.
     */
    protected val audienceList: MutableList<AudienceItem> = mutableListOf()

    open fun setAudienceList(list: MutableList<AudienceItem>) {

        // Placeholder for the current user with empty avatar and nick and zero contribution, so
        // after sorting it lands among the lowest totals.
        val addSelfTo = { it: MutableList<AudienceItem> ->
            it.add(AudienceItem().apply {
                uid = LoginUtil.getUid()
                avatar = ""
                nick = ""
                consumeTotal = 0L
            })
        }

        // Returns -1 whenever no one is logged in, since the login check is inside the predicate.
        val getSelfIndex = { it: MutableList<AudienceItem> ->
            it.indexOfFirst { item ->
                LoginUtil.isLogined() && item.uid == LoginUtil.getUid()
            }
        }


        // Without a logged-in, non-zero uid the list is shown in the order received, only
        // truncated.
        if (LoginUtil.isLogined() && LoginUtil.getUid() != 0L) {

            // The caller's list is changed in place here and below.
            if (list.size == 0) {
                addSelfTo(list)
            } else {

                if (getSelfIndex(list) == -1) {
                    addSelfTo(list)
                }

                val byContribution: (AudienceItem) -> Long = {
                    it.consumeTotal
                }

                val byUid = { it: AudienceItem ->
                    it.uid
                }

                // 按贡献值从高到低排列
                list.sortWith(compareBy(byContribution, byUid))
                // Sorting ascending by contribution then uid and reversing gives descending order
                // with ties broken by larger uid first; totals 5 (uid 2), 9 (uid 1), 5 (uid 3) end
                // as 9/1, 5/3, 5/2.
                list.reverse()

                //自己排在前十之后时，挪到第十一位
                val selfIndex = getSelfIndex(list)
                // Self at index 15 is removed and reinserted at index 10, shifting old indices 10
                // to 14 down by one; at index 10 or better it stays put.
                if (selfIndex > CONTRIBUTION_TOP) {
                    val selfItem = list.removeAt(selfIndex)
                    list.add(CONTRIBUTION_TOP, selfItem)
                }

            }
        }
        audienceList.clear()
        // take copies at most twenty items, so a longer list is cut only after the reordering.
        audienceList.addAll(list.take(MAX_AUDIENCE_LIST_LENGTH))
        notifyDataSetChanged()
    }

    fun clearAudienceList() {
        audienceList.clear()
        notifyDataSetChanged()
    }

    fun setFragmentManager(fragmentManager: FragmentManager?) {
        this.fragmentManager = fragmentManager
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        val view: View = inflater!!.inflate(R.layout.op_item_online_audience, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return audienceList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val audience = audienceList[position]

        Glide.with(holder.civPortrait)
            .load(audience.avatar)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.ic_default_portrait)
                    .error(R.drawable.ic_default_portrait)
            )
            .into(holder.civPortrait)

        // Reset the ranking views first because a recycled holder may still show them from a
        // previous row.
        if (holder.ivCrown.visibility != View.INVISIBLE)  holder.ivCrown.visibility = View.INVISIBLE
        if (holder.ivPortraitBg.visibility != View.INVISIBLE) holder.ivPortraitBg.visibility = View.INVISIBLE
        if (holder.tvContribution.visibility != View.INVISIBLE) holder.tvContribution.visibility = View.INVISIBLE

        // Without a fragment manager no click listener is attached in this bind.
        if (fragmentManager!=null) {
            holder.rootView.setOnClickListener {
                var builder = OppoPersonalCardComponent.Builder()
                builder.uid(audience.uid).icon(audience.avatar).from(1).build()
                    .show(
                        fragmentManager,
                        "OppoPersonalCardComponent"
                    )
            }
        }


        // Only the top ten rows with a positive total show the contribution text, and only
        // positions 0 to 2 also get a crown and border.
        if (position < CONTRIBUTION_TOP && audience.consumeTotal > 0) {

            if (position in 0..2) {
                if (holder.ivCrown.visibility != View.VISIBLE) holder.ivCrown.visibility = View.VISIBLE
                if (holder.ivPortraitBg.visibility != View.VISIBLE) holder.ivPortraitBg.visibility = View.VISIBLE
                when (position) {
                    0 -> {
                        holder.ivCrown.setImageResource(R.drawable.ic_audience_list_top_1)
                        holder.ivPortraitBg.setImageResource(R.drawable.op_shape_audience_list_top_1_border)
                    }
                    1 -> {
                        holder.ivCrown.setImageResource(R.drawable.ic_audience_list_top_2)
                        holder.ivPortraitBg.setImageResource(R.drawable.op_shape_audience_list_top_2_border)
                    }
                    2 -> {
                        holder.ivCrown.setImageResource(R.drawable.ic_audience_list_top_3)
                        holder.ivPortraitBg.setImageResource(R.drawable.op_shape_audience_list_top_3_border)
                    }
                }
            }

            holder.tvContribution.run {
                var item = audience.consumeTotal
                // Formats the total in Chinese units: 250000000 gives 2亿+, exactly 100000000 gives
                // 1亿, 35000000 gives 3千万+, 1234567 gives 123万, 12345 gives 1.2万 and 999 stays 999.
                var content = when {
                    item > 100000000 -> {
                        "${item / 100000000}亿+"
                    }
                    item == 100000000L -> {
                        "${item / 100000000}亿"
                    }
                    item > 10000000 -> {
                        "${item / 10000000}千万+"
                    }
                    item >= 1000000 -> {
                        "${item / 10000}万"
                    }
                    item >= 10000 -> {
                        // Subtracting item % 1000 drops the hundreds before dividing, so 12999
                        // becomes 12000 / 10000 = 1.2万.
                        String.format("%.1f万", (item - item % 1000) / 10000f)
                    }
                    else -> item.toString()
                }
                this.text = content
                OPFontUtil.setFont(this,true)
                if (holder.tvContribution.visibility != View.VISIBLE) holder.tvContribution.visibility = View.VISIBLE
            }
        }
    }

    fun disposeProfileSyner(): Unit? = syncDisposable?.dispose()

    fun onDestroy() {
        syncDisposable?.dispose()
        inflater = null
        fragmentManager = null
        // Items are cleared without notifying the view.
        audienceList.clear()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var rootView :View = view
        val ivCrown: ImageView = view.findViewById(R.id.iv_audience_crown)
        val ivPortraitBg: ImageView = view.findViewById(R.id.iv_audience_portrait_bg)
        val civPortrait: CircleCompatImageView = view.findViewById(R.id.civ_user_portrait)
        val tvContribution: TextView = view.findViewById(R.id.tv_audience_contribution)
    }

}
