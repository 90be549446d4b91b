/*
 * Runs a private-chat panel inside a dialog: it styles the dialog window, wires the input field,
 * send button, message list and emoticon toggle, and resolves display names for messages. The
 * flags isKeyboardShow and isEmotionViewShow are shared by setKeyboardVisibility and
 * setEmotionsViewVisibility, so each of those acts only when the requested state differs from its
 * flag. Showing one input mode hides the other, and each change also resizes the dialog window. A
 * send-result subscription on LiveRxBus is created in onViewCreated and cleared in onDestroyView.
 */
package com.teldafen.mobile.oppo.privatechat

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.TextView

import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.profile.OppoEntUserInfo
import com.teldafen.mobile.oppo.utils.OPFontUtil
import com.yy.mobile.richtext.RichTextManager
import com.yy.mobile.sdkwrapper.yylive.event.PrivateChatResEventArgs
import com.yy.mobile.ui.privatechat.AbstractPrivateChatComponent
import com.yy.mobile.ui.privatechat.PrivateChatAdapter
import com.yy.mobile.util.ImeUtil
import com.yy.mobile.util.ScreenUtil
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.LiveRxBus
import com.yymobile.core.profile.IProfileCore
import com.yymobile.core.statistic.OppoHiidoReport
import com.yymobile.core.user.IUserCore

import io.reactivex.disposables.CompositeDisposable

class OppoPrivateChatComponent : AbstractPrivateChatComponent() {

    private lateinit var ivSend: ImageView

    /**
     * Holds the send-result subscription made in onViewCreated; clearing it in onDestroyView
     * disposes it, so the callback stops firing once the view is gone.
     */
    private val disposableList = CompositeDisposable()

    companion object {
        const val TAG = "OppoPrivateChatComponent"
    }

    private var isResume = false

    /**
     * Records whether this class last asked for the IME to be shown; it is not read back from the
     * system, so it tracks only changes made through setKeyboardVisibility.
     */
    private var isKeyboardShow: Boolean = false

    /**
     * Records whether the emoticons panel was opened here; the emoticon button reads it to decide
     * whether to open or close the panel.
     */
    private var isEmotionViewShow: Boolean = false

    override val layoutResId: Int
        get() = R.layout.op_private_chat_component

    override fun createAdapter(): PrivateChatAdapter = OppoPrivateChatAdapter(activity)

    /**
     * The dialog closes on an outside tap and has no title bar. ADJUST_PAN makes the window pan
     * instead of resizing when the keyboard opens.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.let {
            it.setWindowAnimations(R.style.DialogAnimation)
            it.setBackgroundDrawableResource(R.color.half_transparant_gray)
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        return dialog
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ivSend = view.findViewById(R.id.iv_send)

        btnEmoticon.visibility = View.VISIBLE
        btnKeyboard.visibility = View.GONE

        // Returning false leaves the touch to the EditText's own handling, so focus and the click
        // listener below still work.
        etInput.setOnTouchListener { _, _ -> false }
        etInput.setOnClickListener {
            showKeyBoardView()
            hideEmotionsView()
        }

        OPFontUtil.setFont(etInput, false)

        etInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!checkActivityValid()) return

                // The send icon shows its off image while the input is empty and its on image
                // otherwise.
                if (TextUtils.isEmpty(s)) {
                    ivSend.setImageResource(R.drawable.ic_send_chat_off)
                } else {
                    ivSend.setImageResource(R.drawable.ic_send_chat_on)
                    RichTextManager.getInstance().getSpannableString(activity, s, features)
                    // The limit counts characters after trimming, e.g. 503 trimmed characters
                    // gives a toast with an excess of 3. The text itself is not shortened here.
                    val length = etInput.text.toString().trim().length
                    if (length > 500) {
                        val toast = String.format("超出限制%s个字符", (length - 500))
                        makeText(toast)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        ivSend.setOnClickListener { sendMessage() }

        // Touching the list closes both the keyboard and the emoticons panel; returning false lets
        // the list still scroll and take clicks.
        lvChat.setOnTouchListener { _, _ ->
            hideSofKeyboard()
            false
        }

        lvChat.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
            }

            // The top divider is hidden only while the list rests at its very top
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                // Only when position 0 is the first visible item is that child's visible rect
                // measured, and a top of exactly 6 px counts as resting at the top. Every other
                // case shows the divider, and visibility is written only when it would change.
                view?.let { lv ->
                    if (lv.firstVisiblePosition == 0) {
                        val itemRect: Rect = Rect()
                        lv.getChildVisibleRect(lv.getChildAt(lv.firstVisiblePosition), itemRect, null)
                        if (itemRect.top == 6) {
                            this@OppoPrivateChatComponent.view!!.findViewById<View>(R.id.v_divider_top).run {
                                if (visibility != View.GONE) visibility = View.GONE
                            }
                        } else {
                            this@OppoPrivateChatComponent.view!!.findViewById<View>(R.id.v_divider_top).run {
                                if (visibility != View.VISIBLE) visibility = View.VISIBLE
                            }
                        }
                    } else {
                        this@OppoPrivateChatComponent.view!!.findViewById<View>(R.id.v_divider_top).run {
                            if (visibility != View.VISIBLE) visibility = View.VISIBLE
                        }
                    }
                }
            }

        })

        val tvRecord = this.view!!.findViewById<TextView>(R.id.tv_private_chat_record)
        OPFontUtil.setFont(tvRecord, true)

        btnEmoticon.setOnClickListener {
            if (isEmotionViewShow) {
                hideEmotionsView()
            } else {
                showEmoticonsView()
            }
        }
        btnEmoticon.visibility = View.GONE
        btnEmoticon = null

        // reasonCode 0 reports a successful send for toUid; every result code is logged, and
        // stream errors only print their stack trace.
        disposableList.add(
                LiveRxBus.getInstance().register(PrivateChatResEventArgs::class.java)
                        .subscribe(
                                {
                                    val prefix = "PrivateChatResEventArgs: reasonCode = "
                                    MLog.info(TAG, prefix + it.reasonCode)
                                    if (it.reasonCode == 0) {
                                        OppoHiidoReport.reportSendPrivateChatSuccess(toUid)
                                    }
                                },
                                { it.printStackTrace() }
                        )
        )
    }

    override fun onResume() {
        super.onResume()

        isResume = true

        // 372 dp is converted with the system density, e.g. 372 × 3.0 = 1116 px, and the width is
        // MATCH_PARENT.
        val screenHeight = (372 * Resources.getSystem().displayMetrics.density).toInt()
        setWindowSize(height = screenHeight)
    }

    /**
     * The emoticons panel is hidden before the keyboard opens, so the two are never both marked as
     * shown.
     */
    protected fun showKeyBoardView() {
        setEmotionsViewVisibility(false)
        setKeyboardVisibility(true)
    }

