/*
 * Shows a full-width dialog card for one user at the bottom of the screen; its data comes from an
 * OppoPersonalCardPresenter that receives the arguments Bundle written by Builder.build.
 * onViewCreated hands those arguments to the presenter first, then picks which widgets to show
 * from the presenter's mySelfOw, isAnchor and fromType. The presenter later pushes data back
 * through the IPersonalCardView callbacks such as initView, setFansCount and
 * updateSubscribeStatus. initView and updateUserInfoDetail share the stageName field, so the first
 * non-empty stage name stays. A MoreMenuPopupWindow, opened from the more-menu icon, offers chat,
 * report, mute, kick and admin actions by role, and each of these actions dismisses the card
 * first.
 */
package com.teldafen.mobile.oppo.personalcard

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.dialog.OppoNoticeDialogFragment
import com.teldafen.mobile.oppo.profile.OppoEntUserInfo
import com.teldafen.mobile.oppo.publicchat.privilege.widget.UserLevelMedal
import com.teldafen.mobile.oppo.utils.OPFontUtil
import com.teldafen.mobile.oppo.utils.OppoComponentUtil
import com.yy.android.sniper.annotation.mvp.DelegateBind
import com.yy.live.helper.DialogFactory
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.mvp.MvpDialogFragment
import com.yy.mobile.sdkwrapper.yylive.LiveProtocol
import com.yy.mobile.ui.privatechat.uicore.IPrivateChatCore
import com.yy.mobile.ui.utils.ActivityCheckerUtils
import com.yy.mobile.ui.utils.SingleToastUtil
import com.yy.mobile.ui.utils.clicks
import com.yy.mobile.util.NetworkUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.basechannel.IChannelLinkCore
import com.yymobile.core.channel.ChannelState
import com.yymobile.core.profile.EntUserInfo
import com.yymobile.core.user.Gender
import com.yymobile.core.user.UserInfo
import kotlinx.android.synthetic.main.op_fragment_personal_card.*
import kotlinx.android.synthetic.main.op_popup_window_more_menu.view.*

