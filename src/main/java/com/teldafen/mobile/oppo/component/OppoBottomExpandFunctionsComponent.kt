/*
 * Builds and runs a bottom sheet that slides a grid of channel actions (private chat, report,
 * feedback, clear screen, online service) up over the screen and back down. onCreateView inflates
 * the panel, wires the tap-outside view and cancel button, prepares the slide animations and fills
 * basicFunctionList, which FunctionAdapter reads to draw a four-column grid. Bus events drive the
 * rest: one opens the panel, login events finish or clear a pending chat jump, and the channel,
 * plugin and delayed role events re-run the one-shot list setup. The visibility of emptyBgView
 * holds the open state, and the core is told through updateSlideFunctionComponentState. Event
 * handlers are bound in onViewCreated and unbound in onDestroyView.
 */
package com.teldafen.mobile.oppo.component

import android.content.res.Resources
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView

import com.duowan.mobile.entlive.events.IChannelLinkClient_onCurrentChannelOneChat_EventArgs
import com.duowan.mobile.entlive.events.IPluginCenterClient_onGetPlugs_EventArgs
import com.duowan.mobile.entlive.events.IPrivateChatClient_updateUnReadMessageCount_EventArgs
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.eventargs.OP_OnShowBottomExpandFunctionsComponent_EventArgs
import com.teldafen.mobile.oppo.utils.OPFontUtil
import com.teldafen.mobile.oppo.utils.OppoComponentUtil
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.basicfunction.ActionConfig
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginFail_EventArgs
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs
import com.yy.mobile.plugin.main.events.IBenchClient_showNewLoginDialog_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs
import com.yy.mobile.ui.basicchanneltemplate.Temp
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.ui.basicfunction.ActionInfo
import com.yy.mobile.ui.basicfunction.bench.ICompeteBenchBehavior
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore
import com.yy.mobile.ui.privatechat.uicore.IPrivateChatCore
import com.yy.mobile.ui.utils.dialog.MobileLiveFeedback
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi
import com.yy.mobile.ylink.bridge.coreapi.BasicFunctionApi
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.basechannel.IChannelLinkCore
import com.yymobile.core.livepush.ILivePushCore
import com.yymobile.core.statistic.IHiidoStatisticCore

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * @ Description: OPPO版本 底部弹出的扩展功能列表
 */
open class OppoBottomExpandFunctionsComponent : Component<MvpPresenter<MvpView>, MvpView>(), View.OnClickListener {

    companion object {
        const val TAG = "OppoBottomExpandFunctionsComponent"
    }

    /**
     * Action tags whose grid items show a red dot; onBindViewHolder checks membership by
     * actionTag, and updateUnReadMessageCount adds or removes the private-chat tag.
     */
    protected var showRedDotList: MutableList<String>
    /**
     * Ordered items shown in the grid; list order is cell order, filled four to a row by the
     * GridLayoutManager.
     */
    protected var basicFunctionList: MutableList<ActionInfo>
    private var mRootView: View? = null
    private var emptyBgView: View? = null
    private var mShowAnimation: TranslateAnimation? = null
    private var mHideAnimation: TranslateAnimation? = null

    private var channelLinkCore: IChannelLinkCore? = null
    private var basicFunctionCore: IBasicFunctionCore? = null
    private var mFunctionOptionGrid: RecyclerView? = null
    var mBasicFunctionAdapter: OppoBottomExpandFunctionsComponent.FunctionAdapter? = null

    private var mLoginHide: Boolean = false
    private var iCompeteBenchBehavior: ICompeteBenchBehavior? = null
    /**
     * Holds the delayed list-build timers from onChannelCurrentLoginRolers so onDestroy can
     * dispose any still pending.
     */
    private val mDisposableList = CompositeDisposable()

    init {
        showRedDotList = ArrayList()
        basicFunctionList = ArrayList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        basicFunctionCore = ICoreManagerBase.getCore(IBasicFunctionCore::class.java)
        channelLinkCore = ICoreManagerBase.getChannelLinkCore()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent; the host supplies the container, and show/hide animate that
        // container rather than this root.
        mRootView = inflater.inflate(R.layout.op_bottom_expand_function_component, null)
        // Resets the one-shot flag so each new view gets its own list, adapter and decoration from
        // initBasicFunctionListView.
        hasInitBasicFunctionListView.set(false)
        MLog.debug(TAG, "onCreateView：start")
        assignViews()
        initSwipeAnim()
        initBasicFunctionListView()
        MLog.debug(TAG, "onCreateView：end")
        return mRootView
    }

