// Stand-in for the host's audience live room, the room a plug-in room sits in. It owns the component template
// (root) in a view of its activity, the slip channel with the neighbouring rooms (SpdtSlipChannel's, else the
// host's), the swipe listener that joins a neighbour, the swipe tip (SpdtSwipeTipResId) shown on entering, and
// the co-hosting switch of the extension slots.
// Open a room: room.root.maker.addFactory(factory); room.applySceneToRoot(Scene.ENTERTAINMENT, "oppo").
package com.yy.mobile.ui.ylink

import android.app.Activity
import android.support.v4.app.FragmentActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.duowan.mobile.basemedia.swipe.SwipeDirection
import com.duowan.mobile.basemedia.swipe.SwipeViewDelegate
import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom
import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer
import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam
import com.duowan.mobile.basemedia.watchlive.template.Scene
import com.duowan.mobile.basemedia.watchlive.template.container.config.OppoBaseConfig
import com.duowan.mobile.basemedia.watchlive.template.container.config.OppoOverBaseConfig
import com.yy.mobile.standin.SpdtRegistry
import com.yy.mobile.ui.activity.GlobalActivityManager
import com.yy.mobile.ui.basicchanneltemplate.Temp
import com.yy.mobile.ui.vacancy.ui.ExtensibleVacancyComponent
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.slipchannel.SlipChannelInfo
import com.yymobile.core.slipchannel.SlipChannel
import com.yymobile.core.slipchannel.SpdtSlipChannel

open class AudienceLiveViewingRoom(
    private val hostActivity: FragmentActivity,
    containerId: Int,
    current: SlipChannelInfo
) : IViewingRoom<IChannelBaseParam> {
    private val container: ViewGroup = hostActivity.findViewById(containerId)
    private val template = object : AbstractComponentContainer() {}
    private val mSlipChannel: SlipChannel =
        SpdtRegistry.of(SpdtSlipChannel::class.java)?.getInstance(current, null) ?: SlipChannel(current, null)
    private var swipeTip: View? = null
    private var swipeTipShown = false

    private val swipeListener = object : SwipeViewDelegate {
        override fun getDragView(direction: SwipeDirection?): View? = null

        override fun onFling(fromDirection: SwipeDirection?, toDirection: SwipeDirection?) {}

        override fun onScroll(fromPosition: SwipeDirection?, toPosition: SwipeDirection?, x: Int, y: Int, percent: Float, isVerticalScroll: Boolean) {}

        override fun onScrollFinish(fromDirection: SwipeDirection?, toDirection: SwipeDirection?) {
            when (toDirection) {
                SwipeDirection.TOP -> switchChannel(true)
                SwipeDirection.BOTTOM -> switchChannel(false)
                null -> {}
            }
        }
    }

    init {
        GlobalActivityManager.INSTANCE.watch(hostActivity)
        // The host shows one live room at a time: the one before is closed with its plug-in rooms and components.
        shown?.takeUnless { it.hostActivity.isDestroyed }?.template?.close(true)
        shown = this
        template.attach(hostActivity, container, this)
    }

    fun getmSlipChannel(): SlipChannel = mSlipChannel

    override fun getActivity(): Activity = hostActivity

    override fun getRoot(): AbstractComponentContainer = template

    override fun getSwipeListener(): SwipeViewDelegate = swipeListener

    override fun autoSwapToNextChannel() {
        switchChannel(true)
        applySceneToRoot(Scene.ENTERTAINMENT, "oppo")
    }

    /** Co-hosting (lian mai) with the anchor started or ended: the extension slots take that layout. */
    fun onLianMaiChanged(lianMai: Boolean) {
        val slots = template.findComponent(ExtensibleVacancyComponent::class.java) ?: return
        if (lianMai) slots.changeVacancyLayoutToLianMai() else slots.changeVacancyLayoutToNormal()
    }

    /** Opens the template "oppo" (OppoBaseConfig) or "oppo_over" (OppoOverBaseConfig). */
    override fun applySceneToRoot(scene: Scene, template: String) {
        Temp.setCurrentBussinessId(scene.businessId)
        this.template.open(TEMPLATES.getValue(template), null)
        if (!swipeTipShown) showSwipeTip()
    }

    private fun showSwipeTip() {
        swipeTipShown = true
        val resId = SpdtRegistry.of(SpdtSwipeTipResId::class.java)?.resId ?: return
        swipeTip = LayoutInflater.from(hostActivity).inflate(resId, container, false).also {
            container.addView(it)
            it.setOnClickListener { hideSwipeTip() }
        }
    }

    private fun hideSwipeTip() {
        swipeTip?.let { container.removeView(it) }
        swipeTip = null
    }

    private fun switchChannel(next: Boolean) {
        hideSwipeTip()
        mSlipChannel.moveToNextOrPrev(next).firstElement()
            .subscribe({ ICoreManagerBase.getChannelLinkCore().joinChannel(it.sid, it.ssid, it.uid) }, {})
    }

    companion object {
        private var shown: AudienceLiveViewingRoom? = null
        private val TEMPLATES = mapOf<String, Class<*>>(
            "oppo" to OppoBaseConfig::class.java,
            "oppo_over" to OppoOverBaseConfig::class.java
        )
    }
}
