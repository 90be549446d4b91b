package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.oppo.spdt.OppoChatTips
import com.teldafen.mobile.spdt.Spdt
import com.teldafen.mobile.spdt.SpdtExpectToActualFactory
import com.teldafen.mobile.spdt.annotation.OPPO
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.publicchat.uiv2.SpdtChatTips

/**
 * clsName must equal SpdtChatTips's qualified name for this factory to be found for it.
 */
@SpdtIndex(clsName = "com.yy.mobile.ui.publicchat.uiv2.SpdtChatTips")
class Oppo1302401667SpdtFactory : SpdtExpectToActualFactory<SpdtChatTips> {
    /**
     * Matches the exact flavor class, so only OPPO itself gets OppoChatTips; a subclass of OPPO
     * gets null like any other flavor.
     */
    override fun create(): SpdtChatTips? {
        // Only OPPO yields OppoChatTips; other flavors get null.
        return when (Spdt.currentFlavor()::class) {
            OPPO::class -> {
                OppoChatTips()
            }
            else -> null
        }
    }
}
