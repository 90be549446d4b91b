// Stand-in for the host's program-info bar (anchor name, online count): inflated from the subclass's layout; it
// calls the channel hooks on joining (also at once when already in a channel), on leaving, on online-count
// updates and on anchor labels.
package com.yy.mobile.ui.programinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.teldafen.mobile.oppo.R
import com.yy.mobile.RxBus
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.plugin.main.events.IAnchorTagClient_onAnchorLiveLabelResponse_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelOnlineCount_EventArgs
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelInfo
import com.yymobile.core.channel.ChannelState
import io.reactivex.disposables.CompositeDisposable

abstract class ProgramInfoFragment : Component<MvpPresenter<MvpView>, MvpView>() {
    protected var mAnchorName: TextView? = null
    protected lateinit var tvOnlineCount: TextView
    protected var isFollowed = false
    private val disposables = CompositeDisposable()

    abstract fun getLayoutResId(): Int

    abstract fun getDefaultPortraitResId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutResId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAnchorName = view.findViewById(R.id.tv_anchor_name)
        tvOnlineCount = view.findViewById(R.id.tv_online_count)
        initOnlineAudienceNum()
        val channelLink = ICoreManagerBase.getChannelLinkCore()
        if (channelLink.channelState == ChannelState.In_Channel) joined(channelLink.currentChannelInfo)
        disposables.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs::class.java)
            .subscribe { joined(it.info) })
        disposables.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs::class.java)
            .subscribe {
                leaveCurrentChannelAbstract(it.info)
                onLeaveChannel(it.info)
            })
        disposables.add(RxBus.getDefault().register(IChannelLinkClient_updateCurrentChannelOnlineCount_EventArgs::class.java)
            .subscribe { updateCurrentChannelOnlineCount(it) })
        disposables.add(RxBus.getDefault().register(IAnchorTagClient_onAnchorLiveLabelResponse_EventArgs::class.java)
            .subscribe { onAnchorLiveLabelResponse(it) })
    }

    private fun joined(info: ChannelInfo?) {
        onJoinChannelSuccessAbstract(info)
        updateChannelId(info)
    }

    open fun initOnlineAudienceNum() {}

    open fun onJoinChannelSuccessAbstract(activeCurrentChannel: ChannelInfo?) {}

    open fun leaveCurrentChannelAbstract(info: ChannelInfo?) {}

    open fun onLeaveChannel(info: ChannelInfo?) {}

    open fun updateChannelId(info: ChannelInfo?) {}

    open fun onAnchorLiveLabelResponse(busEventArgs: IAnchorTagClient_onAnchorLiveLabelResponse_EventArgs?) {}

    open fun updateCurrentChannelOnlineCount(busEventArgs: IChannelLinkClient_updateCurrentChannelOnlineCount_EventArgs?) {}

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
