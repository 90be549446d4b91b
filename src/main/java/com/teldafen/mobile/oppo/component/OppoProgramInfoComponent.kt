/*
 * Anchor info bar with its own layout, fonts and popularity text fed by OppoPopularityModel. The
 * popularity query starts when the view is created and on each channel join, and is cancelled when
 * the channel is left. initOnlineAudienceNum observes the model's popularity broadcast and formats
 * it, except in replay instances made by newInstance. Several base hooks are overridden as no-ops.
 */
package com.teldafen.mobile.oppo.component

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.View
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.core.popularity.OppoPopularityModel
import com.teldafen.mobile.oppo.utils.OPFontUtil
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.main.events.IAnchorTagClient_onAnchorLiveLabelResponse_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelOnlineCount_EventArgs
import com.yy.mobile.ui.programinfo.ProgramInfoFragment
import com.yymobile.core.channel.ChannelInfo

/**
 *
 * @Description OPPO 主播信息条
 */
open class OppoProgramInfoComponent : ProgramInfoFragment() {
    override fun getLayoutResId() = R.layout.op_fragment_program_info
    override fun getDefaultPortraitResId() = R.drawable.ic_default_portrait

    /**
     * Set only through newInstance, in the arguments so that it outlives a recreation; replay views
     * must not show live popularity updates.
     */
    private val isReplay get() = arguments?.getBoolean("extra_is_replay") == true

    /**
     * Fonts are applied after the base class sets up the views, and then the popularity query
     * begins.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        OPFontUtil.setFont(mAnchorName, true)
        OPFontUtil.setFont(tvOnlineCount, false)
        OppoPopularityModel.get(this).startQuery()
    }

    /**
     * The text reads "...人气" until the first non-null value arrives; the observer follows this
     * fragment's lifecycle.
     */
    override fun initOnlineAudienceNum() {
        tvOnlineCount.text = "...人气"
        OppoPopularityModel.get(this).popularityBroadcast.observe(this, Observer { popularity ->
            if (popularity != null) {
                // In replay the placeholder text is kept.
                if (!isReplay) {
                    // Values of 100000 and above are cut down to whole thousands and shown in
                    // units of ten thousand. For example, 123456 becomes 123000, then 12.3, giving
                    // "12.3w 人气"; 99999 stays "99999 人气".
                    tvOnlineCount.text = if (popularity >= 100000) String.format(
                        "%.1fw 人气", (popularity - popularity % 1000) / 10000.0f
                    ) else "$popularity 人气"
                }
            }
        })
        // The model is started after the observer is registered.
        OppoPopularityModel.get(this).start()
    }

    /**
     * The query restarts for each joined channel.
     */
    override fun onJoinChannelSuccessAbstract(activeCurrentChannel: ChannelInfo?) {
        super.onJoinChannelSuccessAbstract(activeCurrentChannel)
        OppoPopularityModel.get(this).startQuery()
    }

    override fun leaveCurrentChannelAbstract(info: ChannelInfo?) {
        super.leaveCurrentChannelAbstract(info)
        // The query stops so that no popularity is fetched for a channel that was left.
        OppoPopularityModel.get(this).cancelQuery()
    }

    override fun onLeaveChannel(info: ChannelInfo?) {
        super.onLeaveChannel(info)
        // After leaving, isFollowed takes the current login state.
        isFollowed = LoginUtil.isLogined()
    }

    /**
     * No-ops that stop the base class from acting on these events.
     */
    override fun updateChannelId(info: ChannelInfo?) = Unit

    override fun onAnchorLiveLabelResponse(busEventArgs: IAnchorTagClient_onAnchorLiveLabelResponse_EventArgs?) = Unit

    override fun updateCurrentChannelOnlineCount(busEventArgs: IChannelLinkClient_updateCurrentChannelOnlineCount_EventArgs?) = Unit

    companion object {
        private const val TAG = "OppoProgramInfoComponent"
        /**
         * Always marks the instance as a replay, so its popularity text is never updated. The uid
         * is stored under extra_uid.
         */
        fun newInstance(uid: Long): OppoProgramInfoComponent? {
            val bundle = Bundle()
            bundle.putLong("extra_uid", uid)
            bundle.putBoolean("extra_is_replay", true)
            return OppoProgramInfoComponent().apply {
                arguments = bundle
            }
        }
    }
}
