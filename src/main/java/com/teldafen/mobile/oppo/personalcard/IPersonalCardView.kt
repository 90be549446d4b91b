package com.teldafen.mobile.oppo.personalcard

import com.yy.mobile.mvp.MvpView
import com.yymobile.core.profile.EntUserInfo
import com.yymobile.core.user.UserInfo

/**
 * The personal card as its presenter fills it.
 */
interface IPersonalCardView : MvpView {
    /** The user's profile; [icon] is a portrait URL that wins over the profile's logo when set. */
    fun initView(entUserInfo: EntUserInfo, icon: String)

    /** The user's detail (stage name, gender) has arrived. */
    fun updateUserInfoDetail(uid: Long, userInfo: UserInfo)

    /**
     * Set for the card of an anchor, or one opened with fromType 3.
     */
    fun setFansCount(fansCount: Int)

    /** The user's OPPO level, shown as a medal. */
    fun setUserRank(level: Int)

    /**
     * What the card's user has given in this room; 0 when they are not in the audience list.
     */
    fun setWeeklyContribution(count: Long)

    /**
     * True when the viewer follows the card's user; sent again after every successful follow or
     * unfollow.
     */
    fun updateSubscribeStatus(hasSubscribed: Boolean)

    /**
     * A message given as a string resource id.
     */
    fun toast(stringResId: Int)

    fun toast(message: String)

    /** The user's recent public chat lines, sent along with a report. */
    fun getRecentSpeaks(): List<String>
}
