/*
 * Shows a scrolling barrage of chat messages inside a channel component. The inflated layout
 * supplies a DanmakuView, which initDanmaku sets up with a context, an empty parser and a callback
 * that starts playback once the view is prepared. Messages arrive only as Oppo_DanMu_EventArgs bus
 * events; the binding is made in onCreate and removed in onDestroy. addBarrageNotify turns each
 * event into a ColorDanmaku, schedules it and adds it to the view. lastBarrageHideTime carries
 * state from one event to the next: it records when the latest item leaves the screen, and the
 * user's own messages are timed against it.
 */
package com.teldafen.mobile.oppo.barrage.basic

import android.graphics.Color
import android.os.Bundle
import android.support.annotation.ColorInt
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.privilege.events.Oppo_DanMu_EventArgs
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.mvp.MvpView
import com.yy.mobile.ui.basicchanneltemplate.component.Component
import com.yy.mobile.util.log.MLog
import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.Duration
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.ui.widget.DanmakuView

open
class BaseBarrageComponent : Component<MvpPresenter<MvpView>, MvpView>(), EventCompat {

    private val TAG = "BaseBarrageComponent"
    private var mDanmakuView: DanmakuView? = null
    private var mDanmakuContext: DanmakuContext? = null
    private var lastBarrageHideTime = 0L//指该条弹幕会消失的绝对时间
    /**
     * Used as the scroll duration only when the context's factory cannot supply one; see
     * addBarrageNotify.
     */
    private var baseDuration: Duration? = null
    private var mBaseBarrageComponentSniperEventBinder: EventBinder<BaseBarrageComponent>? = null

