/*
 * A row of selectable color swatches for colored barrage messages. Each constructor inflates the
 * layout, finds the container and subscribes to danmu color settings from IUserPrivilegeCore,
 * handled on the main thread. Every emission rebuilds the swatches through initData. setCurLevel
 * stores the user's level and locks swatches that need a higher one. Tapping a locked swatch only
 * shows a toast; tapping an unlocked one toggles it as the single selection, which getCurColor
 * reports, defaulting to white. Detaching from the window disposes the subscription.
 */
package com.teldafen.mobile.oppo.privilege.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.privilege.IUserPrivilegeCore
import com.teldafen.mobile.oppo.privilege.utils.UserPrivilegeUtil
import com.yy.ent.mobile.oppo.danmu.domain.pb.nano.Danmu
import com.yy.mobile.ui.utils.DimensUtils
import com.yy.mobile.ui.utils.SingleToastUtil
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class ColorfulBarrageLayout : RelativeLayout, View.OnClickListener {

    companion object {
        const val TAG = "ColorfulBarrageLayout"

        const val DEFAULT_COLOR = "#FFFFFF"
    }

    /**
     * At most one swatch is selected at a time; the field is null when none is, including right
     * after a rebuild.
     */
    private var curSelectBarrageView: ColorfulBarrageView? = null
    private var barrageContainer: LinearLayout? = null
    /**
     * Tracks the same swatches added to the container, so lock and selection updates can iterate
     * them without casting children.
     */
    private var barrageViewList = mutableListOf<ColorfulBarrageView>()
    /**
     * -1 until setCurLevel runs, so any swatch with level 0 or higher starts locked.
     */
    private var curLevel: Int = -1
    private var disposable: Disposable? = null
    private var mDanmuSetting: Danmu.DanmuColorSettingResp? = null

    /**
     * Every emitted setting rebuilds the row from scratch. Clearing first keeps repeated emissions
     * from stacking duplicate views; the selection goes with the removed views. Lock state is then
     * reapplied, because setCurLevel may already have run before the data arrived.
     */
    private fun initData(setting: Danmu.DanmuColorSettingResp) {
        barrageContainer?.removeAllViews()
        barrageViewList.clear()
        curSelectBarrageView = null
        // A null privilege list leaves the row empty.
        setting.privileges?.forEachIndexed { index, levelColor ->
            val level = levelColor.level
            val color = levelColor.color
            val barrageView : ColorfulBarrageView =
                    getColorfulBarrageView(level, color, index)
            barrageContainer?.addView(barrageView)
            barrageViewList.add(barrageView)
        }
        updateViewsLockStatus()
    }

    private fun initView() {
        barrageContainer = this.findViewById(R.id.barrageContainer)
    }

    private fun getColorfulBarrageView(level: Int, color: String, index: Int): ColorfulBarrageView {
        val barrageView : ColorfulBarrageView = ColorfulBarrageView(context)
        // Each swatch is a 30dp square with 6dp padding on every side.
        val width = DimensUtils.dip2pixel(context, 30f)
        val lp = LinearLayout.LayoutParams(width, width)
        // The list is checked before the new view is added, and initData has just cleared it. So
        // the first swatch of a rebuilt row gets no left margin, and each later one gets 12dp.
        if (!barrageViewList.isEmpty()) {
            if (index == 0) {
                lp.leftMargin = DimensUtils.dip2pixel(context, 23f)
            } else {
                lp.leftMargin = DimensUtils.dip2pixel(context, 12f)
            }
        }
        barrageView.layoutParams = lp
        val padding = DimensUtils.dip2pixel(context, 6f)
        barrageView.setPadding(padding, padding, padding, padding)
        return setViewParams(barrageView, level, color)
    }

    private fun setViewParams(barrageView: ColorfulBarrageView, level: Int, color: String): ColorfulBarrageView {
        barrageView.level = level
        barrageView.color = color

        barrageView.setBorderWidth(DimensUtils.dip2pixel(context, 1f))
        // An unparseable color string gets a white fill, while the raw string is still kept as the
        // swatch's color.
        barrageView.setFillColor(UserPrivilegeUtil.parseColorSafe(color, Color.WHITE))

        barrageView.setOnClickListener(this)
        return barrageView
    }


    /**
     * Tapping the selected swatch again deselects it; tapping any other unlocked swatch selects
     * it. The loop then clears isSelect on every other swatch, so only one stays marked.
     */
    fun setCurSelect(barrageView: ColorfulBarrageView) {
        //未解锁时提示解锁等级
        if (barrageView.isLock) {
            // The selection is left unchanged, and the toast names the swatch's required level.
            MLog.error(TAG, "cur barrageView isLock!")
            val tip = "等级达到" + barrageView.level + "级解锁"
            SingleToastUtil.showToast(tip)
            return
        }

        if (curSelectBarrageView == barrageView) {
            curSelectBarrageView?.isSelect = false
            curSelectBarrageView = null
        } else {
            curSelectBarrageView = barrageView
            curSelectBarrageView?.isSelect = true
        }
        barrageViewList.forEach {
            if (it != barrageView) {
                it.isSelect = false
            }
        }
    }

    fun setCurLevel(level: Int) {
        curLevel = level
        updateViewsLockStatus()
    }

    /**
     * Example: curLevel 15 unlocks a level 10 swatch and locks a level 20 one. Locking does not
     * clear an existing selection.
     */
    private fun updateViewsLockStatus() {
        barrageViewList.forEach {
            it.isLock = !isUnLock(curLevel, it.level)
        }
    }

    fun getCurColor(): String {
        // With no selection this returns "#FFFFFF", the same white used as the fill fallback.
        return curSelectBarrageView?.color ?: DEFAULT_COLOR
    }

    private fun isUnLock(curLevel:Int, barrageLevel: Int): Boolean {
        // Equal levels count as unlocked.
        if (curLevel >= barrageLevel) {
            return true
        }
        return false
    }

    /**
     * Disposing stops later emissions from rebuilding a detached row. Because the subscription is
     * made only in the constructors, a layout that is attached again receives no further settings.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        barrageViewList.clear()
        RxUtils.dispose(disposable)
    }

    override fun onClick(v: View?) {
        // Only the swatches registered in setViewParams use this listener; other views are
        // ignored.
        if (v is ColorfulBarrageView) {
            setCurSelect(v)
        }
    }

    constructor(context: Context?) : super(context) {
        View.inflate(this.context, R.layout.op_layout_colorful_barrage, this)
        // initView runs before subscribing, so barrageContainer is set before initData can run.
        initView()
        disposable = ICoreManagerBase.getCore(IUserPrivilegeCore::class.java)
                .subscribeDanmuColorSetting()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    MLog.info("ColorfulBarrageLayout", "danmuColorSetting receive:$it")
                    mDanmuSetting = it
                    initData(it)
                })
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(this.context, R.layout.op_layout_colorful_barrage, this)
        initView()
        disposable = ICoreManagerBase.getCore(IUserPrivilegeCore::class.java)
                .subscribeDanmuColorSetting()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    MLog.info("ColorfulBarrageLayout", "danmuColorSetting receive:$it")
                    mDanmuSetting = it
                    initData(it)
                })
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(this.context, R.layout.op_layout_colorful_barrage, this)
        initView()
        disposable = ICoreManagerBase.getCore(IUserPrivilegeCore::class.java)
                .subscribeDanmuColorSetting()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    MLog.info("ColorfulBarrageLayout", "danmuColorSetting receive:$it")
                    mDanmuSetting = it
                    initData(it)
                })
    }

}
