/*
 * Adds a coloured barrage (bullet-screen) mode to the shared chat emotion input panel.
 * onCreateView wires the views, and a switch icon flips between normal public chat and barrage
 * mode. The send icon routes to the base onSendButtonClick in normal mode and to sendBarrage in
 * barrage mode. onViewCreated subscribes to user privilege updates, which call
 * handleBulletSwitchVisibility; that method pulls the DanmuSwitchData remote config to decide
 * whether the switch is shown. All subscriptions are kept in fields so that onDestroy can release
 * them.
 */
package com.teldafen.mobile.oppo.publicchat

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import com.duowan.mobile.entlive.events.IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs
import com.example.configcenter.Publess
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.barrage.config.DanmuSwitchData
import com.teldafen.mobile.oppo.datareport.OppoDataReport
import com.teldafen.mobile.oppo.privilege.IUserPrivilegeCore
import com.teldafen.mobile.oppo.privilege.info.UserPrivilegeInfo
import com.teldafen.mobile.oppo.privilege.view.ColorfulBarrageLayout
import com.yy.mobile.android.arouter.facade.annotation.Autowired
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore
import com.yy.mobile.ui.chatemotion.ChatEmotionComponent
import com.yy.mobile.ui.dialog.IUnionDialogCore
import com.yy.mobile.ui.utils.SingleToastUtil
import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener
import com.yy.mobile.ui.widget.toast.ToastCompat
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.statistic.OppoHiidoReport

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Only the plugin component, the layout and the barrage behaviour differ here; all other chat
 * input handling comes from ChatEmotionComponent.
 */
class OppoChatEmotionComponent : ChatEmotionComponent() {

    /**
     * true 展示yy表情按钮
     */
    @Autowired(desc = "true 展示yy表情按钮", name = "showBtnEmotion")
    var showBtnEmotion: Boolean = true

    /**
     * true 展示yy热词
     */
    @Autowired(desc = "true 展示yy热词", name = "showHotWords")
    var showHotWords: Boolean = true

    /**
     * 公聊
     */
    private var isNormalChat: Boolean = true
    /**
     * 颜色选择
     */
    private var colorfulBarrageLayout: ColorfulBarrageLayout? = null

    /**
     * Mode toggle icon; it keeps its layout visibility until handleBulletSwitchVisibility makes it
     * visible or hides it.
     */
    private var ivBulletSwitch: ImageView? = null
    /**
     * Collects the barrage send results and the privilege subscription so that onDestroy can
     * release them together.
     */
    private var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()
    /**
     * Created on the first switch into barrage mode and reused afterwards, so the same instance
     * can be removed when switching back.
     */
    private var mLimitTextWatcher: LimitTextWatcher? = null
    /**
     * Kept outside the composite so that a new config pull can cancel the previous one without
     * touching the other subscriptions.
     */
    private var mPublessDisposable: Disposable? = null

    companion object {
        const val TAG = "OppoChatEmotionComponent"
        /**
         * Character cap for barrage input; LimitTextWatcher.onTextChanged also reads it directly.
         */
        private const val BARRAGE_MAX_WORD = 20
    }

    override fun onCreateChatPluginComponent(): OppoChatPluginComponent {
        return OppoChatPluginComponent()
    }

