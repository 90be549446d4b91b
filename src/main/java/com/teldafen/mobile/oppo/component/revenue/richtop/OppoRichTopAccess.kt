/*
 * Adds a live-rank label to the rich-top header. On view creation, and on each channel-info
 * update, it requests the current anchor's rank and subscribes to two rank push streams through a
 * lazily created OppoLiveRankModel. Results set the label's text and visibility and attach a click
 * handler that opens the rank screen for that list type. Each subscription lives in its own
 * disposable, which is disposed before it is replaced; leaving the channel or unbinding events
 * disposes all three. currentAnchorId ties change broadcasts to the anchor last requested.
 */
package com.teldafen.mobile.oppo.component.revenue.richtop

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.component.revenue.liverank.OppoLiveRankActivity
import com.teldafen.mobile.oppo.component.revenue.liverank.OppoLiveRankModel
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.ent.mobile.oppo.rank.domain.proto.nano.OppoRank
import com.yy.mobile.base.utils.DensityUtils
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs
import com.yy.mobile.ui.richtop.RichTopAccess
import com.yy.mobile.ui.richtop.RichTopAccess.EnvType
import com.yy.mobile.ui.weekstar.WeekStarController
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channelofficialInfo.IChannelOfficialInfoCore
import com.yymobile.core.statistic.OppoHiidoReport

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

open class OppoRichTopAccess(type: EnvType) : RichTopAccess(type) {

    /**
     * Null until onViewCreated finds it, so every use goes through a safe call.
     */
    private var tvRankLive: TextView? = null
    private var isInRank: Boolean = false
    /**
     * Created on first use by getRankNum, registerRankNotify or registerRankChangeNotify, then
     * reused by all three.
     */
    private var oppoLiveRankModel: OppoLiveRankModel? = null
    /**
     * Pending anchor rank request; replaced on each getRankNum call.
     */
    private var disposable: Disposable? = null
    private var notifyDisposable: Disposable? = null
    private var notifyChangeDisposable: Disposable? = null
    /**
     * Zero means no anchor. It is set in getRankNum, cleared on leaving the channel, and compared
     * with each change broadcast's aid.
     */
    private var currentAnchorId: Long = 0

    companion object {
        const val TAG = "OppoRichTopAccess"
    }

    @SuppressLint("InflateParams")
    override fun createView(inflater: LayoutInflater, container: ViewGroup, entType: EnvType?): View {

        // Inflated with a null root, so the container is neither used for layout params nor
        // attached here.
        return inflater.inflate(R.layout.op_layout_richtop_view, null)
    }

