/*
 * Shows one anchor rank list in a plain activity. start puts the list type into the intent.
 * onCreate builds a title and a list view in code, then fills the list from the getRankList reply
 * of OppoLiveRankModel. The request's subscription is kept in disposable and disposed in
 * onDestroy, so a late reply no longer reaches the adapter.
 */
package com.teldafen.mobile.oppo.component.revenue.liverank

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import com.yy.mobile.util.RxUtils

import io.reactivex.disposables.Disposable

/**
 * The OPPO anchor rank list of one period ("all", "month", "week" or "day"), first place first.
 */
class OppoLiveRankActivity : Activity() {

    companion object {
        private const val TAG = "OppoLiveRankActivity"
        private const val KEY_RANK_LIST_TYPE = "rank_list_type"
        /**
         * Maps each accepted list type to its Chinese title.
         */
        private val TITLES = mapOf("all" to "总榜", "month" to "月榜", "week" to "周榜", "day" to "日榜")

        /** Opens the rank list [type]; nothing happens without an activity. */
        @JvmStatic
        fun start(activity: Activity?, type: String) {
            activity ?: return
            activity.startActivity(Intent(activity, OppoLiveRankActivity::class.java)
                .putExtra(KEY_RANK_LIST_TYPE, type))
        }
    }

    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra falls back to the day list.
        val type = intent.getStringExtra(KEY_RANK_LIST_TYPE) ?: "day"
        val rows = ArrayAdapter<String>(this, android.R.layout.simple_list_item_1)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                // An unknown type is still requested, but the page shows the generic title.
                text = TITLES[type] ?: "排行榜"
                textSize = 18f
                gravity = Gravity.CENTER
                setPadding(0, 24, 0, 24)
            })
            // A height of 0 with weight 1 lets the list take all the space left under the title.
            addView(ListView(context).apply { adapter = rows },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        // Rows read "place  nick  score", e.g. "1  小美  52000".
        disposable = OppoLiveRankModel().getRankList(type).subscribe({ rsp ->
            rows.addAll(rsp.items.mapIndexed { index, item -> "${index + 1}  ${item.nick}  ${item.score}" })
        }, RxUtils.errorConsumer(TAG))
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }
}
