/*
 * Customizes the audience video loading overlay. It hides the inherited rate-change and loading
 * texts, then centers a spinning circular progress bar in the loading root. The init block runs
 * after the base constructor, so the inherited views it touches already exist by then. The bar is
 * created once, during construction. release stops its rotation before the base class releases the
 * rest.
 */
package com.teldafen.mobile.oppo.component.videoloading

import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.teldafen.mobile.oppo.R
import com.yy.mobile.ui.gift.widget.RotateCircleProgressBar
import com.yy.mobile.ui.meidabasicvideoview.compat.loading.AudienceVideoLoadingController

class OPVideoLoadingController(root: View, snapshot: String?) : AudienceVideoLoadingController(root, snapshot) {

    private var progressBar: RotateCircleProgressBar? = null
    private var tvView: TextView? = null

    init {
        //隐藏切换清晰度文案
        if (mTvCodeRateChanging.visibility != View.GONE) {
            mTvCodeRateChanging.visibility = View.GONE
        }

        //隐藏加载文案
        tvView = mRootView.findViewById(R.id.tv_audience_video_loading)
        tvView?.let {
            if (it.visibility != View.GONE) {
                it.visibility = View.GONE
            }
        }

        // add RotateCircleProgressBar
        addProgressBar()
    }

    private fun addProgressBar() {
        // The cast requires the loading root to be a RelativeLayout, and CENTER_IN_PARENT below
        // only works for that parent type.
        val root = mLoadingRootView as RelativeLayout
        progressBar = RotateCircleProgressBar(mRootView.context)
        progressBar?.let {
            // dp values are converted with the system display metrics rather than the view's
            // context; for example, density 3.0 gives a 9px stroke and a 72px square bar.
            val metrics = Resources.getSystem().displayMetrics
            // 进度条样式
            it.setCircleWidth((3 * metrics.density).toInt())
            it.setBgColor(Color.parseColor("#fce1e4"))
            it.setProgressColor(Color.parseColor("#ea3447"))
            // Progress is set once and never updated afterwards, so only the rotation shows
            // activity.
            it.setProgress(25)
            // 进度条位置/大小
            val scw = (24 * metrics.density).toInt()
            val sch = (24 * metrics.density).toInt()
            val layoutParams = RelativeLayout.LayoutParams(scw, sch)
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            it.setLayoutParams(layoutParams)
            it.startRotate()
            root.addView(it)
        }
    }

    override fun initLoadingImageView() {
        super.initLoadingImageView()

        // Runs after the base setup so the inherited loading image is stretched to fill its parent
        // in both directions.
        val layoutParams = mIvYYLoading.layoutParams
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT
    }

    override fun release() {
        // Rotation is stopped before the base release so the bar does not keep spinning.
        progressBar?.stopRotate()
        super.release()
    }

}
