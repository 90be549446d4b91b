/*
 * Plays a user's privilege effects in a channel view: a one-shot level-up SVGA animation, a
 * join-channel animation and a sliding level-up tip text. Child views are found only after the
 * layout is inflated, in onViewCreated, and the presenter then drives playback through the view
 * interface. When a join-channel animation ends with a true result, the component clears the
 * presenter's playing flag and asks it for the next one, so entries play one after another.
 * stopAllSVGA halts all three effects together.
 */
package com.teldafen.mobile.oppo.privilege

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.privilege.info.JoinChannelSVGAInfo
import com.teldafen.mobile.oppo.privilege.info.LevelChangeSVGAInfo
import com.yy.android.sniper.annotation.mvp.DelegateBind
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.ui.utils.DimensUtils
import com.yy.mobile.util.log.MLog

@DelegateBind(presenter = UserPrivilegePresent::class)
class UserPrivilegeComponent : Component<UserPrivilegePresent, IUserPrivilegeMvpView>(), IUserPrivilegeMvpView {

    private var rootView: View? = null

    override fun getViewContext(): Context? = context

    /**
     * Assigned in initSVGAView, so calling playJoinChannel or stopAllSVGA before onViewCreated
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mUserJoinChannelView: UserJoinChannelView

    private var mLevelUpSVGAView: SVGAImageView? = null

    private var mJoinChannelView: ViewGroup? = null

    private var mLevelTipText: TextView? = null

    /**
     * Null until the first startAnim; kept so hiding or stopping can cancel the running tip
     * animation.
     */
    private var animatorSet: AnimatorSet? = null

    private val TAG = "UserPrivilegeComponent"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MLog.debug(TAG, "onCreateView")
        // The result is kept in rootView because initSVGAView searches it for child views after
        // inflation.
        rootView = inflater.inflate(R.layout.op_fragment_user_privilege_layout, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSVGAView()
    }

    private fun initSVGAView() {
        mLevelUpSVGAView = rootView?.findViewById(R.id.level_up_svga_view)
        mJoinChannelView = rootView?.findViewById(R.id.join_channel_svga_view)
        mLevelTipText = rootView?.findViewById(R.id.levelTipText)
        mLevelUpSVGAView?.apply {
            // loops = 1 plays the level-up animation once, and clearsAfterStop blanks the view
            // once it stops.
            loops = 1
            clearsAfterStop = true
        }
        // The double-bang throws if the component has no context or the layout lacks
        // join_channel_svga_view.
        mUserJoinChannelView = UserJoinChannelView(context!!, mJoinChannelView!!)

        // when a join-channel animation finishes, play the next one
        mUserJoinChannelView.endCallBack = {
            if (it) {
                // Only a true result advances the queue; a false one leaves the flag set and
                // requests nothing.
                presenter.setJoinChannelPlaying(false)
                presenter.playJoinChannelSVGA()
            }
        }
    }

    override fun playJoinChannel(event: JoinChannelSVGAInfo) {
        MLog.info(TAG, "playJoinChannelSVGA")

        // A null nickname is shown as an empty string.
        mUserJoinChannelView.setInfo(event.level, event.nickName ?: "")
        mUserJoinChannelView.startAnimation()
    }

    override fun playLevelUpSVGA(svgaVideoEntity: SVGAVideoEntity, dynamicEntity: SVGADynamicEntity?, callback: SVGACallback?) {
        MLog.info(TAG, "playLevelUpSVGA")
        startSVGA(mLevelUpSVGAView, svgaVideoEntity, dynamicEntity, callback)
    }

    override fun stopAllSVGA() {
        mLevelUpSVGAView?.stopAnimation()
        mUserJoinChannelView.endAnimation()
        // The tip text animation is stopped as well, so nothing keeps moving after a stop.
        animatorSet?.cancel()
        animatorSet?.removeAllListeners()
    }

    private fun startSVGA(iconSVGAView: SVGAImageView?, svgaVideoEntity: SVGAVideoEntity, dynamicEntity: SVGADynamicEntity?, callBack: SVGACallback?) {
        iconSVGAView?.let {
            // The callback is set before the drawable and start, so it receives this run's events;
            // a null view skips everything silently.
            it.callback = callBack
            // Without a dynamic entity the plain drawable constructor is used; otherwise its
            // dynamic content is drawn too.
            if (dynamicEntity == null) {
                it.setImageDrawable(SVGADrawable(svgaVideoEntity))
            } else {
                it.setImageDrawable(SVGADrawable(svgaVideoEntity, dynamicEntity))
            }
            it.startAnimation()
        }
    }

    override fun showLevelText(show: Boolean, info: LevelChangeSVGAInfo) {
        if (show) {
            // The logged-in user sees "你" (you) instead of their own nickname, matched by union
            // open ID.
            val name = if (info.userId == LoginUtil.getUnionOpenId()) "你" else info.nickName
            val level = info.level
            mLevelTipText?.text = "恭喜${name}升级到了 Lv $level"
            startAnim()
        } else {
            // Hiding sets alpha to zero instead of changing visibility; cancelling stops a delayed
            // pending animation from fading it back in.
            mLevelTipText?.alpha = 0f
            animatorSet?.cancel()
            animatorSet?.removeAllListeners()
        }
    }


    /**
     * Each call cancels the previous AnimatorSet before building a new one and replacing the
     * field, so stopAllSVGA and showLevelText(false) cancel the only one still running.
     */
    private fun startAnim() {
        mLevelTipText?.also {
            // For example, 50dp becomes 150px on a 3x screen, so after a 500 ms delay the text
            // rises 150px to its resting place in 300 ms while fading in, each alpha step taking
            // 75 ms.
            val startY = DimensUtils.dip2pixel(context, 50f)
            val moveAnim = ObjectAnimator.ofFloat(it, "translationY", startY.toFloat(), 0f)
            val alphaAnim = ObjectAnimator.ofFloat(it, "alpha", 0f, 0.1f, 0.3f, 0.5f, 1f)
            animatorSet?.cancel()
            animatorSet = AnimatorSet()
            animatorSet?.apply {
                playTogether(moveAnim, alphaAnim)
                setDuration(300)
                startDelay = 500
                start()
            }
        }
    }
}