    /**
     * The label must be found before it is reset; the rank request and both subscriptions follow
     * and write into it.
     */
    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvRankLive = view?.findViewById(R.id.tv_rank_live)
        resetRankLiveText("排行榜", 0)
        val topMicId = ICoreManagerBase.getChannelLinkCore().currentTopMicId
        getRankNum(topMicId)
        registerRankNotify()
        registerRankChangeNotify()

    }

    /**
     * Always hides the label; only a rank response with status 1 shows it again. For ("排行榜", 0)
     * the text is "排行榜 " with a trailing space and no number. Throws if no activity is attached.
     */
    private fun resetRankLiveText(txt: String, num: Int) {
        val rankIcon = getActivity()!!.resources.getDrawable(R.drawable.ic_liverank)
        // setCompoundDrawables draws with the drawable's own bounds, so without this the icon has
        // zero size.
        rankIcon.setBounds(0, 0, DensityUtils.dp2px(15f), DensityUtils.dp2px(15f)) //这里一定要设置
        tvRankLive?.setCompoundDrawables(rankIcon, null, null, null)
        tvRankLive?.text = "$txt ${ if (num > 0) "$num" else ""}"
        tvRankLive?.visibility = View.GONE
    }

    /**
     * Skips the request and hides the week-star layout for non-positive anchor ids or channels
     * with official program info. Otherwise it schedules IsRequestRunnable after 5000 ms and
     * clears isNeedReq.
     */
    override fun isRequest(anchorId: Long) {

        if (anchorId <= 0) {
            hideWeekStarLayout()
            return
        }
        val topSid = ICoreManagerBase.getChannelLinkCore().currentChannelInfo.topSid
        if (topSid > 0) {
            val officialInfo = ICoreManagerBase.getCore(IChannelOfficialInfoCore::class.java).getOfficialProgramInfo(topSid)
            if (officialInfo != null) {
                hideWeekStarLayout()
                return
            }
        }

        getHandler().postDelayed(IsRequestRunnable(anchorId), 5000)
        isNeedReq = false
    }

    override fun onClick(view: View?) {
        super.onClick(view)
    }

    override fun initWeekStar() {

        // Created and attached once; later calls keep the existing controller.
        if (weekStarController == null) {
            weekStarController = WeekStarController()
            weekStarController?.attach(getActivity())
            weekStarController?.create(null, null)
        }
    }


    override fun createRichTopFragment(): Fragment = OppoRichTopFragment()

    /**
     * Returns silently when the activity check fails.
     */
    private fun showRankActivity(type: String) {
        if (!checkActivityValid()) {
            return
        }
        OppoLiveRankActivity.start(getActivity(), type)
    }

    /**
     * Characters 0–2 of the formatted resource string get the amber color and characters 4 to the
     * end get white; character 3 keeps its default color. setSpan throws IndexOutOfBoundsException
     * if the formatted text is shorter than 4 characters.
     */
    override fun setRichText(s: String?): SpannableStringBuilder {

        val builder = SpannableStringBuilder(activity!!.resources.getString(R.string.op_richtop_shuijin, s))

        val span1 = ForegroundColorSpan(Color.parseColor("#FFFFBF00"))//设置部分文字的颜色
        builder.setSpan(span1, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val span2 = ForegroundColorSpan(Color.parseColor("#FFFFFFFF"))//设置部分文字的颜色
        builder.setSpan(span2, 4, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder


    }

    override fun isNeedrecoveryRichTopView(): Boolean {

        return false
    }

    @BusEvent(sync = true)
    fun onjoinChannelSuccess(busEventArgs: IChannelLinkClient_updateCurrentChannelInfo_EventArgs) {
        MLog.debug(TAG, "[joinRomm]==" + busEventArgs.channelInfo)
        // sitOwner may be null. getRankNum then does nothing, but both push subscriptions are
        // still renewed.
        val topMicId = busEventArgs.channelInfo?.sitOwner
        getRankNum(topMicId)
        registerRankChangeNotify()
        registerRankNotify()

    }


    @BusEvent(sync = true)
    fun onleaveCurrentChannel(eventArgs: IChannelLinkClient_leaveCurrentChannel_EventArgs?) {
        MLog.debug(TAG, "OppoRichTopAccess===onleaveCurrentChannel")
        tvRankLive?.visibility = View.GONE
        currentAnchorId = 0
        disposable?.dispose()
        notifyChangeDisposable?.dispose()
        notifyDisposable?.dispose()
    }


    /**
     * 排行榜更新主播[anchorId]的头像上排名值
     * @param anchorId 主播id，不主播进房或离开房间是主播的id
     */
    protected open fun getRankNum(anchorId: Long?) {
        MLog.debug(TAG, "getRankNum===[aid]=" + anchorId)
        // Null and zero ids are ignored, and currentAnchorId keeps its old value.
        if (anchorId != null && anchorId != 0L) {
            currentAnchorId = anchorId
            if (oppoLiveRankModel == null) {
                oppoLiveRankModel = OppoLiveRankModel()
            }

            // Dropping the earlier request stops a late response for a previous anchor from
            // overwriting the label.
            disposable?.dispose()
            disposable = oppoLiveRankModel!!.getAnchorRankNum(anchorId)
                    .subscribe(Consumer {
                        setEnterRankNum(it)
                        setEnterRankListener(it.rankListType)
                    }, RxUtils.errorConsumer(TAG))
        }
    }

    /**
     * 注册排行榜的秒榜通知消息，只会收到属于我的房间的排行榜的更新,本房间没人打赏对应分榜就不会有此通知
     */
    private fun registerRankNotify() {
        if (oppoLiveRankModel == null) {
            oppoLiveRankModel = OppoLiveRankModel()
        }
        // Disposes the previous subscription so repeated channel updates leave only one active.
        notifyDisposable?.dispose()

        notifyDisposable = oppoLiveRankModel!!.registerRankNumNotify()
                .subscribe(Consumer<OppoRank.AnchorRankNumResp> { })
    }

    /**
     * 注册排行榜名次变化广播，只处理当前主播的更新
     */
    private fun registerRankChangeNotify() {
        if (oppoLiveRankModel == null) {
            oppoLiveRankModel = OppoLiveRankModel()
        }
        notifyChangeDisposable?.dispose()

        notifyChangeDisposable = oppoLiveRankModel!!.registerRankChangeNotify()
                .subscribe(object : Consumer<OppoRank.AnchorRankChangeBroadcast> {
                    override fun accept(it: OppoRank.AnchorRankChangeBroadcast) {
                        MLog.debug(TAG, it.toString())
                        if (it.aid == currentAnchorId) {
                            val rankItem = OppoRank.AnchorRankNumResp()
                            rankItem.rankListType = it.rankListType
                            rankItem.rankNum = it.rankNum
                            // Passing false leaves visibility unchanged, so a broadcast updates
                            // the text but never shows a hidden label.
                            setEnterRankNum(rankItem, false)
                            setEnterRankListener(it.rankListType)
                        }
                    }
                })
    }

    /**
     * With checkVisable, status 0 hides the label and returns without touching the text, 1 shows
     * it, and other values leave visibility as is. For type "week" and rankNum 3 the text becomes
     * "周榜: 3". For "none", rankNum is forced to 0 on the passed object, giving "排行榜 ". An unknown
     * type gives an empty prefix, e.g. " 5".
     */
    private fun setEnterRankNum(rankItem: OppoRank.AnchorRankNumResp, checkVisable: Boolean = true) {
        if (checkVisable) {
            // 0:不展示 1:展示
            when (rankItem.rankListStatus) {
                0 -> {
                    tvRankLive?.visibility = View.GONE
                    return
                }
                1 -> {
                    tvRankLive?.visibility = View.VISIBLE
                }
            }
        }


        var txtNum = ""
        when (rankItem.rankListType) {
            "all" -> {
                txtNum = "总榜:"
            }
            "month" -> {
                txtNum = "月榜:"
            }
            "week" -> {
                txtNum = "周榜:"
            }
            "day" -> {
                txtNum = "日榜:"
            }
            "none" -> {
                rankItem.rankNum = 0
                txtNum = "排行榜"
            }
        }
        tvRankLive?.text = txtNum + " " + if (rankItem.rankNum > 0) {
            "${rankItem.rankNum}"
        } else {
            ""
        }
    }

    /**
     * 设置点击进入榜单
     */
    private fun setEnterRankListener(type: String?) {
        // A null or empty type keeps any listener set earlier.
        if (TextUtils.isEmpty(type)) {
            return
        }

        // Each call replaces the previous listener, so the click opens the list type from the
        // latest update.
        tvRankLive?.setOnClickListener {
            showRankActivity(type!!)
            OppoHiidoReport.reportClickLiveRank() //点击排行榜 数据上报
        }

    }


    private var mOppoRichTopAccessSniperEventBinder: EventBinder<OppoRichTopAccess>? = null
    override fun onEventBind() {
        super.onEventBind()
        // The binder is created once and reused across bind and unbind cycles.
        if (mOppoRichTopAccessSniperEventBinder == null) {
            mOppoRichTopAccessSniperEventBinder = `OppoRichTopAccess$$EventBinder`()
        }
        // The binder registers its subscriptions only on its first bindEvent call.
        mOppoRichTopAccessSniperEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        mOppoRichTopAccessSniperEventBinder?.unBindEvent()
        // Rank subscriptions are disposed here as well, since no channel events reach this object
        // after unbinding.
        disposable?.dispose()
        notifyChangeDisposable?.dispose()
        notifyDisposable?.dispose()
    }


}
