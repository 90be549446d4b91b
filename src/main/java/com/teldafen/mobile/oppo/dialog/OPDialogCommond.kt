/*
 * Shows a centered notice with a title, a message and one OK button that closes it. The texts
 * travel in the fragment's arguments bundle, so onCreate reads them back even when the system
 * recreates the fragment. A flag shared by all instances records whether a view of this dialog
 * exists: it is set when the view is inflated and cleared when the view is destroyed.
 */
package com.teldafen.mobile.oppo.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.utils.OPFontUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.ui.utils.DensityUtil

class OPDialogCommond : BasePopupComponent() {
    private lateinit var rootView: View

    companion object {
        const val TAG = "OPDialogCommond"
        /**
         * Every instance shares this value, so it follows view lifetimes rather than one
         * particular dialog.
         */
        var IsOPDialogCommondShow = false
        @JvmStatic
        fun instance(title: String, message: String): OPDialogCommond {
            val args = Bundle()
            val fragment = OPDialogCommond()
            args.putString("title", title)
            args.putString("message", message)
            fragment.setArguments(args)
            return fragment
        }
    }

    private var title = ""
    private var message = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)

        // Missing or empty arguments leave both texts empty, and a missing key also falls back to
        // an empty string.
        arguments?.let {
            if (!it.isEmpty) {
                title = it.getString("title", "")
                message = it.getString("message", "")
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        // The title feature must be dropped before the content view is set, which happens after
        // onCreateDialog returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Each window!! throws if the dialog has no window.
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog.window!!.setGravity(Gravity.CENTER)
        // The width is 320 passed through DensityUtil.dip2px with the app context; the height
        // wraps the content.
        dialog.window!!.setLayout(
            DensityUtil.dip2px(BasicConfig.getInstance().getAppContext(), 320f),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // dimAmount only takes effect together with FLAG_DIM_BEHIND, which is added next. The
        // attributes are assigned back so the window applies the change.
        val lp = dialog.window!!.attributes
        lp.dimAmount = 0.4f
        dialog.window!!.attributes = lp
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.op_common_notice_dialog, container, false)
        // The flag is set at inflation, before the views are filled.
        IsOPDialogCommondShow = true
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireView().findViewById(R.id.tv_message) as TextView).text = message
        (requireView().findViewById(R.id.tv_title) as TextView).text = title
        OPFontUtil.setFont((requireView().findViewById(R.id.tv_title) as TextView), true)
        OPFontUtil.setFont((requireView().findViewById(R.id.tv_title) as TextView), true)
        (requireView().findViewById(R.id.ok_btn) as TextView).setOnClickListener {
            // The state-loss variant lets the click close the dialog even after the host has saved
            // its state.
            dismissAllowingStateLoss()
        }
        OPFontUtil.setFont((requireView().findViewById(R.id.ok_btn) as TextView), true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The flag is cleared with the view, so it is true only between inflation and view
        // destruction.
        IsOPDialogCommondShow = false
    }
}
