// Stand-in for the host's private chat dialog: it inflates the layout the subclass returns, adds
// the host's chat list, input and emoticon views, fills the list from the subclass's adapter and
// sends what is typed (the sent message goes to the server stand-in's request log).
package com.yy.mobile.ui.privatechat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.standin.Server
import com.yy.mobile.ui.privatechat.uicore.PrivateChatMessage
import com.yy.mobile.ui.widget.toast.Toast

abstract class AbstractPrivateChatComponent : PrivateChatDialogFragment() {

    companion object {
        /** Set while a private chat dialog is open; cleared when it is destroyed. */
        @JvmStatic
        var AbstractPrivateIsShowTag = false
    }

    private var chatAdapter: PrivateChatAdapter? = null
    private var lastMessage: PrivateChatMessage? = null

    abstract val layoutResId: Int

    abstract fun createAdapter(): PrivateChatAdapter

    open fun getStageName(uid: Long, nickName: String?): String = nickName ?: uid.toString()

    /** The chat's other party and the channel's last one-to-one message (shown if it is theirs). */
    fun initData(lastMessage: PrivateChatMessage?, uid: Long) {
        this.lastMessage = lastMessage
        toUid = uid
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.addView(inflater.inflate(layoutResId, root, false),
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        lvChat = ListView(context)
        root.addView(lvChat, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val inputRow = LinearLayout(context)
        btnEmoticon = ImageView(context)
        btnKeyboard = ImageView(context)
        etInput = EditText(context)
        inputRow.addView(btnEmoticon)
        inputRow.addView(btnKeyboard)
        inputRow.addView(etInput, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        root.addView(inputRow)
        emoticonsView = FrameLayout(context)
        emoticonsView.visibility = View.GONE
        root.addView(emoticonsView)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = createAdapter()
        chatAdapter = adapter
        lvChat.adapter = adapter
        lastMessage?.let {
            if (it.formUid == toUid || it.toUid == toUid) appendMessage(it)
        }
    }

    override fun onDestroy() {
        AbstractPrivateIsShowTag = false
        super.onDestroy()
    }

    fun checkActivityValid(): Boolean {
        val activity = activity ?: return false
        return !activity.isFinishing && !activity.isDestroyed
    }

    fun makeText(text: String) {
        Toast.makeText(context ?: return, text, android.widget.Toast.LENGTH_SHORT).show()
    }

    /** Sends the typed text to [toUid]: the server stand-in logs it and the list shows it. */
    fun sendMessage() {
        val text = etInput.text.toString().trim()
        if (text.isEmpty()) return
        val message = PrivateChatMessage(LoginUtil.getUid(), toUid, null, text)
        Server.requests.add(message)
        etInput.setText("")
        appendMessage(message)
    }

    private fun appendMessage(message: PrivateChatMessage) {
        message.nickName = getStageName(message.formUid, message.nickName)
        chatAdapter?.addMessage(message)
    }
}