    /**
     * Builds the data list and attaches the adapter and layout manager to the current grid, at
     * most once per set of the flag; calls from onGetPlugs, onCurrentChannelOneChat,
     * leaveCurrentChannel and the delayed timer do nothing after it has run.
     */
    private fun initBasicFunctionListView() {
        // compareAndSet flips false to true atomically, so a second caller sees true and skips the
        // build.
        if (hasInitBasicFunctionListView.compareAndSet(false, true)) {
            buildBasicFunctionDataList()
            mBasicFunctionAdapter = FunctionAdapter()
            // Four columns, so positions 0 to 3 form the first row.
            val layoutManager = GridLayoutManager(context, 4)
            mFunctionOptionGrid?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect?, view: View?, parent: RecyclerView?, state: RecyclerView.State?) {
                    if (outRect == null || view == null || parent == null) { // 防止下面语句报空指针
                        return
                    }
                    val manager = parent.getLayoutManager() as GridLayoutManager
                    // Only items from the second row on get a top gap, which shows as a divider
                    // between rows; with density 3.0 the gap is (1 * 3.0).toInt() = 3 px.
                    if (manager.getPosition(view) >= 4) {
                        outRect.top = (1 * Resources.getSystem().getDisplayMetrics().density).toInt() // 这里设置分割线的高度
                    }
                }
            })
            mFunctionOptionGrid?.layoutManager = layoutManager
            mFunctionOptionGrid?.adapter = mBasicFunctionAdapter
        }
    }

    /**
     * Guards initBasicFunctionListView; set true by the first build and back to false by
     * onCreateView and onDestroyView.
     */
    val hasInitBasicFunctionListView = AtomicBoolean(false)

    /**
     * Both the tap-outside view and the cancel text close the panel; emptyBgView goes through
     * onClick, which compares the clicked view by identity.
     */
    private fun assignViews() {
        emptyBgView = mRootView!!.findViewById(R.id.disappear_empty_view)
        emptyBgView!!.setOnClickListener(this)
        mFunctionOptionGrid = mRootView!!.findViewById(R.id.vv_function_menus_list)
        val cancel = mRootView!!.findViewById<View>(R.id.tv_cancel)
        cancel?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onHideFunctionsComponent()
            }
        })
        OPFontUtil.setFont(mRootView!!.findViewById<TextView>(R.id.tv_cancel), false)
    }

    private fun initSwipeAnim() {
        // Moves from the panel's own position down by 100% of its own height, which slides it off
        // the bottom; the show animation below runs the reverse path, both over 300 ms.
        mHideAnimation = TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f)
        mHideAnimation!!.duration = 300
        mShowAnimation = TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f)
        mShowAnimation!!.duration = 300
    }

    @BusEvent
    fun showNewLoginDialog(busEventArgs: IBenchClient_showNewLoginDialog_EventArgs) {
        // Nothing to do if the user is already logged in; otherwise each available BaseFragmentApi
        // step below runs in turn.
        if (LoginUtil.isLogined()) {
            return
        }
        if (CoreApiManager.getInstance() != null) {
            if (CoreApiManager.getInstance().getApi(BaseFragmentApi::class.java) != null) {
                CoreApiManager.getInstance().getApi(BaseFragmentApi::class.java)!!.showLoginDialog(activity)
            }
        }
        // When a bench behavior is held, its popup is hidden and the reference dropped, so later
        // calls skip this block.
        if (iCompeteBenchBehavior != null) {
            mLoginHide = true
            iCompeteBenchBehavior?.hideBenchPopupComponent()
            iCompeteBenchBehavior = null
        }
    }

    /**
     * Runs synchronously on the bus so the panel opens within the posting call.
     */
    @BusEvent(sync = true)
    fun onShowBottomExpandFunctionsComponent(eventArgs: OP_OnShowBottomExpandFunctionsComponent_EventArgs) {
        onShowBottomExpandFunctionsComponent()
    }

    /**
     * Opens the panel only when the view is attached to a parent and emptyBgView is INVISIBLE, the
     * closed state; a second call while open, or while emptyBgView is GONE, returns without
     * effect.
     */
    private fun onShowBottomExpandFunctionsComponent() {
        if (mRootView === null || mRootView!!.parent == null) {
            return
        }
        if (emptyBgView == null) {
            return
        }
        if (emptyBgView!!.visibility != View.INVISIBLE) {
            return
        }
        // Tells the core the panel is open; onBackPressed later reads
        // isSlideFunctionComponentShowing to decide whether to consume Back.
        ICoreManagerBase.getCore(IBasicFunctionCore::class.java).updateSlideFunctionComponentState(true)
        MLog.debug(TAG, "onShowBottomExpandFunctionsComponent")
        val parent = mRootView!!.parent as ViewGroup
        // The listener sets VISIBLE again at the end, after the parent is already made visible
        // below so the slide-in is seen from its first frame.
        mShowAnimation!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                parent.visibility = View.VISIBLE
            }
        })
        parent.startAnimation(mShowAnimation)
        parent.visibility = View.VISIBLE
        // For a logged-in user, asks the live-push core for its list with the current uid and zero
        // for the other two arguments.
        if (LoginUtil.isLogined()) {
            ICoreManagerBase.getCore(ILivePushCore::class.java).onLivePushList(LoginUtil.getUid(), 0, 0)
        }
        // Marks the open state that onHideFunctionsComponent checks before closing.
        emptyBgView?.visibility = View.VISIBLE
    }

    /**
     * Closes the panel only when attached and emptyBgView is VISIBLE, so repeated taps or Back
     * after closing do nothing; the container is set GONE straight after the slide-out starts.
     */
    protected open fun onHideFunctionsComponent() {
        if (mRootView == null || mRootView!!.parent == null) { // 都不在生命周期内，无效调用
            return
        }
        if (emptyBgView == null) {
            return
        }
        if (emptyBgView!!.visibility != View.VISIBLE) {
            return
        }
        MLog.info(TAG, "onHideFunctionsComponent")
        (mRootView!!.parent as ViewGroup).startAnimation(mHideAnimation)
        (mRootView!!.parent as ViewGroup).visibility = View.GONE
        // INVISIBLE, not GONE, is the closed state onShowBottomExpandFunctionsComponent waits for.
        emptyBgView!!.visibility = View.INVISIBLE
        // Clears the open flag in the core that was set when the panel opened.
        ICoreManagerBase.getCore(IBasicFunctionCore::class.java).updateSlideFunctionComponentState(false)
    }

    /**
     * Only the tap-outside view is handled here; the cancel button has its own listener.
     */
    override fun onClick(v: View) {
        if (v === emptyBgView) {
            onHideFunctionsComponent()
        }
    }

    /**
     * Draws each ActionInfo of basicFunctionList as an icon with a title; a tap calls that item's
     * actionClickListener.
     */
    inner class FunctionAdapter : RecyclerView.Adapter<OppoBottomExpandFunctionsComponent.FunctionAdapter.FunctionViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
                OppoBottomExpandFunctionsComponent.FunctionAdapter.FunctionViewHolder {
            return FunctionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.op_item_bottom_expand_function_view, parent, false))
        }

        override fun getItemCount(): Int {
            return basicFunctionList.size
        }

        override fun onBindViewHolder(holder: OppoBottomExpandFunctionsComponent.FunctionAdapter.FunctionViewHolder, position: Int) {
            // Holders are recycled, so the title, click listener and red dot are cleared first;
            // without this a red dot from an earlier item would remain on a reused cell.
            holder.reset()
            OPFontUtil.setFont(holder.title, false)
            val actionInfo = basicFunctionList.get(position)
            holder.title?.text = actionInfo.actionName
            holder.icon?.setImageResource(actionInfo.actionIconResId)
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    actionInfo.actionClickListener?.onClick()
                }
            })
            // The dot is only turned on here; reset() has already hidden it for items whose tag is
            // not in showRedDotList.
            if (showRedDotList.contains(actionInfo.actionTag)) {
                holder.moreRed?.visibility = View.VISIBLE
            }
        }

        /**
         * Looks up the three child views once per holder; each is nullable when the layout lacks
         * that id.
         */
        inner class FunctionViewHolder(itemView: View?) :
                RecyclerView.ViewHolder(itemView) {
            var icon: ImageView? = itemView?.findViewById(R.id.bottom_expand_function_icon)
            var title: TextView? = itemView?.findViewById(R.id.bottom_expand_function_title)
            var moreRed: ImageView? = itemView?.findViewById(R.id.bottom_expand_function_red_dot)
            fun reset() {
                title?.text = ""
                itemView.setOnClickListener(null)
                moreRed?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * True only when the current template business id equals "entertainment".
     */
    private fun isSupportedTemplate(): Boolean {
        return "entertainment" == Temp.getCurrentBussinessId()
    }

    /**
     * Logged in: opens private chat with a partner uid taken from the last one-to-one message, or
     * with the top mic in the entertainment template. Logged out: shows the login dialog if the
     * activity is valid.
     */
    protected open fun privateChat() {
        if (isLogined()) {
            val iPrivateChatCore = ICoreManagerBase.getCore(IPrivateChatCore::class.java)
            val lastTouchMessage = iPrivateChatCore.lastChannelOneChat0neMessage
            // Stays 0 when there is no last message or when both ends of it are the current user.
            var lastCahttedToUid = 0L
            // The partner is whichever end is not the current user: with current uid 100, a
            // message from 100 to 200 gives 200, and a message from 300 to 100 gives 300.
            if (lastTouchMessage != null) {
                if (lastTouchMessage.formUid != LoginUtil.getUid()) {
                    lastCahttedToUid = lastTouchMessage.formUid
                } else if (lastTouchMessage.toUid != LoginUtil.getUid()) {
                    lastCahttedToUid = lastTouchMessage.toUid
                }
            }
            // In the entertainment template the current top mic id replaces any uid found above.
            if (isSupportedTemplate()) {
                MLog.info(TAG, "privateChat: current is In Entertainment")
                lastCahttedToUid = ICoreManagerBase.getChannelLinkCore().currentTopMicId
            }

            OppoComponentUtil.showPrivateChatComponent(fragmentManager, lastCahttedToUid)
            // Sends a statistic event with the current uid and two fixed codes.
            ICoreManagerBase.getCore(IHiidoStatisticCore::class.java).sendEventStatistic(LoginUtil.getUid(), "51032", "0010")
        } else {
            // No login dialog without a valid activity to host it.
            if (!checkActivityValid()) {
                return
            }

            if (CoreApiManager.getInstance() != null) {
                if (CoreApiManager.getInstance().getApi(BaseFragmentApi::class.java) != null) {
                    CoreApiManager.getInstance().getApi(BaseFragmentApi::class.java)!!.showLoginDialog(activity)
                }
            }
        }
    }

    /**
     * Clears and refills the list, so repeated builds do not duplicate items; subclasses may
     * override to change the set or order.
     */
    protected open fun buildBasicFunctionDataList() {
        basicFunctionList.clear()
        // 私聊
        var privateChat: ActionInfo = ActionInfo().apply {
            actionTag = ActionConfig.ActionTag.PRIVATECHAT.getTagName()
            actionIconResId = R.drawable.ic_bottom_expand_private_chat
            actionName = "私聊"
            actionClickListener = object : ActionInfo.ActionClickListener {
                override fun onClick() {
                    // Closes the panel and zeroes the unread count before opening chat; the reset
                    // is expected to reach updateUnReadMessageCount, which drops the red dot.
                    onHideFunctionsComponent()
                    ICoreManagerBase.getCore(IPrivateChatCore::class.java).resetUnReadMessageCount()
                    privateChat()
                }
            }
        }
        basicFunctionList.add(privateChat)
        // 举报
        var accusation: ActionInfo = ActionInfo().apply {
            actionTag = ActionConfig.ActionTag.REPORT.getTagName()
            actionIconResId = R.drawable.ic_bottom_expand_report
            actionName = "举报"
            actionClickListener = object : ActionInfo.ActionClickListener {
                override fun onClick() {
                    // Navigation runs only once currentAnchorUid delivers a uid, while the panel
                    // is closed right away; an error is only logged.
                    ICoreManagerBase.getChannelLinkCore().currentAnchorUid.subscribe({ uid: Long? ->
                        ARouter.getInstance().build(Uri.parse("/aiReport/App"))
                                .withLong("uid", uid!!)
                                .navigation(context)
                    }) { e: Throwable ->
                        MLog.error(TAG, e.message)
                    }
                    onHideFunctionsComponent()
                }
            }
        }
        basicFunctionList.add(accusation)
        // 反馈
        var feedback: ActionInfo = ActionInfo().apply {
            actionTag = ActionConfig.ActionTag.FEEDBACK.getTagName()
            actionIconResId = R.drawable.ic_bottom_expand_feedback
            actionName = "反馈"
            actionClickListener = object : ActionInfo.ActionClickListener {
                override fun onClick() {
                    // The panel closes even if the login check fails and blocks navigation.
                    onHideFunctionsComponent()
                    if (!LoginUtil.checkLoginStatus(context)) {
                        return
                    }
                    ARouter.getInstance().build(Uri.parse("/PersonalCenter/Feed_Back"))
                            .navigation(context)
                }
            }
        }
        basicFunctionList.add(feedback)
        // 清屏
        var clearScreen: ActionInfo = ActionInfo().apply {
            actionTag = ActionConfig.ActionTag.HIDE_ELEMENTS.getTagName()
            actionIconResId = R.drawable.ic_bottom_expand_clear
            actionName = "清屏"

            actionClickListener = object : ActionInfo.ActionClickListener {
                override fun onClick() {
                    // Records the clear-screen tap with a channel statistic before hiding the
                    // panel and the screen elements.
                    ICoreManagerBase.getCore(IHiidoStatisticCore::class.java).
                    sendEventStatistic_Channel(LoginUtil.getUid(), "51001", "0057")
                    onHideFunctionsComponent()
                    basicFunctionCore!!.hideScreenElementsView()
                }
            }
        }
        basicFunctionList.add(clearScreen)
        // 在线客服
        var onLineService: ActionInfo = ActionInfo().apply {
            actionTag = ActionConfig.ActionTag.CUSTOMER_SERVICE.getTagName()
            actionIconResId = R.drawable.ic_bottom_expand_service
            actionName = "在线客服"
            actionClickListener = object : ActionInfo.ActionClickListener {
                override fun onClick() {
                    // Unlike feedback, this returns before closing, so when the user is not logged
                    // in the panel stays open.
                    if (!LoginUtil.checkLoginStatus(context)) {
                        return
                    }
                    MobileLiveFeedback.gotoFeedbackServerCenter(activity, 2, -1)
                    onHideFunctionsComponent()
                }
            }
        }
        basicFunctionList.add(onLineService)
    }

    /**
     * Listens on the named plugin bus; once plugins arrive the list is built if it has not been
     * already.
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive",
            sync = true)
    fun onGetPlugs(busEventArgs: IPluginCenterClient_onGetPlugs_EventArgs) {
        // 插件列表获取后初始化功能列表
        initBasicFunctionListView()
    }

    @BusEvent(sync = true)
    fun onLoginSucceed(busEventArgs: IAuthClient_onLoginSucceed_EventArgs) {
        onLoginSucceed(busEventArgs.uid)
    }

    /**
     * If the core holds a pending chat jump, it opens the chat activity for the current channel's
     * top and sub ids, then clears the flag so it runs once.
     */
    private fun onLoginSucceed(uid: Long) {
        if (basicFunctionCore!!.flyTicketTrans) {
            CoreApiManager.getInstance().getApi(BasicFunctionApi::class.java)!!.toMyChatActivity(activity, true, channelLinkCore!!.currentChannelInfo.topASid, channelLinkCore!!.currentChannelInfo.subSid)
            basicFunctionCore!!.flyTicketTrans = false // 清理数据
        }
    }

    /**
     * A failed login drops any pending chat jump so a later successful login does not run it.
     */
    @BusEvent(sync = true)
    fun onLoginFail(busEventArgs: IAuthClient_onLoginFail_EventArgs) {
        basicFunctionCore!!.flyTicketTrans = false // 清理数据
    }

    @BusEvent(sync = true)
    fun onCurrentChannelOneChat(busEventArgs: IChannelLinkClient_onCurrentChannelOneChat_EventArgs) {
        MLog.info(TAG, "[onCurrentChannelOneChat] et = " + busEventArgs.et!!)
        if (LoginUtil.isLogined()) {
            initBasicFunctionListView()
        }
    }

    /**
     * Leaving the channel zeroes the unread count for a logged-in user and builds the list if it
     * has not been built.
     */
    @BusEvent(sync = true)
    fun leaveCurrentChannel(busEventArgs: IChannelLinkClient_leaveCurrentChannel_EventArgs) {
        MLog.debug(TAG, "[leaveCurrentChannel]")
        if (LoginUtil.isLogined()) {
            ICoreManagerBase.getCore(IPrivateChatCore::class.java).resetUnReadMessageCount()
            initBasicFunctionListView()
        }
    }

    /**
     * Consumes Back only when the activity is valid and the core reports the panel showing; it
     * then closes the panel and returns true, otherwise false lets Back pass on.
     */
    override fun onBackPressed(): Boolean {
        if (checkActivityValid()) {
            if (ICoreManagerBase.getCore(IBasicFunctionCore::class.java).isSlideFunctionComponentShowing) {
                ICoreManagerBase.getCore(IBasicFunctionCore::class.java).hideSlideFunctionsComponent()
                onHideFunctionsComponent()
                return true
            }
        }
        return false
    }

    /**
     * Delays the list build by 1000 ms and runs it on the main thread; the error consumer logs
     * under this tag.
     */
    @BusEvent(sync = true)
    fun onChannelCurrentLoginRolers(busEventArgs: IChannelLinkClient_onChannelCurrentLoginRolers_EventArgs) {
        MLog.info(TAG, "onChannelCurrentLoginRolers")
        val laterToBuildDisposable =
                Flowable.timer(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                Consumer<Long> {
                                    initBasicFunctionListView()
                                }, RxUtils.errorConsumer(TAG, "mLaterToBuildDisposable error")
                        )

        // Added to the composite so onDestroy disposes timers that have not fired yet.
        mDisposableList.add(laterToBuildDisposable)
    }

    @BusEvent
    fun updateUnReadMessageCount(event: IPrivateChatClient_updateUnReadMessageCount_EventArgs) {

        // A count above zero adds the private-chat tag to the red-dot set once; zero or less removes
        // it locally and in the core.
        if (event.count > 0) {
            if (!showRedDotList.contains(ActionConfig.ActionTag.PRIVATECHAT.getTagName())) {
                showRedDotList.add(ActionConfig.ActionTag.PRIVATECHAT.getTagName())
            }
        } else {
            showRedDotList.remove(ActionConfig.ActionTag.PRIVATECHAT.getTagName())
            ICoreManagerBase.getCore(IBasicFunctionCore::class.java).removeSlideMenuRedDot(ActionConfig.ActionTag.PRIVATECHAT.getTagName())
        }

        // Adds the core-side red dot on every positive count, even when the local tag was already
        // present.
        if (event.count > 0) {
            ICoreManagerBase.getCore(IBasicFunctionCore::class.java).addSlideMenuRedDot(ActionConfig.ActionTag.PRIVATECHAT.getTagName())
        }
        // The bus event may arrive off the main thread, so the redraw is posted to the UI thread;
        // nothing is redrawn when the activity is null.
        activity?.runOnUiThread(object : Runnable {
            override fun run() {
                mBasicFunctionAdapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Undoes what onCreateView and onViewCreated set up: the list flag, running animations, core
     * data and event bindings.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the next onCreateView, or an event before it, build the list again.
        hasInitBasicFunctionListView.set(false)
        // Cancels an animation still in progress before dropping it; show and hide then do nothing
        // until initSwipeAnim runs again.
        if (mShowAnimation != null) {
            if (!mShowAnimation!!.hasEnded()) {
                mShowAnimation!!.cancel()
            }
            mShowAnimation = null
        }
        if (mHideAnimation != null) {
            if (!mHideAnimation!!.hasEnded()) {
                mHideAnimation!!.cancel()
            }
            mHideAnimation = null
        }
        basicFunctionCore?.clearData()
        mOppoBottomExpandFunctionsComponentSniperEventBinder?.unBindEvent()
    }

    /**
     * Disposes pending delayed builds before the component goes away.
     */
    override fun onDestroy() {
        mDisposableList.clear()
        super.onDestroy()
    }

    ///////// 这里用于注册 Component 的 BusEvent 监听 /////////////

    private var mOppoBottomExpandFunctionsComponentSniperEventBinder: `OppoBottomExpandFunctionsComponent$$EventBinder`? = null

    /**
     * The binder is created once and reused, so a recreated view binds the same object again after
     * onDestroyView unbound it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (mOppoBottomExpandFunctionsComponentSniperEventBinder == null) {
            mOppoBottomExpandFunctionsComponentSniperEventBinder = `OppoBottomExpandFunctionsComponent$$EventBinder`()
        }
        // Binds this component's @BusEvent handlers before the base class's onViewCreated runs.
        mOppoBottomExpandFunctionsComponentSniperEventBinder!!.bindEvent(this)

        super.onViewCreated(view, savedInstanceState)

    }
}
