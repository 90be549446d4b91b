// The views of layout op_fragment_personal_card as properties of the fragment showing it, in
// place of the Kotlin Android Extensions plugin.
package kotlinx.android.synthetic.main.op_fragment_personal_card

import android.support.v4.app.Fragment
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.teldafen.mobile.oppo.R

/**
 * Each property looks its view up anew with findViewById on every read, with nothing cached, and
 * goes through view!!. It therefore throws NullPointerException when read before the fragment has
 * created its view or after that view is destroyed.
 */
val Fragment.iv_more_menu: ImageView get() = view!!.findViewById(R.id.iv_more_menu)
val Fragment.rl_anchor_middle: RelativeLayout get() = view!!.findViewById(R.id.rl_anchor_middle)
val Fragment.iv_user_sex: ImageView get() = view!!.findViewById(R.id.iv_user_sex)
val Fragment.tv_subscribe_or_chat: TextView get() = view!!.findViewById(R.id.tv_subscribe_or_chat)
val Fragment.tv_weekly_contribution: TextView get() = view!!.findViewById(R.id.tv_weekly_contribution)
val Fragment.tv_user_name: TextView get() = view!!.findViewById(R.id.tv_user_name)
val Fragment.tv_fans_count: TextView get() = view!!.findViewById(R.id.tv_fans_count)
val Fragment.tv_signature: TextView get() = view!!.findViewById(R.id.tv_signature)
/**
 * The type comes only from the declared property type, so a view of another class under this id
 * fails with ClassCastException when the property is read.
 */
val Fragment.cciv_user_portrait: ImageView get() = view!!.findViewById(R.id.cciv_user_portrait)
val Fragment.iv_user_privilege: ImageView get() = view!!.findViewById(R.id.iv_user_privilege)
