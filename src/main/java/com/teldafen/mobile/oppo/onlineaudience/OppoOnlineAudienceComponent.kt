/*
 * Shows the current channel's online audience as a horizontal list, filling one adapter from two
 * sources: a pushed audience-list stream and a one-shot request. onViewCreated binds the bus
 * events, sets up the list, subscribes to the stream and then sends the first request. Joining a
 * channel or sending a paid gift successfully sends the request again, and leaving the channel
 * clears the list. The shared hasReceivedBroadcast flag makes pushed data win over request answers
 * until a channel leave resets it. onDestroyView disposes both subscriptions and unbinds the
 * events.
 */
package com.teldafen.mobile.oppo.onlineaudience

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout
import com.duowan.mobile.entlive.events.IGiftClient_onSendPaidGift_EventArgs
import com.duowan.mobile.entlive.events.IMicAudienceClient_addAudienceListView_EventArgs
import com.teldafen.mobile.oppo.R
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.android.arouter.facade.annotation.Autowired
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs
import com.yy.mobile.ui.audience.OnlineAudienceComponent
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelState
import io.reactivex.disposables.Disposable

open class OppoOnlineAudienceComponent : OnlineAudienceComponent() {

    companion object {
        const val TAG = "OppoOnlineAudienceComponent"

        @JvmStatic
        fun newInstance(): OppoOnlineAudienceComponent =
            OppoOnlineAudienceComponent().apply {
                // Callers get a fragment whose arguments Bundle is already set, though it is
                // empty.
                arguments = Bundle()
            }
    }

    /**
     * Read in onViewCreated to show the audience_mic view when true or hide it with GONE when
     * false.
     */
    @Autowired(name = "showAudienceMic", desc = "true 展示麦序列表icon")
    var showAudienceMic = true

    private var isChatInputSwitch: Boolean = false
    /**
     * Set on the first pushed list and reset on channel leave; while it is true, request answers
     * are dropped, so a request that returns after a push cannot overwrite it.
     */
    private var hasReceivedBroadcast: Boolean = false
    private val module = OppoOnlineAudienceModule()
    /**
     * createAdapter runs during property initialization, before a subclass's own fields are set,
     * so an override must not depend on them.
     */
    protected val mAdapter: OppoOnlineAudienceListAdapter = createAdapter()
    private var requestDisposable: Disposable? = null
    private var notifyDisposable: Disposable? = null
    private var oppoOnlineAudienceComponentSniperEventBinder: EventBinder<OppoOnlineAudienceComponent>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binder is created once and kept, so a recreated view binds the same instance again
        // after onDestroyView unbound it.
        if (oppoOnlineAudienceComponentSniperEventBinder == null) {
            oppoOnlineAudienceComponentSniperEventBinder = `OppoOnlineAudienceComponent$$EventBinder`()
        }
        oppoOnlineAudienceComponentSniperEventBinder?.bindEvent(this)
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View?>(R.id.audience_mic)?.apply {
            if (showAudienceMic) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        val rvAudienceList = this.view!!.findViewById<RecyclerView>(R.id.rv_audience_list)
        rvAudienceList.layoutManager =
            LinearLayoutManager(rvAudienceList.context, LinearLayoutManager.HORIZONTAL, false)
        mAdapter.setFragmentManager(fragmentManager)
        rvAudienceList.adapter = mAdapter

        // Errors are only logged, and in RxJava an error ends the stream, so no later pushes reach
        // the adapter after one.
        notifyDisposable = module
            .registerAudienceListNotify()
            .subscribe({ list ->
                MLog.info(TAG, "registerAudienceListNotify: list = $list")
                hasReceivedBroadcast = true
                mAdapter.setAudienceList(list)
            }, { error ->
                MLog.error(TAG, "registerAudienceListNotify: error = ${error.message}")
            })

        requestOnlineAudienceList()
    }

    open fun getExitOnClickListener(): View.OnClickListener {
        return View.OnClickListener { }
    }

