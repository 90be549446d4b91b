/*
 * Reskins the report-type picker for OPPO. The window is full width, the dialog and each item use
 * their own layouts, fonts come from OPFontUtil and dividers are dropped. When the parent moves on
 * to reason entry, getReportReasonDialog hands it an OppoReportReasonDialog.
 */
package com.teldafen.mobile.oppo.report

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.utils.OPFontUtil
import com.yy.mobile.ui.widget.dialog.ButtonItem
import com.yy.mobile.ui.widget.dialog.ReportPopupDialog
import com.yy.mobile.ui.widget.dialog.ReportReasonPopupDialog

class OppoReportTypeDialog : ReportPopupDialog {
    constructor(context: Context, isNavToReasonEdit: Boolean) : super(context, isNavToReasonEdit)
    /**
     * Only this constructor restyles mCancelBtn; the two-argument one leaves the parent's font.
     */
    constructor(context: Context, isNavToReasonEdit: Boolean, filter: ReportPopupDialog.ButtonItemFilter) : super(context, isNavToReasonEdit, filter) {
        OPFontUtil.setFont(mCancelBtn,false)
    }

    /**
     * The window size is set before super.init runs the parent's setup.
     */
    override fun init() {
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        super.init()
    }

    //OveerWrite父类其中的一个方法
    override fun initItems(items: MutableList<ButtonItem>?) {
        //照搬父类的childs加载方式，只是把布局替换了
        items?.forEachIndexed { _, item ->
            item.resourceID = R.layout.op_item_report_type
            // Each item's layout is replaced before addItem, so rows inflate op_item_report_type.
            // A null list adds no rows.
            addItem(item)
        }
    }

    //OveerWrite父类其中的一个方法
    override fun initItem(textView: TextView?) {
        OPFontUtil.setFont(textView,false)
    }

    //隐藏其中的分割线
    override fun addDivider(){
        // An empty body, so no divider goes between type rows.
        return
    }

    override fun getLayoutResId(): Int {
        return R.layout.op_dialog_report_type
    }

    //Override ReportPopupDialog中的一个方法，返回自己布局的OppoReportReasonDialog对象
    override fun getReportReasonDialog(): ReportReasonPopupDialog {
        // Passes the parent's current fields, so the reason dialog reports the same channel, user
        // and content with the same listeners and rewrite strategy.
        return OppoReportReasonDialog(
            mContext,type, style,
            chid, suid, content,
            extParUrlEncoder, extProductorParm,
            extendInfo,
            mOnReportItemClickListener, mBeforeListener, mParmRewriteStrategy
        )
    }

}
