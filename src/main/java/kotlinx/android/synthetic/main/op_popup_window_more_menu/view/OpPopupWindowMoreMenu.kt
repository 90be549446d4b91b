// The views of layout op_popup_window_more_menu as properties of its inflated root view, in place
// of the Kotlin Android Extensions plugin.
package kotlinx.android.synthetic.main.op_popup_window_more_menu.view

import android.view.View
import android.widget.TextView

import com.teldafen.mobile.oppo.R

/**
 * Read these on the popup's inflated root. Each read searches its tree again, so hold the result
 * when it is reused.
 */
val View.tv_private_chat: TextView get() = findViewById(R.id.tv_private_chat)
val View.tv_report: TextView get() = findViewById(R.id.tv_report)
val View.tv_ban_talk: TextView get() = findViewById(R.id.tv_ban_talk)
val View.tv_kick_out: TextView get() = findViewById(R.id.tv_kick_out)
val View.tv_invoke_manager: TextView get() = findViewById(R.id.tv_invoke_manager)
