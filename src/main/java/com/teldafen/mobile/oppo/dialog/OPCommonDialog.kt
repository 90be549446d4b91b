/*
 * Shows a modal prompt with an optional title, an optional message and up to two buttons, all set
 * through newInstance, which copies its arguments into private fields. onCreate sets the frameless
 * style. onCreateDialog turns canCancel and gravity into back-key, outside-touch and window
 * settings, and onViewCreated fills the inflated layout from the same fields. A button click runs
 * its callback and then hide(), and each dismissal then reaches onDismissListener.
 */
package com.teldafen.mobile.oppo.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import com.teldafen.mobile.oppo.R
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent

/**
 * Build only through newInstance: the texts and callbacks are set nowhere else. An instance the
 * system rebuilds (e.g. after rotation) has lost them and closes at once.
 */
class OPCommonDialog : PopupComponent() {

    /**
     * An empty text hides its view in onViewCreated instead of showing a blank.
     */
    private var title = ""
    private var message = ""
    private var positiveButtonText = ""
    private var negativeButtonText = ""
    /**
     * The callbacks default to no-ops, so they can be invoked without null checks.
     */
    private var onPositiveButtonClick: () -> Unit = {}
    private var onNegativeButtonClick: () -> Unit = {}
    private var onDismissListener: () -> Unit = {}
    private var canCancel: Boolean = true
    /**
     * This value is used only by an instance built without newInstance, whose own default is
     * Gravity.CENTER.
     */
    private var gravity = Gravity.BOTTOM

    companion object {
        const val TAG = "OPCommonDialog"

        fun newInstance(
            title: String = "",
            message: String = "",
            positiveButtonText: String = "",
            negativeButtonText: String = "",
            onPositiveButtonClick: () -> Unit = {},
            onNegativeButtonClick: () -> Unit = {},
            onDismissListener: () -> Unit = {},
            canCancel: Boolean = true,
            gravity: Int = Gravity.CENTER
        ): OPCommonDialog {
            return OPCommonDialog().apply {
                this.title = title
                this.message = message
                this.positiveButtonText = positiveButtonText
                this.negativeButtonText = negativeButtonText
                this.onPositiveButtonClick = onPositiveButtonClick
                this.onNegativeButtonClick = onNegativeButtonClick
                this.onDismissListener = onDismissListener
                this.canCancel = canCancel
                this.gravity = gravity
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is built in onCreateDialog, so it is set here.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Returning true consumes the key. With canCancel false the back key is swallowed and
            // the dialog stays open; other keys, and back when cancellable, go on to normal
            // handling. Outside touches follow the same canCancel rule on the next line.
            setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK && !canCancel }
            setCanceledOnTouchOutside(canCancel)
            window?.apply {
                // The transparent window background lets the layout draw its own shape, and the
                // 0.4 dim darkens the screen behind it.
                setBackgroundDrawableResource(R.color.transparent)
                setFlags(
                        WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                        WindowManager.LayoutParams.FLAG_DIM_BEHIND
                )
                setDimAmount(0.4F)
                setGravity(gravity)

                // The width is 320 dp converted with the system display density, so a density of
                // 2.75 gives 880 px; the height follows the content.
                val screenDensity = Resources.getSystem().displayMetrics.density
                val width = (320 * screenDensity).toInt()
                setLayout(
                        width,
                        WindowManager.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    // Runs on every dismissal, including back, outside touch and the hide() after a button click.
    // The fragment listens to its dialog's dismissal itself, so the callback is run from here.
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        onDismissListener.invoke()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.op_common_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Empty content sets the view to GONE; otherwise the text is set and the view made
        // visible, so an empty title or message takes no space.
        fun initText(tv: TextView, content: String) {
            tv.visibility = if (content.isEmpty()) View.GONE else {
                tv.text = content
                View.VISIBLE
            }
        }

        fun initButton(tv: TextView, content: String, onClick: () -> Unit) {
            // An empty label removes its button, so the dialog can show two, one or no buttons.
            if (content.isEmpty()) {
                tv.visibility = View.GONE
            } else {
                tv.text = content
                // The callback runs before hide(), so onDismissListener fires after the button's
                // own action.
                tv.setOnClickListener {
                    onClick.invoke()
                    hide()
                }
            }
        }

        initText(requireView().findViewById(R.id.tv_title), title)
        initText(requireView().findViewById(R.id.tv_message), message)
        initButton(
                requireView().findViewById(R.id.tv_negative),
                negativeButtonText,
                onNegativeButtonClick
        )
        initButton(
                requireView().findViewById(R.id.tv_positive),
                positiveButtonText,
                onPositiveButtonClick
        )
    }
}
