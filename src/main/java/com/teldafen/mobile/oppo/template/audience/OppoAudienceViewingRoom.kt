/*
 * Hosts the audience side of a live viewing room and connects channel lifecycle events to
 * heartbeat, video-info, reporting and profile-guide helpers. Bus events are bound and the
 * component factory is added when the room is constructed. Helpers start in onCreate and are
 * released in onDestroy in roughly the reverse order. A channel join, whether already in place at
 * onCreate or signalled later on the bus, reports the anchor uid, queries video info, may start a
 * heartbeat and refreshes the swipe thumbnails; leaving the channel stops the heartbeat, video
 * info and guide. Once all UI components are done, the touch component's swipe callbacks are
 * forwarded to the parent room.
 */
package com.teldafen.mobile.oppo.template.audience

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.duowan.mobile.basemedia.swipe.SwipeDirection
import com.duowan.mobile.basemedia.swipe.SwipeViewDelegate
import com.duowan.mobile.basemedia.watchlive.activity.DLViewingRoom
import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom
import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam
import com.duowan.mobile.entlive.ComponentsFactoryIpml_oppo
import com.duowan.mobile.entlive.events.ITouchComponentClient_onSwipeVertical_EventArgs
import com.teldafen.mobile.oppo.component.OPTouchComponent
import com.teldafen.mobile.oppo.component.videoloading.OPVideoLoadingController
import com.teldafen.mobile.oppo.component.videoview.OPMicCardController
import com.teldafen.mobile.oppo.core.live.OppoChannelHeartBeat
import com.teldafen.mobile.oppo.core.live.OppoVideoInfoMgr
import com.teldafen.mobile.oppo.core.modifyguide.OPModifyInfoGuideRegister
import com.teldafen.mobile.oppo.datareport.OppoDataReport
import com.teldafen.mobile.oppo.liveover.OPLiveOverComponent
import com.teldafen.mobile.oppo.liveover.OPLiveOverReceiver
import com.teldafen.mobile.oppo.login.OppoAudienceMultiLoginChecker
import com.teldafen.mobile.oppo.profile.OppoProfileSyner
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment
import com.yy.mobile.ui.ylink.AudienceLiveViewingRoom
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelInfo
import com.yymobile.core.channel.ChannelState
import com.yymobile.core.statistic.OppoHiidoReport
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class OppoAudienceViewingRoom(private val parentInRoom: IViewingRoom<IChannelBaseParam>) : DLViewingRoom(parentInRoom), EventCompat {

    companion object {
        private const val TAG = "OppoAudienceViewingRoom"
    }

    /**
     * Started in onCreate and stopped in onDestroy.
     */
    private val multiLoginChecker = OppoAudienceMultiLoginChecker()
    /**
     * Holds the video-info query subscriptions made by startChannelHeartBeat so that onDestroy can
     * dispose of them together.
     */
    private val disposableList = CompositeDisposable()
    /**
     * Registered with this room in onCreate and unregistered in onDestroy.
     */
    private val liveOverReceiver = OPLiveOverReceiver()
    /**
     * Created in onCreate because it needs the activity. Its uses in onJoinChannelSuccess,
     * onLeaveCurrentChannel and onDestroy all require onCreate to have run first, or the lateinit
     * access throws.
     */
    private lateinit var modifyInfoRegister: OPModifyInfoGuideRegister

    private  val roomStatus = AtomicBoolean(false)

    /**
     * Runs at construction, so bus handlers can fire before onCreate. The component factory is
     * also added here, so it is in place from construction on.
     */
    init {
        onEventBind()
        root.maker.addFactory(ComponentsFactoryIpml_oppo())
    }

    private var mOppoAudienceViewingRoomSniperEventBinder: EventBinder<OppoAudienceViewingRoom>? = null
    /**
     * Creates the binder on the first call only and binds this room to it, so repeated calls reuse
     * the same binder.
     */
    fun onEventBind() {
        if (mOppoAudienceViewingRoomSniperEventBinder == null) {
            mOppoAudienceViewingRoomSniperEventBinder = `OppoAudienceViewingRoom$$EventBinder`()
        }
        mOppoAudienceViewingRoomSniperEventBinder!!.bindEvent(this)
    }

    /**
     * Does nothing when no binder is held; onDestroy calls it just before the superclass teardown.
     */
    fun onEventUnBind() {
        if (mOppoAudienceViewingRoomSniperEventBinder != null) {
            mOppoAudienceViewingRoomSniperEventBinder!!.unBindEvent()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MLog.info(TAG, "onCreate")
        roomStatus.set(true)
        OppoProfileSyner.init()
        multiLoginChecker.start()
        OPLiveOverComponent.setLiveRoom(parent)
        liveOverReceiver.register(this)
        modifyInfoRegister = OPModifyInfoGuideRegister(activity)
        modifyInfoRegister.register()
        // A join may already have happened before this room was listening for events, so the
        // current channel state is checked and the join handler is run directly. Later joins
        // arrive through the bus handler instead.
        val channelInfo = ICoreManagerBase.getChannelLinkCore().currentChannelInfo
        if (ICoreManagerBase.getChannelLinkCore().channelState == ChannelState.In_Channel && channelInfo != null) {
            onJoinChannelSuccess(channelInfo)
        }
    }

    /**
     * Synchronous bus handler that unwraps the channel info and delegates to the private overload
     * below.
     */
    @BusEvent(sync = true)
    fun onJoinChannelSuccess(busEventArgs: IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
        val info = busEventArgs.info
        onJoinChannelSuccess(info)
    }

    @SuppressLint("CheckResult")
    private fun onJoinChannelSuccess(info: ChannelInfo) {
        MLog.info(TAG, "onJoinChannelSuccess: channelInfo = $info")
        // Reports the anchor uid after a 300 ms delay; any error goes to the RxUtils error
        // consumer under TAG.
        ICoreManagerBase.getChannelLinkCore().currentAnchorUid.delay(300, TimeUnit.MILLISECONDS).subscribe({
            OppoDataReport.reportOnJoinChannel(it)
        }, RxUtils.errorConsumer(TAG))
        // Passes the top and sub sids to the video info manager, then starts the heartbeat query
        // for the same pair.
        OppoVideoInfoMgr.onJoinChannelSuccess(info.topSid, info.subSid)
        startChannelHeartBeat(info)
        // This lookup may return null if the UI components are not yet built.
        // updateTouchComponentPic then still installs the slip-channel callback but sets no
        // drawables.
        val touchComponent = root.findComponent<OPTouchComponent>(OPTouchComponent::class.java)
        updateTouchComponentPic(touchComponent)
        // Starts the modify-info guide; onLeaveCurrentChannel stops it again.
        modifyInfoRegister.start()
    }

    @BusEvent(sync = true)
    fun onLeaveCurrentChannel(event: IChannelLinkClient_leaveCurrentChannel_EventArgs?) {
        MLog.info(TAG, "onLeaveCurrentChannel")
        OppoChannelHeartBeat.stopHeartBeat()
        OppoVideoInfoMgr.onLeaveChannel()
        modifyInfoRegister.stop()
    }

    @BusEvent(sync = true)
    fun onSwipeVertical(event: ITouchComponentClient_onSwipeVertical_EventArgs) {
        MLog.info(TAG, "onSwipeVertical")
        // Reports the join through the Hiido report, then the slide and the leave through
        // OppoDataReport, in that order.
        OppoHiidoReport.reportJoinChannel(2)
        OppoDataReport.reportOnSlideChannel()
        OppoDataReport.reportOnLeaveChannel()
    }

    /**
     * The touch component can be looked up only after all UI components are done, which is why the
     * swipe listener is installed here.
     */
    override fun onAllUIComponentDone() {
        super.onAllUIComponentDone()
        initSwipeListener()
    }

    private fun initSwipeListener() {
        val touchComponent = root.findComponent<OPTouchComponent>(OPTouchComponent::class.java)
        // Each callback passes its arguments unchanged to the parent room's swipeListener, so the
        // parent handles drags, scrolls and flings. If the touch component is absent, no listener
        // is set.
        touchComponent?.swipeListener = object : SwipeViewDelegate {
            override fun getDragView(direction: SwipeDirection): View? {
                return parent.swipeListener.getDragView(direction)
            }

            override fun onFling(fromDirection: SwipeDirection?, toDirection: SwipeDirection?) {
                parent.swipeListener.onFling(fromDirection, toDirection)
            }

            override fun onScroll(fromPosition: SwipeDirection, toPosition: SwipeDirection, x: Int, y: Int, percent: Float, isVerticalScroll: Boolean) {
                parent.swipeListener.onScroll(fromPosition, toPosition, x, y, percent, isVerticalScroll)
            }

            override fun onScrollFinish(fromDirection: SwipeDirection?, toDirection: SwipeDirection?) {
                parent.swipeListener.onScrollFinish(fromDirection, toDirection)
            }

        }
        // Sets the thumbnails again now that the component exists, which covers a join that ran
        // before the component could be found.
        updateTouchComponentPic(touchComponent)
    }

    private fun updateTouchComponentPic(touchComponent: OPTouchComponent?) {
        // Only an AudienceLiveViewingRoom parent supplies slip-channel data; for any other parent,
        // no thumbnails are set.
        if (parent is AudienceLiveViewingRoom) {
            val slipChannel = (parent as AudienceLiveViewingRoom).getmSlipChannel()
            // Refreshes the drawables whenever the slip channel reports a data change, using the
            // component captured at the time of the call.
            slipChannel.setDataSetNotifyCallback {
                touchComponent?.setSwipeDrawables(slipChannel.infoShareStack.prev?.thumb
                        ?: ""
                        , slipChannel.infoShareStack.next?.thumb
                        ?: "")
            }
            // Also sets the drawables immediately. A missing previous or next entry, or a missing
            // thumb, is passed as an empty string.
            touchComponent?.setSwipeDrawables(slipChannel.infoShareStack.prev?.thumb
                    ?: ""
                    , slipChannel.infoShareStack.next?.thumb
                    ?: "")
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so new loading and mic-card controllers are created and set each
        // time. This is skipped when the fragment or its rootView is null.
        val audienceVideoViewFragment = root?.findComponent(AudienceVideoViewFragment::class.java)
        audienceVideoViewFragment?.let {
            it.rootView?.let { view ->
                it.setLoadingController(OPVideoLoadingController(view, it.loadingSnapshot))
                it.setMicCardController(OPMicCardController(view))
            }
        }
    }

    override fun onDestroy() {
        MLog.info(TAG, "onDestroy")
        // Helpers are released first; events are unbound afterwards, and the superclass teardown
        // runs last.
        modifyInfoRegister.unregister()
        liveOverReceiver.unregister()
        multiLoginChecker.stop()
        OppoProfileSyner.unInit()
        // Disposes any pending video-info queries, so none of them can start a heartbeat after
        // destruction.
        disposableList.clear()
        onEventUnBind()
        super.onDestroy()
    }

    /**
     * A heartbeat starts only when the queried video info is non-null and bSubCampus is set, using
     * the channel's sids and the info's actid; it is stopped in onLeaveCurrentChannel.
     */
    private fun startChannelHeartBeat(info: ChannelInfo) {
        // The subscription is kept in disposableList so that onDestroy can dispose of it. A query
        // error is only logged and starts no heartbeat.
        disposableList.add(OppoVideoInfoMgr.queryVideoInfo(info.topSid, info.subSid).subscribe(
                {
                    if(it != null && it.bSubCampus){
                        OppoChannelHeartBeat.startHeartBeat(info.topSid, info.subSid, it.actid)
                    }
                }, { MLog.error(TAG, "queryVideoInfo error: $it") }
        ))
    }

}
