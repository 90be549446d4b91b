/*
 * A bottom-anchored popup that shows a user's portrait, name and gender, then offers to leave the
 * channel directly or to subscribe to that user first. newInstance stores the uid in the
 * arguments, and onViewCreated reads it back. The view is filled at once from the cached profile;
 * otherwise it is filled when a profile event with a matching uid arrives on RxBus. Both buttons
 * end in leaveChannel, which leaves the channel and finishes the host activity. RxBus
 * subscriptions are collected and disposed in onDestroy.
 */
package com.teldafen.mobile.oppo.component

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.teldafen.mobile.oppo.R
import com.teldafen.mobile.oppo.core.IOppoSubscribeCore
import com.teldafen.mobile.oppo.profile.OppoEntUserInfo
import com.teldafen.mobile.oppo.utils.OPUserInfoUtil
import com.yy.mobile.RxBus
import com.yy.mobile.image.CircleCompatImageView
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore
import com.yy.mobile.ui.utils.ActivityCheckerUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.profile.EntUserInfo
import com.yymobile.core.profile.IProfileCore
import com.yymobile.core.user.Gender

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class OPLeaveChannelComponent : BasePopupComponent() {
    /**
     * A uid of 0 means none is known; subscribeAndQuit then skips the subscribe request.
     */
    private var uid: Long = 0L
    companion object {
        const val TAG = "OPLiveChannelComponent"

        private const val LEAVE_CHANNEL_UID = "leave_channel_uid"

        /**
         * The uid travels in the arguments Bundle so it is restored together with the fragment.
         */
        fun newInstance(uid: Long): OPLeaveChannelComponent {
            val fragment = OPLeaveChannelComponent()
            val args = Bundle().apply {
                putLong(LEAVE_CHANNEL_UID, uid)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Holds the RxBus subscriptions so that onDestroy can dispose of them.
     */
    private val disposableList = mutableListOf<Disposable>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Borderless style paired with the framework's full-screen theme without a title bar.
        setStyle(
            DialogFragment.STYLE_NO_FRAME,
            android.R.style.Theme_Black_NoTitleBar_Fullscreen
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Tapping outside the popup dismisses it.
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.apply {
            // 设置自定义的动画资源
            setWindowAnimations(R.style.DialogAnimation)
            setBackgroundDrawableResource(R.color.transparent)
            // Passing the same value as flag and mask turns dimming on, and the dim amount below
            // sets how dark it is.
            setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // 设置阴影深暗度
            setDimAmount(0.55f)
            // 设置位置
            setGravity(Gravity.BOTTOM)
            // Full screen width with the height of the content, pinned to the bottom by the
            // gravity above.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.op_fragment_leave_channel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is registered before requestProfile below is called, so the profile answer
        // has a subscriber when it arrives.
        registerRequestProfileEvent()
        // If the arguments are missing, the uid is 0.
        uid = arguments?.getLong(LEAVE_CHANNEL_UID) ?: 0L
        val userInfo = ICoreManagerBase.getCore(IProfileCore::class.java).getCachedProfileInfo(uid)
        // On a cache miss the view stays empty until the requested profile arrives through
        // registerRequestProfileEvent.
        if (userInfo == null) {
            ICoreManagerBase.getCore(IProfileCore::class.java).requestProfile(uid)
        } else {
            MLog.info(TAG, "getCachedProfileInfo: userInfo = $userInfo")
            initView(userInfo)
        }
    }

    private fun initView(userInfo: EntUserInfo) {
        // Data cached by the user core takes priority over the profile for both name and gender.
        val userCacheInfo = ICoreManagerBase.getUserCore().getCacheUserInfoByUid(uid)
        val nickName = userCacheInfo?.reserve1
        // Only OppoEntUserInfo fills the portrait, name and gender; other profile types still get
        // the button listeners below.
        if (userInfo is OppoEntUserInfo) {
            // set user portrait
            val cciv = view!!.findViewById<CircleCompatImageView>(R.id.cciv_user_portrait)
            Glide.with(cciv)
                .load(userInfo.logo)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.ic_default_portrait)
                        .error(R.drawable.ic_default_portrait)
                )
                .into(cciv)
            // set user name
            view!!.findViewById<TextView>(R.id.tv_user_name).text =
                if (!nickName.isNullOrEmpty()) {
                    nickName
                } else if (userInfo.nick.isNotEmpty()) {
                    userInfo.nick
                } else {
                    getString(R.string.op_default_user_name)
                }
            // set user sex
            view!!.findViewById<ImageView>(R.id.iv_user_sex)
                .setImageResource(userCacheInfo?.run {
                    if (gender == Gender.Female) R.drawable.ic_sex_female else R.drawable.ic_sex_male
                } ?: if (userInfo.sex == 0) R.drawable.ic_sex_female else R.drawable.ic_sex_male)
        }
        // 直接退出频道
        view!!.findViewById<TextView>(R.id.tv_quit_directly).setOnClickListener {
            // Both click listeners are attached only in initView, so they exist once a profile has
            // been shown.
            leaveChannel()
        }
        view!!.findViewById<TextView>(R.id.tv_subscribe_and_quit).setOnClickListener {
            subscribeAndQuit(userInfo)
        }
    }

    @SuppressLint("CheckResult")
    private fun subscribeAndQuit(userInfo: EntUserInfo) {
        // 调用订阅接口
        MLog.info(TAG, "subscribeAndQuit uid: $uid")
        // The subscribe request is fire-and-forget: its result is only logged, its Disposable is
        // not stored, and leaveChannel runs at once without waiting for it.
        if (uid != 0L) {
            ICoreManagerBase.getCore(IOppoSubscribeCore::class.java)
                .requestSubscribe(
                    1,
                    uid,
                    OPUserInfoUtil.genUserExtendInfoJson(userInfo)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    MLog.info(TAG, "subscribeAndQuit success")
                }, {
                    MLog.error(TAG, "subscribeAndQuit error", it)
                })
        }
        // The channel is left whether or not a subscribe request was sent.
        leaveChannel()
    }


    private fun leaveChannel() {
        ICoreManagerBase.getCore(IBasicFunctionCore::class.java)?.setLiveRoomBrightnessCache(-1)
        ICoreManagerBase.getChannelLinkCore()?.leaveChannel()
        // Finishes the host activity only when ActivityCheckerUtils reports it as valid.
        if (ActivityCheckerUtils.isActivityValid(activity)) {
            activity?.run { finish() }
        }
    }

    private fun registerRequestProfileEvent() {
        RxBus.getDefault().register(IProfileClient_onRequestProfile_EventArgs::class.java)
            .subscribe({
                MLog.info(TAG, "getCachedProfileInfo: userInfo = ${it.info}")
                // The event fires for every profile request in the app, so only the profile
                // matching this popup's uid fills the view.
                if (it.info.uid == uid) {
                    initView(it.info)
                }
            }, {
                MLog.error(TAG, "registerRequestProfileEvent: error = ${it.message}")
            }).let {
                // Kept so that onDestroy can stop the listener from calling initView after the
                // fragment is gone.
                disposableList.add(it)
            }
    }

    override fun onDestroy() {
        // Disposes every collected subscription before the fragment is destroyed.
        disposableList.forEach {
            it.dispose()
        }
        super.onDestroy()
    }
}