    fun hideSofKeyboard(){
        setEmotionsViewVisibility(false)
        setKeyboardVisibility(false)
    }

    /**
     * The panel opens first, then the keyboard is hidden, which keeps the same one-at-a-time rule
     * as showKeyBoardView.
     */
    protected fun showEmoticonsView() {
        setEmotionsViewVisibility(true)
        setKeyboardVisibility(false)
    }

    private fun hideEmotionsView() {
        setEmotionsViewVisibility(false)
    }

    /**
     * The field is made focusable and focused before showIME so the keyboard attaches to etInput;
     * each branch flips isKeyboardShow only after its IME call.
     */
    private fun setKeyboardVisibility(visible: Boolean) {
        if (visible) {
            if (!isKeyboardShow) {
                etInput.isFocusableInTouchMode = true
                etInput.requestFocus()
                ImeUtil.showIME(activity, etInput)
                isKeyboardShow = true
            }
        } else {
            if (isKeyboardShow) {
                ImeUtil.hideIME(activity, etInput)
                isKeyboardShow = false
            }
        }
    }

    /**
     * The panel opens only when both the flag and the view's visibility say it is closed, and it
     * closes only when both say it is open. Opening grows the window to 492 dp, and closing falls
     * back to the 300 dp default of setWindowSize.
     */
    private fun setEmotionsViewVisibility(visible: Boolean) {
        if (visible) {
            if (!isEmotionViewShow && emoticonsView != null) {
                if (emoticonsView.visibility != View.VISIBLE) {
                    val screenHeight = (492 * ScreenUtil.getInstance().density).toInt()
                    setWindowSize(height = screenHeight)
                    emoticonsView.visibility = View.VISIBLE
                    isEmotionViewShow = true
                }
            }
        } else {
            if (isEmotionViewShow && emoticonsView != null) {
                if (emoticonsView.visibility == View.VISIBLE) {
                    setWindowSize()
                    emoticonsView.visibility = View.GONE
                    isEmotionViewShow = false
                }
            }
        }
    }

    /**
     * Heights are in pixels, e.g. the 300 dp default at density 2.0 gives 600 px. When the dialog
     * has no window, the call does nothing.
     */
    private fun setWindowSize(width: Int = WindowManager.LayoutParams.MATCH_PARENT,
                              height: Int = (300 * ScreenUtil.getInstance().density).toInt()) =
            dialog.window?.setLayout(width, height)

    /**
     * Focus is cleared before the base cancel runs, so the input field does not keep focus as the
     * dialog goes away.
     */
    override fun onCancel(dialog: DialogInterface?) {
        etInput.clearFocus()
        super.onCancel(dialog)
    }

    /**
     * Names are tried in this order: the cached user's reserve1, then the cached profile's nick
     * when the profile is an OppoEntUserInfo, then the passed nickName, and finally the default
     * string resource. When the first two are both empty, a profile request is sent so a later
     * call may find a cached nick.
     */
    override fun getStageName(uid: Long, nickName: String?): String {
        val stageName: String = ICoreManagerBase.getCore(IUserCore::class.java)?.getCacheUserInfoByUid(uid)?.reserve1
                ?: ""
        val oppoNick: String = (ICoreManagerBase.getCore(IProfileCore::class.java)
                ?.getCachedProfileInfo(uid) as? OppoEntUserInfo)?.nick ?: ""

        if (stageName.isEmpty()) {
            if (oppoNick.isEmpty()) {
                ICoreManagerBase.getCore(IProfileCore::class.java)?.requestProfile(uid)
            }
        }

        MLog.info(TAG, "uid = $uid, stageName = $stageName, oppoNick = $oppoNick, nickName = $nickName")

        return when {
            stageName.isNotEmpty() -> stageName
            oppoNick.isNotEmpty() -> oppoNick
            nickName.isNullOrEmpty() -> getString(R.string.op_default_user_name)
            else -> nickName!!
        }
    }

    override fun onDestroyView() {
        // The subscription is cleared before the base teardown, while the view still exists.
        disposableList.clear()
        super.onDestroyView()
    }
}
