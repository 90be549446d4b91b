/*
 * Turns a level note inside a chat line into a level medal image. getSpannable first gives the
 * message the entry's nickname color, then looks for the entry's note text in the spannable. If
 * the note is found and the level is positive, it either deletes the note when icons are hidden or
 * covers it with an image span drawn by UserLevelMedal. The text length therefore changes only in
 * the hidden case.
 */
package com.teldafen.mobile.oppo.publicchat.privilege

import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableStringBuilder
import com.teldafen.mobile.oppo.publicchat.privilege.widget.UserLevelMedal
import com.yy.mobile.ui.publicchat.model.medal.BasePublicChatMedalModel
import com.yy.mobile.ui.widget.CustomImageSpan
import com.yy.mobile.util.ResolutionUtils
import com.yy.mobile.util.StringUtils
import com.yymobile.core.channel.ChannelMessage
import com.yymobile.core.medal.MedalBaseEntry

/**
 * 用户等级勋章model , 显示用户等级
 *
 */
class OPPrivilegeModel : BasePublicChatMedalModel() {

    private var marginLeft: Float = 0f
    /**
     * Pixel gap after the medal, taken from the system density: 10 at density 1, 30 at density 3.
     */
    private val marginRight: Float

    init {
        // 10dp in pixels
        marginRight = 10 * Resources.getSystem().displayMetrics.density
    }

    override fun getSpannable(message: ChannelMessage?, spannable: Spannable?, entity: MedalBaseEntry?): Spannable {
        checkIconVisible(message)
        // The entry must be an OPPrivilegeEntry and the spannable a SpannableStringBuilder; any
        // other type, or null, makes these casts throw.
        val openEntity = entity as OPPrivilegeEntry
        val fSpannable = spannable as SpannableStringBuilder

        // Set before the early returns, so the nickname color applies even when no medal is drawn.
        message?.nickNameColor = openEntity.getNickColor()
        val messageStr = fSpannable.toString()
        // Only the first occurrence of the note is used; "[lv]" at index 0 gives the range 0 to 4.
        val medalIndex = messageStr.indexOf(openEntity.getNote())
        val medalEndIndex = medalIndex + openEntity.getNote().length
        val userLevel = StringUtils.safeParseInt(openEntity.getUserLevel())

        if (medalIndex <= -1 || userLevel <= 0) {
            return fSpannable
        }

        if (!isIcnShow) {
            // Removing the note stops a hidden medal from leaving raw text such as "[lv]" in the
            // line.
            fSpannable.replace(medalIndex, medalEndIndex, "")
            return fSpannable
        }

        // 设置勋章
        val userLevelMedal = UserLevelMedal(mContext)
        var medalDrawable = userLevelMedal.getMedalDrawable(UserLevelMedal.MedalTypeInPublicChat, userLevel)
        medalDrawable?.setBounds(0, 0, ResolutionUtils.convertDpToPixel(41f, mContext).toInt()
                , ResolutionUtils.convertDpToPixel(16f, mContext).toInt())

        fSpannable.setSpan(CustomImageSpan(medalDrawable, 2,
                marginLeft, marginRight), medalIndex, medalEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return fSpannable
    }

    companion object {
        const val TAG = "OPPrivilegeModel"
    }
}
