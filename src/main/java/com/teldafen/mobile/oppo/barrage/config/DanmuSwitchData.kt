package com.teldafen.mobile.oppo.barrage.config

import com.yy.mobile.util.DontProguardClass

/**
 * Remote switch of the coloured-barrage entry in the chat input, pulled through Publess.
 */
@DontProguardClass
class DanmuSwitchData {
    /** true offers the barrage entry to users who have the colour privilege. */
    var isOpen: Boolean = false
}