    override fun getLayoutResId(): Int {
        return R.layout.op_fragment_chat_emotion_component
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class inflates the layout and binds the shared views used below (input box, hot
        // words, emotion button), so it must run first.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        if (!showHotWords) {
            hotWordsSummaryContainer?.visibility = View.GONE
            rlHotWordsSummaryContainerRoot?.visibility = View.GONE
        }
        if (!showBtnEmotion) {
            btnEmotion?.visibility = View.GONE
            btnEmotion = null
        }
        colorfulBarrageLayout = rootView?.findViewById(R.id.colorfulBarrageLayout)
        ivBulletSwitch = rootView?.findViewById(R.id.iv_bullet_switch)
        val ivSend = rootView?.findViewById<ImageView>(R.id.iv_send)

        // Returning false lets the EditText still handle the touch itself, for scrolling and the
        // cursor, after the parent is told not to intercept.
        editInputContent.setOnTouchListener { v, _ ->
            // 输入框内滑动时不让父布局拦截
            v.parent?.requestDisallowInterceptTouchEvent(true)
            false
        }
        // The send icon's enabled state follows the input box's own send-enable callback.
        editInputContent.setOnSendEnableListener { enable -> ivSend?.isEnabled = enable }
        // isNormalChat still holds the mode before this click, so true here means the switch is
        // going into barrage mode.
        ivBulletSwitch?.setOnClickListener {
            // 切换时清空下输入框
            editInputContent.setText("")
            if (isNormalChat) {
                colorfulBarrageLayout?.visibility = View.VISIBLE
                view!!.findViewById<ImageView>(R.id.iv_bullet_switch)
                    .setImageResource(R.drawable.ic_bullet_screen_on)
                editInputContent.setHint(R.string.op_chat_input_bullet_hint)
                // 添加字数限制
                if (mLimitTextWatcher == null) {
                    mLimitTextWatcher = LimitTextWatcher(editInputContent, BARRAGE_MAX_WORD)
                }
                // The watcher is added on every switch into barrage mode and removed on every
                // switch out, so at most one registration is active at a time.
                editInputContent.addTextChangedListener(mLimitTextWatcher)
            } else {
                colorfulBarrageLayout?.visibility = View.GONE
                view!!.findViewById<ImageView>(R.id.iv_bullet_switch)
                    .setImageResource(R.drawable.ic_bullet_screen_off)
                editInputContent.setHint(R.string.op_chat_input_normal_hint)
                // 移除字数限制
                if (mLimitTextWatcher != null) {
                    editInputContent.removeTextChangedListener(mLimitTextWatcher)
                }
            }
            // Flipped last so that the branches above read the mode being left.
            isNormalChat = !isNormalChat
        }
        ivSend?.setOnClickListener {
            OppoHiidoReport.reportClickSendDanmu()
            OppoDataReport.reportOnSendPublicChat()
            // Normal chat uses the base send path, while barrage mode first asks IChatEmotionCore
            // for a reason why chat is not allowed.
            if (isNormalChat) {
                onSendButtonClick()
            } else {
                // 当前不允许发言时提示原因
                val invalidChatTip = ICoreManagerBase.getCore(IChatEmotionCore::class.java).errorResultForInvalidChat
                // An empty tip means chat is allowed and the barrage is sent; any other text is
                // shown as a toast and nothing is sent.
                if (StringUtils.isEmpty(invalidChatTip)) {
                    sendBarrage()
                } else {
                    ToastCompat.makeText(BasicConfig.getInstance().appContext, invalidChatTip, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }

        return rootView
    }

    /**
     * Only feedback reason 10 is handled here; every other reason goes to the base implementation.
     */
    override fun onCurrentChatSendMessageFeedbackTips(busEventArgs: IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs) {
        // 10: 账号未绑定手机号
        if (busEventArgs.et.reason == 10) {
            val fm = fragmentManager
            val ctx = context
            // Without a fragment manager or context the dialog cannot be shown, so a toast is used
            // instead.
            if (fm == null || ctx == null) {
                SingleToastUtil.showToast("亲，实名认证后才可以发言哦")
            } else {
                // Both dialog callbacks are empty, so either button only closes the dialog.
                ICoreManagerBase.getCore(IUnionDialogCore::class.java)
                    .showOkCancelDialog(
                        fm,
                        "",
                        "当前账号未绑定手机号码，无法发言",
                        "马上绑定",
                        "稍后再说",
                        object : OkCancelDialogListener {
                            override fun onOk() {
                            }

                            override fun onCancel() {
                            }
                        }
                    )
            }
        } else {
            super.onCurrentChatSendMessageFeedbackTips(busEventArgs)
        }
    }

    /**
     * 发送弹幕
     */
    private fun sendBarrage() {
        val userPrivilegeCore = ICoreManagerBase.getCore(IUserPrivilegeCore::class.java)
        val inputMsg = editInputContent.text.toString()
        // Empty input is rejected before the box is cleared, so nothing is sent and no request is
        // made.
        if (inputMsg.isEmpty()) {
            ToastCompat.makeText(BasicConfig.getInstance().appContext, "输入内容不能为空", Toast.LENGTH_SHORT)
                .show()
            return
        }

        // Falls back to white when the colour layout was not found in the view.
        val contentColor = colorfulBarrageLayout?.getCurColor() ?: "#FFFFFF"
        MLog.debug(TAG, "sendBarrage: inputMsg=$inputMsg,contentColor=$contentColor")
        // The box is cleared before the request starts, so the text is gone even if sending later
        // fails.
        editInputContent.setText("")
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // where the toasts below are shown.
        val publish = userPrivilegeCore.sendBarrage(contentColor, inputMsg)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        mCompositeDisposable?.add(
            publish.subscribe(
                Consumer {
                    MLog.info(TAG, "sendBarrage response $it")
                    // Codes 1, 2, 3 and 500 share the same failure toast, while 4, 5 and 6 each
                    // have their own message. Any other value shows nothing.
                    when (it.result) {
                        1 -> {
                            Toast.makeText(
                                BasicConfig.getInstance().appContext,
                                "弹幕发送失败",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        2 -> {
                            Toast.makeText(
                                BasicConfig.getInstance().appContext,
                                "弹幕发送失败",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        3 -> {
                            Toast.makeText(
                                BasicConfig.getInstance().appContext,
                                "弹幕发送失败",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        4 -> {
                            Toast.makeText(
                                BasicConfig.getInstance().appContext,
                                "暂停使用",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        5 -> {
                            Toast.makeText(
                                BasicConfig.getInstance().appContext,
                                "发送弹幕需要先绑定手机号哦~",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        6 -> {
                            Toast.makeText(
                                BasicConfig.getInstance().appContext,
                                "今日弹幕已用完，明天再试试吧",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        500 -> {
                            Toast.makeText(
                                BasicConfig.getInstance().appContext,
                                "弹幕发送失败",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                },
                RxUtils.errorConsumer(TAG, "sendBarrage error,see error below.")
            )
        )
    }

    /**
     * 根据用户彩色弹幕权限和配置开关控制弹幕入口的显示
     */
    private fun handleBulletSwitchVisibility(userPrivilegeInfo: UserPrivilegeInfo) {
        MLog.info(TAG, "handleBulletSwitchVisibilityL: userPrivilegeInfo=$userPrivilegeInfo")
        // A logged-out user causes no change, so the switch keeps whatever visibility it already
        // had.
        if (LoginUtil.isLogined()) {
            // 判断用户是否有编辑颜色权限
            if (userPrivilegeInfo.canColorBarrage) {
                MLog.info(TAG, "req barrage publess.")
                // Cancels a pull still running from an earlier privilege update before starting a
                // new one.
                RxUtils.dispose(mPublessDisposable)
                // Pulls the DanmuSwitchData config; its isOpen flag decides whether the switch
                // appears.
                mPublessDisposable = Publess.of(DanmuSwitchData::class.java)
                    .pull()
                    .subscribe(
                        Consumer {
                            val isShowBulletSwitch = it.isOpen
                            MLog.info(TAG, "isShowBulletSwitch=$isShowBulletSwitch")
                            // A false isOpen hides nothing here, so a switch made visible earlier
                            // stays visible.
                            if (isShowBulletSwitch) {
                                // 展示彩色弹幕的开关
                                ivBulletSwitch?.visibility = View.VISIBLE
                                // 判断用户当前等级颜色对应
                                colorfulBarrageLayout?.setCurLevel(userPrivilegeInfo.level)
                            }
                        },
                        RxUtils.errorConsumer(
                            TAG,
                            "get publess value error,see error below."
                        )
                    )
            } else {
                MLog.info(TAG, "canColorBarrage is false.")
                // 隐藏彩色弹幕的开关
                ivBulletSwitch?.visibility = View.GONE
            }
        } else {
            MLog.info(TAG, "LoginUtil.isLogined() is false")
        }
    }

    /**
     * Privilege info can arrive more than once, and each emission reruns the visibility check on
     * the main thread.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dataListener = ICoreManagerBase.getCore(IUserPrivilegeCore::class.java)
        // 监听彩色弹幕等级配置
        val danmuColorSetting = dataListener.subscribeUserPrivilegeInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { userPrivilegeInfo ->
                MLog.info(TAG, "danmuColorSetting receive:$userPrivilegeInfo")
                // Null emissions are ignored and leave the switch unchanged.
                userPrivilegeInfo?.let {
                    handleBulletSwitchVisibility(userPrivilegeInfo)
                }
            }
        mCompositeDisposable?.add(danmuColorSetting)
    }

    /**
     * Releases the config pull and every subscription in the composite. Once disposed, a
     * CompositeDisposable also disposes anything added to it later.
     */
    override fun onDestroy() {
        super.onDestroy()
        RxUtils.dispose(mPublessDisposable)
        mCompositeDisposable?.dispose()
        mCompositeDisposable?.clear()
    }

    /**
     * 字数限制
     */
    class LimitTextWatcher(et: EditText, maxSize: Int) : TextWatcher {

        /**
         * The watcher writes the shortened text back into this box.
         */
        private var mEditText: EditText? = et
        private var mMaxSize = maxSize

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        /**
         * Example with the cap of 20: pasting 25 non-space characters gives a trimmed length over
         * 20, so the text is cut to its first 20 and the cursor is placed at 20. setText then
         * fires this method again, but the length is now 20, so nothing changes and the loop ends.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Leading and trailing spaces are not counted in this check, so text padded with
            // whitespace can go past the cap without being cut.
            if (s.toString().trim().length > BARRAGE_MAX_WORD) {
                mEditText?.setText(s.toString().substring(0, mMaxSize))
                mEditText?.setSelection(mMaxSize)
            }
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }

}
