/*
 * Reskins the report-reason dialog for OPPO. It widens the window to full width, applies
 * OPFontUtil fonts and wires a close button. It also switches the send button's colors with
 * whether the input is empty. The constructor hands every argument to the parent unchanged. The
 * parent then uses getLayoutResId, initCustomView and getInputTextChangeListener to build the
 * views that the init block and the text watcher touch.
 */
package com.teldafen.mobile.oppo.report

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.utils.OPFontUtil
import com.yy.mobile.ui.widget.dialog.ReportPopupDialog
import com.yy.mobile.ui.widget.dialog.ReportReasonPopupDialog

class OppoReportReasonDialog : ReportReasonPopupDialog {
    /**
     * No state of its own is kept. Channel, user, content and listener arguments all go straight
     * to ReportReasonPopupDialog.
     */
    constructor(context: Context, type: Int, style: Int, chid: Long, suid: Long, content: String?, extParUrlEncoder: String?, extProductParam: String?, extendInfo: Map<String, String>?, mOnReportItemClickListener: ReportPopupDialog.OnReportItemClickListener?, beforeReportListener: ReportPopupDialog.BeforeReportListener?, rewriteStrategy: ReportPopupDialog.ParmRewriteStrategy?) : super(context, type, style, chid, suid, content, extParUrlEncoder, extProductParam, extendInfo, mOnReportItemClickListener, beforeReportListener, rewriteStrategy)

    /**
     * This block runs only after the super constructor returns. The ids it looks up must already
     * be in the dialog's content by then, or findViewById hands null to setFont.
     */
    init {
        window?.apply {
            // Width fills the screen and height follows the content, so the dialog spans edge to
            // edge.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        //tv_report_reason:id，view提供
        OPFontUtil.setFont(findViewById<TextView>(R.id.tv_report_reason),false)
        OPFontUtil.setFont(findViewById<EditText>(R.id.et_report_reason),false)
        // The second argument is true only here, giving the send button bold text; the label and
        // input keep the regular weight.
        OPFontUtil.setFont(findViewById<Button>(R.id.btn_report),true)//加粗样式
    }

    override fun getLayoutResId(): Int {
        return R.layout.op_dialog_report_reason
    }

    /**
     * If rootView or iv_close is null, nothing is wired and the dialog has no close handler from
     * this method.
     */
    override fun initCustomView(rootView: View?) {
        rootView?.apply {
            //iv_close:id,view提供,是记录举报原因信的关闭按钮
            this.findViewById<ImageView>(R.id.iv_close)?.apply {
                setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        dismiss()
                    }

                })
            }
        }
    }

    /**
     * Only afterTextChanged acts, so the button restyles after every edit. Typing one character
     * switches it to white text on the "on" background, and deleting that character returns it to
     * grey on "off". A null Editable changes nothing. Only appearance changes here; nothing in
     * this method blocks sending.
     */
    override fun getInputTextChangeListener(): TextWatcher {
        return object:TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                s?.apply {
                    if(isEmpty()){
                        //内容为空，不允许发送
                        mBtnReport?.setTextColor(Color.parseColor("#bbc0cb"))
                        mBtnReport?.setBackgroundResource(R.drawable.op_shape_report_reason_send_off_bg)
                    }else{
                        //可以发送
                        mBtnReport?.setTextColor(Color.parseColor("#ffffff"))
                        mBtnReport?.setBackgroundResource(R.drawable.op_shape_report_reason_send_on_bg)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        }
    }

}