    /**
     * The binder is created once and reused, but bindEvent runs on every call; it is paired with
     * the unbind in onDestroy.
     */
    override fun onEventBind() {
        if (mBaseBarrageComponentSniperEventBinder == null) {
            mBaseBarrageComponentSniperEventBinder = `BaseBarrageComponent$$EventBinder`()
        }
        mBaseBarrageComponentSniperEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        if (mBaseBarrageComponentSniperEventBinder != null) {
            mBaseBarrageComponentSniperEventBinder?.unBindEvent()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onEventBind()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null root, the layout_ attributes on the layout's root element are not applied
        // when it is inflated.
        return inflater.inflate(R.layout.oppo_component_barrage, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDanmakuView = view.findViewById(R.id.danmaku_view)
        initDanmaku()
    }

    /**
     * Clearing the field turns later calls on the view into no-ops, because every use goes through
     * a safe call.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 组件销毁的时候,一定要释放一下弹幕所占的资源
        mDanmakuView?.release()
        mDanmakuView = null
        onEventUnBind()
    }

    override fun onBackPressed(): Boolean {
        // Releasing here and nulling the field means the release in onDestroy is skipped for a
        // view that is already gone.
        mDanmakuView?.release()
        mDanmakuView = null
        return super.onBackPressed()
    }

    /**
     * 弹幕的相关配置
     */
    private fun initDanmaku() {
        MLog.info(TAG, "initDanmaku")
        // initDanmaku runs only from onViewCreated, so a layout without danmaku_view leaves the
        // barrage unconfigured.
        if (mDanmakuView == null) {
            return
        }
        mDanmakuContext = DanmakuContext.create()
        //         是否允许重叠
        val mOverlapping: HashMap<Int, Boolean> = HashMap()
        mOverlapping[1] = true // 滚动弹幕是否重叠
        mOverlapping[5] = true // 顶部固定弹幕是否重叠，false为不重叠
        //        设置限定显示的行数，可以为一个弹幕的类型所有占几行
        val maxLinesSeting: HashMap<Int, Int> = HashMap()
        // Limits type 1, the scrolling items named in the overlap map above, to a single row.
        maxLinesSeting[1] = 1

        mDanmakuContext?.apply {
            setDanmakuStyle(0, floatArrayOf())
            // Identical messages are each shown instead of being merged into one item.
            setDuplicateMergingEnabled(false)
            setOverlapping(mOverlapping)
            setMaximumLines(maxLinesSeting)
            setScaleTextSize(1.0f)
            setScrollSpeedFactor(1.8f)//  控制滚动弹幕的滚动速度
            setDanmakuMargin(30)// 弹幕文字上下左右边距
            // The stuffer measures and draws ColorDanmaku items, and the proxy supplies their
            // level bitmap before drawing; the !! throws if the component has no context at this
            // point.
            setCacheStuffer(OppoColorTextCacheStuffer(), OppoDanmakuStufferProxy(context!!, mDanmakuView!!))
        }

        mDanmakuView?.apply {
            //        开启绘制缓存
            enableDanmakuDrawingCache(true)
            //         设置弹幕解析器
            prepare(object : BaseDanmakuParser() {
                // Returns no items, so nothing is preloaded and every item on screen comes from
                // addBarrageNotify.
                override fun parse(): IDanmakus = Danmakus()
            }, mDanmakuContext)
            setCallback(object : DrawHandler.Callback {
                override fun prepared() {
                    // Playback starts only after preparation finishes; without this no item would
                    // ever move.
                    mDanmakuView?.start()
                }

                override fun updateTimer(timer: DanmakuTimer?) {
                }

                override fun danmakuShown(danmaku: BaseDanmaku?) {
                }

                override fun drawingFinished() {
                }
            })
        }
        baseDuration = Duration(7200L)
        // The factor is the same as the scroll speed factor set on the context above.
        baseDuration?.factor = 1.8f
    }

    @BusEvent
    fun addBarrageNotify(event: Oppo_DanMu_EventArgs) {
        MLog.info(TAG, "addBarrageNotify event:" + event)
        try {
            //生成弹幕实体类
            val danmaku = ColorDanmaku()
            danmaku.name = event.nick
            danmaku.nameColor = event.nickColor
            danmaku.level = event.level
            danmaku.levelColor = event.levelColor
            danmaku.text = event.content
            danmaku.messageColor = event.contentColor
            danmaku.background = event.contextBackColor
            danmaku.padding = 5

            // Other users' messages start 200 ms after the view's current time, or at 0 when the
            // view is gone.
            if (!event.isSelfDanMu) {
                danmaku.priority = 0
                danmaku.time = mDanmakuView?.currentTime?.plus(200) ?: 0L
            } else {
                danmaku.priority = 1
                // Example: currentTime 1000 and lastBarrageHideTime 10000 give max(1200, 5000) =
                // 5000, so the user's own item is queued to enter 5 s before the last item leaves.
                // With nothing pending it enters at 1200.
                danmaku.time = Math.max(mDanmakuView?.currentTime?.plus(200) ?: 0L, lastBarrageHideTime - 5000)//自己发的弹幕比最后一条弹幕消失时间早5s上屏
            }
            danmaku.isLive = false

            // The factory's scroll duration is used whenever the context and factory exist;
            // baseDuration is only the fallback.
            val duration = mDanmakuContext?.mDanmakuFactory?.MAX_Duration_Scroll_Danmaku ?: baseDuration
            danmaku.duration = duration
            mDanmakuView?.addDanmaku(danmaku)
            // Assumes each item stays about 7.5 s. Example: time 1200 gives 8700, which replaces a
            // smaller earlier value but never lowers a larger one.
            lastBarrageHideTime = Math.max(danmaku.time + 1000 * 7 + 500, lastBarrageHideTime)
            // A paused view would hold the new item off screen, so adding a message resumes
            // playback.
            if (mDanmakuView?.isPaused == true) {
                mDanmakuView?.resume()
            }
        } catch (e: Exception) {
            // Any failure drops this message. If it happens before the update above,
            // lastBarrageHideTime stays unchanged.
            MLog.error(TAG, "addBarrageNotify $e")
        }
    }

    /**
     * Returns defaultColor for an empty string and for any string Color.parseColor rejects,
     * logging the failure; for example, "" returns defaultColor unchanged.
     */
    private fun getColorByStr(colorStr: String, @ColorInt defaultColor: Int): Int {
        var color = defaultColor
        if (colorStr.isNullOrEmpty() || colorStr.length <= 0) {
            return color
        }
        try {
            color = Color.parseColor(colorStr)
        } catch (e: Exception) {
            MLog.error(TAG, "getColorValue error: ", e)
        }
        return color
    }
}
