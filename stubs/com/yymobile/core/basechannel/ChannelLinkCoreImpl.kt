// Stand-in for the host's channel link core: joining posts onJoinChannelSuccess and
// updateCurrentChannelInfo on RxBus, leaving posts leaveCurrentChannel; appended chat messages are
// kept in `messages` and posted as onAppendChannelMsg; ban / role requests go to Server.requests.
package com.yymobile.core.basechannel

import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onAppendChannelMsg_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs
import com.yy.mobile.standin.Server
import com.yymobile.core.channel.ChannelAdminListInfo
import com.yymobile.core.channel.ChannelInfo
import com.yymobile.core.channel.ChannelMessage
import com.yymobile.core.channel.ChannelState
import io.reactivex.Observable

class ChannelLinkCoreImpl : IChannelLinkCore {
    private var state = ChannelState.No_Channel
    private var channelInfo = ChannelInfo()
    private var topMicId = 0L
    private val forbiddenUids = mutableListOf<Long>()
    private val adminListInfo = ChannelAdminListInfo()

    /** The public chat messages appended in this channel, oldest first. */
    @JvmField
    val messages: MutableList<ChannelMessage> = mutableListOf()

    override fun joinChannel(topSid: Long, subSid: Long, topMicUid: Long) {
        leaveChannel()
        channelInfo = ChannelInfo().apply {
            this.topSid = topSid
            this.subSid = subSid
            topASid = topSid
            sitOwner = topMicUid
        }
        topMicId = topMicUid
        state = ChannelState.In_Channel
        RxBus.getDefault().post(IChannelLinkClient_onJoinChannelSuccess_EventArgs(channelInfo))
        RxBus.getDefault().post(IChannelLinkClient_updateCurrentChannelInfo_EventArgs(channelInfo))
    }

    override fun leaveChannel() {
        if (state != ChannelState.In_Channel) return
        val left = channelInfo
        state = ChannelState.No_Channel
        channelInfo = ChannelInfo()
        topMicId = 0L
        messages.clear()
        forbiddenUids.clear()
        adminListInfo.channelAdminList.clear()
        RxBus.getDefault().post(IChannelLinkClient_leaveCurrentChannel_EventArgs(left))
    }

    override fun getChannelState(): ChannelState = state

    override fun getCurrentChannelInfo(): ChannelInfo = channelInfo

    override fun getCurrentTopMicId(): Long = topMicId

    override fun getChannelOwUid(): Long = channelInfo.sitOwner

    override fun getCurrentAnchorUid(): Observable<Long> = Observable.just(topMicId)

    override fun getExtendInfo(): Any? = null

    override fun getReToken(): String? = null

    override fun isGameTeplate(): Boolean = false

    override fun appendChannelMsg(msg: ChannelMessage) {
        messages.add(msg)
        RxBus.getDefault().post(IChannelLinkClient_onAppendChannelMsg_EventArgs(msg))
    }

    override fun getForbiddenTextUserIdList(): MutableList<Long> = forbiddenUids

    override fun forbidUserComment(topSid: Long, subSid: Long, forbid: Boolean, uid: Long, extra: Any?) {
        Server.requests.add(Server.Call("forbidUserComment", topSid, subSid, forbid, uid))
    }

    override fun getCurrentChannelAdminListInfo(): ChannelAdminListInfo = adminListInfo

    override fun setUserChannelRoler(topSid: Long, subSid: Long, uid: Long, roler: Int, oldRoler: Int) {
        Server.requests.add(Server.Call("setUserChannelRoler", topSid, subSid, uid, roler, oldRoler))
    }
}
