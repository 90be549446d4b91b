// Stand-in for the host's private chat list adapter: one row per message, built from the item
// layout the subclass returns plus the host's name and text views, coloured by the subclass hooks.
package com.yy.mobile.ui.privatechat

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.ui.privatechat.uicore.PrivateChatMessage

abstract class PrivateChatAdapter(activity: Activity?) : BaseAdapter() {

    class RichTextWrapper {
        var textView: TextView? = null
    }

    class ChatHolder {
        var tvName: TextView? = null
        val richTextWrapper = RichTextWrapper()
    }

    /** The messages shown, oldest first. */
    val messages = ArrayList<PrivateChatMessage>()

    abstract val itemLayoutResId: Int

    open fun initView(chatHolder: ChatHolder) {}

    open fun needVestDrawable(): Boolean = true

    open fun getLeftNameColor(): Int = Color.GRAY

    open fun getRightNameColor(): Int = Color.GRAY

    open fun getHorizontalPadding(): Int = 0

    open fun getVerticalPadding(): Int = 0

    fun addMessage(message: PrivateChatMessage) {
        messages.add(message)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = messages.size

    override fun getItem(position: Int): Any = messages[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = convertView ?: createRow(parent)
        val holder = row.tag as ChatHolder
        val message = messages[position]
        val mine = message.formUid == LoginUtil.getUid()
        val gravity = if (mine) Gravity.END else Gravity.START
        holder.tvName?.apply {
            text = message.nickName
            setTextColor(if (mine) getRightNameColor() else getLeftNameColor())
            this.gravity = gravity
        }
        holder.richTextWrapper.textView?.apply {
            text = message.text
            this.gravity = gravity
        }
        return row
    }

    private fun createRow(parent: ViewGroup): View {
        val context = parent.context
        val row = LinearLayout(context)
        row.orientation = LinearLayout.VERTICAL
        row.addView(LayoutInflater.from(context).inflate(itemLayoutResId, row, false))
        val holder = ChatHolder()
        holder.tvName = TextView(context)
        holder.richTextWrapper.textView = TextView(context).apply {
            setPadding(getHorizontalPadding(), getVerticalPadding(), getHorizontalPadding(), getVerticalPadding())
        }
        row.addView(holder.tvName)
        row.addView(holder.richTextWrapper.textView)
        row.tag = holder
        initView(holder)
        return row
    }
}