@DelegateBind(presenter = OppoPersonalCardPresenter::class)
class OppoPersonalCardComponent : MvpDialogFragment<OppoPersonalCardPresenter, IPersonalCardView>(),
    IPersonalCardView {

    // TAG labels every MLog line of this class, including those from Builder and
    // MoreMenuPopupWindow.
    companion object{
        const val TAG = "OppoPersonalCardComponent"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, so it is called here;
        // onCreateDialog then reshapes the window of this frameless fullscreen style.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A touch outside the card's content cancels the dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.window?.apply {
            setWindowAnimations(R.style.DialogAnimation);
            setBackgroundDrawableResource(R.color.transparent);
            // setDimAmount only has a visible effect while FLAG_DIM_BEHIND is set, so the flag is
            // set first and the content behind is darkened by 0.55.
            setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            setDimAmount(0.55f);
            // Bottom gravity with match-parent width and wrap-content height turns the fullscreen
            // theme into a sheet anchored to the bottom edge.
            setGravity(Gravity.BOTTOM);
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.op_fragment_personal_card, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must run before the presenter fields below are read, since it receives the
        // Bundle that Builder.build filled.
        presenter.initData(arguments)
        // On the viewer's own card the more menu is hidden; INVISIBLE rather than GONE keeps its
        // space in the layout.
        if (LoginUtil.isLogined() && presenter.mUid == LoginUtil.getUid()) {
            iv_more_menu.visibility = View.INVISIBLE
        }
        // Four layouts follow: mySelfOw with an anchor or fromType 3 shows the anchor section with
        // no button; mySelfOw otherwise shows weekly contribution and a chat button; not mySelfOw
        // with an anchor or fromType 3 shows the anchor section and a subscribe button; anything
        // else shows weekly contribution and no button.
        if (presenter.mySelfOw) {
            if (presenter.isAnchor || presenter.fromType == 3) {
                rl_anchor_middle.visibility = View.VISIBLE
                iv_user_sex.visibility = View.VISIBLE
                tv_subscribe_or_chat.visibility = View.GONE
            } else {
                tv_weekly_contribution.visibility = View.VISIBLE
                initPrivateChatButton()
            }
        } else {
            if (presenter.isAnchor || presenter.fromType == 3) {
                rl_anchor_middle.visibility = View.VISIBLE
                iv_user_sex.visibility = View.VISIBLE
                initSubscribeButton()
            } else {
                tv_weekly_contribution.visibility = View.VISIBLE
                tv_subscribe_or_chat.visibility = View.GONE
            }
        }
        with(OPFontUtil) {
            setFont(tv_user_name, true)
            setFont(tv_fans_count, false)
            setFont(tv_signature, false)
            setFont(tv_subscribe_or_chat, true)
        }
    }

    // The cached user info is read synchronously; its reserve1 becomes stageName even when null,
    // which lets updateUserInfoDetail fill it later.
    override fun initView(entUserInfo: EntUserInfo, icon:String) {
        val userInfo = ICoreManagerBase.getUserCore().getCacheUserInfoByUid(presenter.mUid)
        stageName = userInfo?.reserve1
        if (entUserInfo is OppoEntUserInfo) {
            var logo: String = entUserInfo.logo
            // For a non-anchor, a logo matching this pattern is cleared, so unless icon is
            // non-empty Glide ends on the default portrait drawable.
            val portraitPattern = Regex("10001.jpg")
            if (portraitPattern.containsMatchIn(logo) && !presenter.isAnchor){
                logo = ""
            }
            // The listener is attached only for OppoEntUserInfo, and a new popup is built on every
            // click.
            iv_more_menu.setOnClickListener {
                val popupWindow = MoreMenuPopupWindow(context ?: return@setOnClickListener)
                // measure(0, 0) measures with unspecified bounds so measuredWidth is known before
                // showing; the x offset of minus that width plus the anchor width aligns the
                // popup's right edge with the icon's right edge.
                popupWindow.contentView.measure(0, 0)
                // The y offset is 10 dp in pixels from the system density, e.g. density 3.0 gives
                // 30 px below the icon.
                popupWindow.showAsDropDown(
                    it,
                    -popupWindow.contentView.measuredWidth + it.width,
                    (10 * Resources.getSystem().displayMetrics.density).toInt()
                )
            }
            MLog.info(TAG, "portraitUrl: icon = $icon, logo = $logo")
            // An icon passed through Builder.icon takes precedence over the profile logo.
            Glide.with(cciv_user_portrait).load(if (icon.isNotEmpty()) icon else logo).apply(
                RequestOptions()
                    .placeholder(R.drawable.ic_default_portrait)
                    .error(R.drawable.ic_default_portrait)
            ).into(cciv_user_portrait)
            // Name priority is a non-empty stage name, then the nick, then op_default_user_name.
            tv_user_name.text = if (stageName != null && stageName!!.isNotEmpty())
                stageName
            else
                (if (entUserInfo.nick.isNotEmpty()) entUserInfo.nick
                else getString(R.string.op_default_user_name))
            // The signature is only set for anchors, and an empty sign leaves the layout's own
            // text in place.
            if(presenter.isAnchor){
                if (entUserInfo.sign.isNotEmpty()) {
                    tv_signature.text = entUserInfo.sign
                }
            }
        }
        // Cached gender maps Female to 0 and anything else to 1; without a cache entry
        // entUserInfo.gender is passed as is, and setUserGender reads 0 as female.
        if (userInfo != null) {
            setUserGender(if (userInfo.gender == Gender.Female) 0 else 1)
        } else {
            setUserGender(entUserInfo.gender)
        }
    }

    @SuppressLint("CheckResult")
    private fun initSubscribeButton() {
        tv_subscribe_or_chat.text = getString(R.string.op_subscribe)
        tv_subscribe_or_chat.clicks(true).subscribe {
            // checkStatus returns true when a check failed, in which case the card simply closes.
            if (checkStatus()) {
                dismissAllowingStateLoss()
                return@subscribe
            }
            // Unsubscribing goes through a confirmation dialog, and unSubscribe runs only from its
            // callback; with no fragmentManager nothing happens and the card stays open.
            if (presenter.hasSubscribe) {
                //已订阅
                fragmentManager?.let {
                    dismissAllowingStateLoss()
                    OppoNoticeDialogFragment.newInstance(
                        getString(R.string.op_confirm_no_longer_subscribe),
                        null,
                        getString(R.string.op_no_longer_subscribe),
                        "取消", {
                            presenter.unSubscribe()
                        }
                    ).show(it, "VivoNoticeDialogFragment")
                }

            } else {
                //未订阅
                presenter.subscribe()
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun initPrivateChatButton() {
        tv_subscribe_or_chat.text = getString(R.string.op_private_chat)
        // Unlike the subscribe button, the card is dismissed before the status checks, so it
        // closes even when a check fails.
        tv_subscribe_or_chat.setOnClickListener {
            dismissAllowingStateLoss()
            if (checkStatus()) return@setOnClickListener
            OppoComponentUtil.showPrivateChatComponent(fragmentManager, presenter.mUid)
        }
    }

    // Shared between initView and updateUserInfoDetail; holds the stage name taken from
    // UserInfo.reserve1.
    private var stageName: String? = null

    override fun updateUserInfoDetail(uid: Long, userInfo: UserInfo) {
        // The name is only filled while stageName is still empty, so a value set in initView is
        // not replaced; gender is always refreshed.
        if (TextUtils.isEmpty(stageName)){
            stageName = userInfo.reserve1
            if(!TextUtils.isEmpty(stageName)) tv_user_name.text = stageName
        }
        setUserGender(if (userInfo.gender == Gender.Female) 0 else 1)
    }

    // 0 selects the female icon and any other value the male one; for non-anchors the call changes
    // nothing.
    private fun setUserGender(gender: Int) {
        if (presenter.isAnchor) {
            iv_user_sex.setImageResource(if (gender == 0) R.drawable.ic_sex_female else R.drawable.ic_sex_male)
        }
    }

    override fun setFansCount(fansCount: Int) {
        if (presenter.isAnchor) {
            // The fans count is only written for anchors, whose layout shows the anchor section.
            tv_fans_count.text = String.format(getString(R.string.op_fans_number_format), fansCount)
        }
    }

    override fun setUserRank(level: Int) {
        // The medal is only set while the fragment has a context, and the view is made visible
        // only then.
        context?.let {
            iv_user_privilege.apply {
                setImageDrawable(UserLevelMedal(it).getMedalDrawable( UserLevelMedal.MedalTypeInPublicChat, level))
                visibility = View.VISIBLE
            }
        }
    }

    override fun setWeeklyContribution(count: Long) {
        // Counts from 10000 up are rounded down to hundreds and divided by 10000f, e.g. 123456
        // becomes 123400 and then 12.34; smaller counts are shown unchanged.
        tv_weekly_contribution.text = if (count >= 10000) {
            String.format(
                getString(R.string.op_weekly_attribution_with_unit_format),
                (count - count % 100).div(10000f)
            )
        } else {
            String.format(getString(R.string.op_weekly_attribution_format), count)
        }
    }

    override fun updateSubscribeStatus(hasSubscribed: Boolean) {
        if (hasSubscribed) {
            tv_subscribe_or_chat.text = getString(R.string.op_has_subscribed)
            tv_subscribe_or_chat.setTextColor(tv_subscribe_or_chat.resources.getColor(R.color.op_has_subscribed))
            tv_subscribe_or_chat.setBackgroundResource(R.drawable.op_shape_has_subscribed_button_bg)
        } else {
            tv_subscribe_or_chat.text = getString(R.string.op_subscribe)
            tv_subscribe_or_chat.setTextColor(tv_subscribe_or_chat.resources.getColor(R.color.white))
            tv_subscribe_or_chat.setBackgroundResource(R.drawable.op_shape_subscribe_button_bg)
        }
    }

    override fun toast(stringResId: Int) {
        SingleToastUtil.showToast(stringResId)
    }

    override fun toast(message: String) {
        SingleToastUtil.showToast(message)
    }

    // This is assigned only by Builder.build. An instance the system rebuilds (e.g. after
    // rotation) keeps the Builder's default, no recent speaks.
    private var mRecentSpeaks: () -> List<String> = { emptyList() }

    // The supplier is invoked on each call, so it returns the values current at that moment.
    override fun getRecentSpeaks() = mRecentSpeaks.invoke()

    // Like mRecentSpeaks this is a plain field set by build or setOnDismissListener, not stored in
    // the arguments Bundle.
    private var mOnDismiss: () -> Unit = {}

    fun setOnDismissListener(onDismiss: () -> Unit) {
        this.mOnDismiss = onDismiss
    }

    // Uses the strict availability check and shows a network toast when offline.
    private fun checkNetwork(): Boolean {
        val isOnline =
            NetworkUtils.isNetworkStrictlyAvailable(activity)
        if (!isOnline) toast(R.string.str_network_not_capable)
        return isOnline;
    }

    // The checks short-circuit in order: an invalid activity skips the network check and its
    // toast, and being offline skips the login check.
    fun checkStatus(): Boolean{
        return !(ActivityCheckerUtils.isActivityValid(activity)
                && checkNetwork()
                && LoginUtil.checkLoginStatus(activity))
    }

    // An IllegalStateException from show is logged and dropped, so the card is just not shown.
    override fun show(manager: FragmentManager?, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            MLog.error(TAG, "error = ${e.message}")
        }
    }

    // The listener runs before the superclass handles the dismissal.
    override fun onDismiss(dialog: DialogInterface?) {
        mOnDismiss.invoke()
        super.onDismiss(dialog)
    }

    // Defaults when a setter is not called: uid 0, from -1, empty icon, not an anchor, not a
    // replay, empty speaks and a no-op dismiss callback.
    class Builder {
        private var uid: Long = 0
        private var isAnchor = false
        private var from = -1
        private var icon: String = ""
        private var isReplay = false
        private var recentSpeaks: () -> List<String> = { emptyList() }
        private var onDismiss: () -> Unit = {}

        fun uid(_uid: Long): Builder {
            this.uid = _uid
            return this
        }

        fun icon(_icon: String): Builder{
            this.icon = _icon
            return this
        }

        fun isAnchor(_isAnchor: Boolean): Builder {
            this.isAnchor = _isAnchor
            return this
        }

        fun from(_from: Int): Builder {
            this.from = _from
            return this
        }

        fun isReplay(_isReplay: Boolean): Builder {
            this.isReplay = _isReplay
            return this
        }

        fun setRecentSpeaks(_recentSpeaks: () -> List<String>): Builder {
            this.recentSpeaks = _recentSpeaks
            return this
        }

        fun onDismiss(_onDismiss: () -> Unit): Builder {
            this.onDismiss = _onDismiss
            return this
        }

        /**
         * Plain values go into the arguments Bundle under the personal_card keys, while the two
         * lambdas, which a Bundle cannot carry, are set directly on the fields.
         */
        fun build(): OppoPersonalCardComponent {
            val component = OppoPersonalCardComponent()
            MLog.info(TAG, "uid = $uid, isAnchor = $isAnchor, fromType = $from")
            val bundle = Bundle()
            bundle.putLong("personal_card_uid", uid)
            bundle.putString("personal_card_icon", icon)
            bundle.putBoolean("personal_card_is_anchor", isAnchor)
            bundle.putInt("personal_card_from_type", from)
            bundle.putBoolean("personal_card_is_replay", isReplay)
            component.mRecentSpeaks = recentSpeaks
            component.mOnDismiss = onDismiss
            component.arguments = bundle
            return component
        }
    }

    // Inner class so its handlers can read the enclosing presenter and call
    // dismissAllowingStateLoss and toast on the card.
    inner class MoreMenuPopupWindow(context: Context) : PopupWindow() {

        /**
         * The channel core is fetched once when the popup is built and used by the mute, kick and
         * admin handlers.
         */
        val channelCore: IChannelLinkCore = ICoreManagerBase.getChannelLinkCore()

        init {
            contentView = View.inflate(context, R.layout.op_popup_window_more_menu, null)
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Focusable and outside-touchable with a transparent background drawable lets an
            // outside touch close the popup.
            isFocusable = true
            setBackgroundDrawable(ColorDrawable(0))
            isOutsideTouchable = true
            isTouchable = true
            contentView.tv_private_chat.apply {
                // Private chat is offered only for an anchor outside replay with fromType other
                // than 3; otherwise the entry is removed.
                if (!presenter.isReplay && presenter.fromType != 3 && presenter.isAnchor) {
                    setOnClickListener {
                        MLog.info(TAG, "private chat operation, uid = ${presenter.mUid}")
                        dismissAllowingStateLoss()
                        if (checkStatus()) return@setOnClickListener
                        val privateChatCore = ICoreManagerBase.getCore(IPrivateChatCore::class.java)
                        // A registered chatClickListener returning true takes over the click, and
                        // the default chat component is not opened.
                        privateChatCore.chatClickListener?.let {
                            if (it.onPrivateChatClick()) return@setOnClickListener
                        }
                        OppoComponentUtil.showPrivateChatComponent(fragmentManager, presenter.mUid)
                    }
                } else {
                    visibility = View.GONE
                }
            }
            // Reporting is offered in every case, with the current activity passed to the
            // presenter.
            contentView.tv_report.setOnClickListener {
                MLog.info(TAG, "report operation, uid = ${presenter.mUid}")
                dismissAllowingStateLoss()
                presenter.report(activity)
            }

            // Mute and kick require isAdmin and a fromType other than 3 or 4.
            if (presenter.isAdmin && presenter.fromType != 4 && presenter.fromType != 3) {
                contentView.tv_ban_talk.apply {
                    visibility = View.VISIBLE
                    // isBanned is read once when the popup is built; the label, dialog text and
                    // the value sent, !isBanned, all come from it, so confirming toggles the
                    // state.
                    val isBanned = channelCore.forbiddenTextUserIdList.contains(presenter.mUid)
                    text = getString(if (isBanned) R.string.op_allow_talk else R.string.op_ban_talk)
                    setOnClickListener {
                        MLog.info(TAG, "ban talk operation, uid = ${presenter.mUid}")
                        dismissAllowingStateLoss()
                        DialogFactory(context).showOkCancelDialog(
                            if (isBanned) "确定取消禁言吗？" else "确定要将该用户禁言吗？",
                            "确定", "取消", true, object : DialogFactory.OkCancelDialogListener {
                                override fun onCancel() {
                                }

                                override fun onOk() {
                                    channelCore.forbidUserComment(
                                        channelCore.currentChannelInfo.topSid,
                                        channelCore.currentChannelInfo.subSid,
                                        !isBanned, presenter.mUid, null
                                    )
                                    toast(if (isBanned) "TA已被允许公屏发言" else "TA已被禁止公屏发言")
                                }
                            })
                    }
                }
                contentView.tv_kick_out.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        MLog.info(TAG, "kick out operation, uid = ${presenter.mUid}")
                        dismissAllowingStateLoss()
                        // The kick request and its toast are only sent while the channel state is
                        // In_Channel; otherwise the tap only closes the card.
                        if (channelCore.channelState == ChannelState.In_Channel) {
                            LiveProtocol.Factory.get().reqKickOff(
                                channelCore.currentChannelInfo.topSid,
                                channelCore.currentChannelInfo.subSid, presenter.mUid, 30 * 60,
                                ByteArray(0)
                            )
                            toast("TA已被踢出频道")
                        }
                    }
                }
            }
            // Admin management requires mySelfOw and a fromType other than 3 or 4.
            if (presenter.mySelfOw && presenter.fromType != 4 && presenter.fromType != 3) {
                contentView.tv_invoke_manager.apply {
                    visibility = View.VISIBLE
                    val officerList =
                        channelCore.currentChannelAdminListInfo.channelAdminList
                    // The admin list is captured when the popup is built, so it decides both the
                    // label and the size check.
                    val isOfficer = officerList.contains(presenter.mUid)
                    if (isOfficer) {
                        text = "撤销管理员"
                        setOnClickListener {
                            MLog.info(TAG, "revoke manager, uid = ${presenter.mUid}")
                            dismissAllowingStateLoss()
                            DialogFactory(context).showOkCancelDialog(
                                "确定撤销该用户管理员身份吗？",
                                "确定撤销", "暂不", true, object : DialogFactory.OkCancelDialogListener {
                                    override fun onCancel() {
                                    }

                                    override fun onOk() {
                                        // Revoking passes the same two role arguments as setting,
                                        // in swapped order.
                                        channelCore.setUserChannelRoler(
                                            channelCore.currentChannelInfo.topSid,
                                            channelCore.currentChannelInfo.subSid,
                                            presenter.mUid, 0xe6, 0x19
                                        )
                                    }
                                })
                        }
                    } else {
                        text = "设为管理员"
                        setOnClickListener {
                            MLog.info(TAG, "set up manager, uid = ${presenter.mUid}")
                            dismissAllowingStateLoss()
                            // Setting is refused when the list holds more than 10 entries: with 11
                            // the toast shows, with 10 the confirmation still opens.
                            if (officerList.size > 10) {
                                SingleToastUtil.showToast("当前管理员数量已达上限")
                            } else {
                                DialogFactory(context).showOkCancelDialog(
                                    "确定设置该用户为管理员吗？",
                                    "确定设置", "暂不", true, object : DialogFactory.OkCancelDialogListener {
                                        override fun onCancel() {
                                        }

                                        override fun onOk() {
                                            channelCore.setUserChannelRoler(
                                                channelCore.currentChannelInfo.topSid,
                                                channelCore.currentChannelInfo.subSid,
                                                presenter.mUid, 0x19, 0xe6
                                            )
                                        }
                                    })
                            }
                        }
                    }
                }
            }
        }
    }
}
