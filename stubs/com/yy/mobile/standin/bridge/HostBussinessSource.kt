// Stand-in for the host app's business-source tag (YY2OPBussinessSourceAction).
package com.yy.mobile.standin.bridge

import com.teldafen.mobile.oppo.api.YY2OPBussinessSourceAction

object HostBussinessSource : YY2OPBussinessSourceAction {
    @JvmStatic
    var source: String? = null

    override fun opBussinessSource(): String? = source
}
