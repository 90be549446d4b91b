package com.teldafen.mobile.oppo.publicchat.privilege

import com.yymobile.core.medal.MedalBaseEntry

/**
 * The OPPO user level of a public chat line's sender: the nick colour ("#RRGGBB"), the
 * placeholder text ([getNote]) that OPPrivilegeModel replaces with the level medal, and the
 * level as text.
 */
class OPPrivilegeEntry(
    private val mNickColor: String,
    private val mNote: String,
    private val mUserLevel: String
) : MedalBaseEntry() {

    /**
     * All three values are fixed at construction and returned as given, unchecked.
     */
    fun getNickColor(): String = mNickColor

    fun getNote(): String = mNote

    fun getUserLevel(): String = mUserLevel
}