    private fun requestOnlineAudienceList() {
        // Dropping the earlier request means only the latest answer can reach the adapter; if a
        // join and a gift refresh overlap, only the gift request's list is applied.
        requestDisposable?.dispose()
        requestDisposable = module
            .requestAudienceList()
            .subscribe({ list ->
                MLog.info(TAG, "requestAudienceList: list = $list")
                // 已收到广播时以广播数据为准
                if (!hasReceivedBroadcast) {
                    mAdapter.setAudienceList(list)
                }
            }, { error ->
                MLog.error(TAG, "requestAudienceList: error = ${error.message}")
            })
    }

    protected override fun getRootViewLayoutResId(): Int {
        return R.layout.op_fragment_live_online_audience
    }

    protected open fun createAdapter(): OppoOnlineAudienceListAdapter {
        return OppoOnlineAudienceListAdapter()
    }

    protected open fun showProgramInfoComponent() {
        // Acts only when a channel core exists, the state is In_Channel, topSid is above zero and
        // the root view exists; otherwise the parent's layout is left unchanged.
        if (ICoreManagerBase.getChannelLinkCore() != null &&
            ICoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel &&
            ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo() != null &&
            ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid > 0 &&
            mRootView != null
        ) {
            // The parent's existing layout params are replaced, not edited, so any earlier rules
            // or margins on it are lost.
            val nickLayout = mRootView!!.parent as View
            val nickLp =
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
            nickLp.setMargins(0, 0, 0, 0)
            // Places the parent to the right of the program component, filling the rest of the
            // width.
            nickLp.addRule(RelativeLayout.RIGHT_OF, R.id.basic_live_program_component)
            nickLayout.layoutParams = nickLp
        }
    }

    open fun addAudienceListView(busEventArgs: IMicAudienceClient_addAudienceListView_EventArgs?) {
        // 此组件不处理该事件
    }

    override fun onChatInputSwitch(busEventArgs: IChatEmotionClient_onChatInputSwitch_EventArgs) {
        super.onChatInputSwitch(busEventArgs)
        isChatInputSwitch = busEventArgs.chatInputSwitch
    }

    @BusEvent
    fun onJoinChannelSuccess(busEventArgs: IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
        MLog.info(TAG, "Join channel success, request online audience list.")
        requestOnlineAudienceList()
    }

    @BusEvent
    fun onLeaveCurrentChannel(@Suppress("UNUSED_PARAMETER") event: IChannelLinkClient_leaveCurrentChannel_EventArgs?) {
        // Resetting the flag before clearing lets the next request's answer show again after a new
        // join.
        mAdapter.disposeProfileSyner()
        hasReceivedBroadcast = false
        mAdapter.clearAudienceList()
    }

    @BusEvent
    fun onSendPaidGift(eventArgs: IGiftClient_onSendPaidGift_EventArgs) {
        // Only result code 0 triggers a refresh; any other code leaves the list as it is.
        if (eventArgs.mResultCode == 0) {
            MLog.info(TAG, "Send paid gift success, refresh online audience list.")
            requestOnlineAudienceList()
        }
    }

    override fun onDestroyView() {
        MLog.info(TAG, "onDestroyView")
        // Both subscriptions are disposed before the adapter is torn down, so neither can call
        // into it afterwards.
        notifyDisposable?.dispose()
        requestDisposable?.dispose()
        mAdapter.onDestroy()
        super.onDestroyView()
        // Events are unbound after super.onDestroyView, so bus handlers can still run up to that
        // point and must tolerate a torn-down view.
        oppoOnlineAudienceComponentSniperEventBinder?.unBindEvent()
    }

    override fun onDestroy() {
        // Drops the exit listener, cancels the pending hide-tips runnable, hides the popup and
        // releases it before the base class is destroyed.
        if (mExitViewPortrait != null) {
            mExitViewPortrait!!.setOnClickListener(null)
        }
        handler.removeCallbacks(hideTipsPopWindowRunnable)
        hideTipsPopWindow()
        tipsPopupWindow = null
        super.onDestroy()
    }
}
