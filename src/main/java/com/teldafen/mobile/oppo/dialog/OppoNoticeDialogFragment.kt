/*
 * Shows a dimmed, fixed-width dialog with an optional title, message and two buttons. newInstance
 * writes texts, callbacks and gravity into plain fields; onCreateDialog sizes, dims and places the
 * window; onViewCreated binds texts and clicks; onDismiss runs the dismiss callback. Nothing goes
 * into arguments, so a fragment the system restores has null texts too, which hides the title,
 * message and both buttons.
 */
package com.teldafen.mobile.oppo.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import com.teldafen.mobile.oppo.R

/**
 * OPPO-styled notice or confirm dialog, on the layout of [OPCommonDialog]: a null text hides its
 * view, and a button runs its callback, if any, and then closes the dialog. Build it only through
 * [newInstance]; the callbacks are not kept across recreation.
 */
class OppoNoticeDialogFragment : DialogFragment() {

    private var mTitle: String? = null
    private var mMessage: String? = null
    private var mPositiveText: String? = null
    private var mNegativeText: String? = null
    private var mOnPositive: (() -> Unit)? = null
    private var mOnNegative: (() -> Unit)? = null
    private var mOnDismiss: (() -> Unit)? = null
    private var mGravity = Gravity.CENTER

    companion object {
        const val TAG = "OppoNoticeDialogFragment"

        @JvmStatic
        fun newInstance(
            title: String?,
            message: String?,
            positiveText: String?,
            negativeText: String?,
            onPositive: (() -> Unit)?,
            onNegative: (() -> Unit)? = null,
            onDismiss: (() -> Unit)? = null,
            cancelable: Boolean = true,
            gravity: Int = Gravity.CENTER
        ): OppoNoticeDialogFragment = OppoNoticeDialogFragment().apply {
            mTitle = title
            mMessage = message
            mPositiveText = positiveText
            mNegativeText = negativeText
            mOnPositive = onPositive
            mOnNegative = onNegative
            mOnDismiss = onDismiss
            // Not cancelable: back and taps outside leave the dialog open, only a button closes it.
            isCancelable = cancelable
            mGravity = gravity
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME with this theme drops the platform frame and title, so op_common_dialog's
        // own background and the window settings in onCreateDialog decide the look.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.apply {
                setBackgroundDrawableResource(R.color.transparent)
                // setDimAmount only takes effect while FLAG_DIM_BEHIND is set; 0.4 darkens what is
                // behind by 40%.
                setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setDimAmount(0.4F)
                // The width set below is 320 times the system density, truncated: 960 px at
                // density 3.0, 840 px at 2.625.
                setGravity(mGravity)
                // 320 dp wide, like OPCommonDialog.
                setLayout((320 * Resources.getSystem().displayMetrics.density).toInt(),
                    WindowManager.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.op_common_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fun initText(tv: TextView, content: String?) {
            // An empty string is hidden just like null.
            if (content.isNullOrEmpty()) {
                tv.visibility = View.GONE
            } else {
                tv.text = content
                tv.visibility = View.VISIBLE
            }
        }

        fun initButton(tv: TextView, content: String?, onClick: (() -> Unit)?) {
            initText(tv, content)
            // The listener is set even on a hidden button; a button with no callback still closes
            // the dialog.
            tv.setOnClickListener {
                onClick?.invoke()
                // dismissAllowingStateLoss still removes the fragment after the host's state is
                // saved, where dismiss would throw IllegalStateException.
                dismissAllowingStateLoss()
            }
        }

        initText(view.findViewById(R.id.tv_title), mTitle)
        initText(view.findViewById(R.id.tv_message), mMessage)
        initButton(view.findViewById(R.id.tv_negative), mNegativeText, mOnNegative)
        // A click runs its button callback first; the dismissal then reaches onDismiss and
        // mOnDismiss, so both fire in that order.
        initButton(view.findViewById(R.id.tv_positive), mPositiveText, mOnPositive)
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether from a button, back or an outside tap, so it also
        // follows mOnPositive or mOnNegative.
        mOnDismiss?.invoke()
    }
}
