package com.teldafen.mobile.oppo.publicchat.privilege

import com.yy.mobile.ui.publicchat.model.medal.PublicChatMedalParseManage

/**
 * Medal parsing of the OPPO public chat: the host's medals plus the OPPO level medal
 * ([OPPrivilegeModel] for [OPPrivilegeEntry]).
 */
open class OPPublicChatMedalParseManage : PublicChatMedalParseManage() {

    override fun initModelType() {
        super.initModelType()
        // super runs first so the host's medals stay registered; the OPPO level medal is added to
        // them.
        registerModel(OPPrivilegeEntry::class.java, OPPrivilegeModel())
    }
}
