/*
 * Shows the end-of-live panel with the anchor's portrait, name and sex icon, plus the stream's
 * duration and popularity. These fields are filled by observing two LiveData streams from
 * OPLiveOverViewModel. The close button leaves the channel and finishes the activity. The
 * next-room button leaves the channel and asks the room stored through setLiveRoom to swap to the
 * next channel. Because that room lives in a lateinit companion field, setLiveRoom must run before
 * any next-room tap, or reading it throws.
 */
package com.teldafen.mobile.oppo.liveover

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom
import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.utils.OPFontUtil
import com.yy.mobile.image.CircleCompatImageView
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.user.Gender
import java.lang.ref.WeakReference

/**
 * OPPO直播结束板块
 */
class OPLiveOverComponent: Component<MvpPresenter<MvpView>, MvpView>() {
    companion object {
        /**
         * A weak reference keeps this static field from holding the room alive; if the room is
         * collected, the next-room tap only leaves the channel.
         */
        private lateinit var room: WeakReference<IViewingRoom<IChannelBaseParam>>

        fun setLiveRoom(liveRoom: IViewingRoom<IChannelBaseParam>) {
            room = WeakReference(liveRoom)
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds, each zero-padded to at least two digits; for
     * example 3725 gives 01:02:05, and hours are never wrapped at 24.
     */
    private fun getTimeFromSeconds(seconds: Int): String {
        val hour = seconds / 3600
        val min = seconds % 3600 / 60
        val sec = seconds % 3600 % 60
        fun format(unit: Int) = String.format("%02d", unit)
        return "${format(hour)}:${format(min)}:${format(sec)}"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.op_fragment_live_over_component, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The duration and popularity values get OPFontUtil.setFont with true, and their caption
        // labels get it with false.
        OPFontUtil.setFont(requireView().findViewById<TextView>(R.id.tv_live_duration), true)
        OPFontUtil.setFont(requireView().findViewById<TextView>(R.id.tv_live_popularity), true)
        OPFontUtil.setFont(requireView().findViewById<TextView>(R.id.tv_live_duration_text), false)
        OPFontUtil.setFont(requireView().findViewById<TextView>(R.id.tv_live_popularity_text), false)

        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            ICoreManagerBase.getChannelLinkCore()?.leaveChannel()
            activity?.finish()
        }

        requireView().findViewById<TextView>(R.id.tv_next_room).apply {
            OPFontUtil.setFont(this, true)
            setOnClickListener {
                ICoreManagerBase.getChannelLinkCore()?.leaveChannel()
                room.get()?.autoSwapToNextChannel()
            }
        }

        activity?.apply {
            // Both observers are bound to this component's lifecycle, and the view model is looked
            // up through the hosting activity, the same way OPLiveOverReceiver gets it.
            OPLiveOverViewModel.get(this).anchorInfoData.observe(this@OPLiveOverComponent, Observer {
                it?.apply {
                    Glide.with(requireView().findViewById<CircleCompatImageView>(R.id.civ_anchor_portrait))
                        .load(it.logo)
                        .error(R.drawable.ic_default_portrait)
                        .placeholder(R.drawable.ic_default_portrait)
                        .into(requireView().findViewById<CircleCompatImageView>(R.id.civ_anchor_portrait))

                    // The display name prefers the cached user's reserve1, then the anchor's nick,
                    // then the fixed fallback text.
                    val info = ICoreManagerBase.getUserCore().getCacheUserInfoByUid(it.uid)
                    requireView().findViewById<TextView>(R.id.tv_anchor_name).text =
                        info?.reserve1.let { reserve ->
                            if (reserve.isNullOrEmpty()) {
                                if (it.nick.isNullOrEmpty()) "OPPO用户" else it.nick
                            } else reserve
                        }

                    // The cached user's gender decides when user info exists; otherwise sex 0
                    // means female and any other value means male.
                    requireView().findViewById<ImageView>(R.id.iv_anchor_sex).setImageResource(
                        info?.let { userInfo ->
                            if (userInfo.gender == Gender.Female) R.drawable.ic_sex_female else R.drawable.ic_sex_male
                        } ?: if (it.sex == 0) R.drawable.ic_sex_female else R.drawable.ic_sex_male
                    )
                }
            })

            OPLiveOverViewModel.get(this).liveOverData.observe(this@OPLiveOverComponent, Observer {
                it?.apply {
                    requireView().findViewById<TextView>(R.id.tv_live_duration).text =
                        getTimeFromSeconds(it.duration.toInt())
                    requireView().findViewById<TextView>(R.id.tv_live_popularity).text =
                        if (it.popularity >= 100000)
                            // Subtracting the remainder drops the last two digits before dividing,
                            // so 123456 becomes 123400 and shows as 12.34万 rather than rounding up
                            // to 12.35万; values below 100000 show as plain integers.
                            String.format("%.2f万", (it.popularity - (it.popularity % 100)) / 10000f)
                        else it.popularity.toString()
                }
            })
        }
    }
}
