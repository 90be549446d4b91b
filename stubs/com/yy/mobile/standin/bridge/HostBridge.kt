// Stand-in for the host app registering its side of the plug-in bridge (the YY2OP* implementations).
package com.yy.mobile.standin.bridge

import com.teldafen.mobile.oppo.api.YY2OPBussinessSourceAction
import com.teldafen.mobile.oppo.api.YY2OPDataReportAction
import com.teldafen.mobile.oppo.api.YY2OPFontAction
import com.teldafen.mobile.oppo.api.YY2OPRechargeAction
import com.teldafen.mobile.oppo.api.YY2OPSubscribeAction
import com.teldafen.mobile.oppo.api.YY2OPTeesMode
import com.teldafen.mobile.oppo.api.YY2OPUserInfoAction
import com.teldafen.mobile.oppo.api.YY2OPUserPrivilegeAction
import com.yy.mobile.replugin.ApiBridge

object HostBridge {
    @JvmStatic
    fun install() {
        ApiBridge.register(YY2OPDataReportAction::class.java, HostDataReport)
        ApiBridge.register(YY2OPFontAction::class.java, HostFont)
        ApiBridge.register(YY2OPRechargeAction::class.java, HostRecharge)
        ApiBridge.register(YY2OPTeesMode::class.java, HostTeesMode)
        ApiBridge.register(YY2OPBussinessSourceAction::class.java, HostBussinessSource)
        ApiBridge.register(YY2OPSubscribeAction::class.java, HostSubscribe)
        ApiBridge.register(YY2OPUserInfoAction::class.java, HostUserInfo)
        ApiBridge.register(YY2OPUserPrivilegeAction::class.java, HostUserPrivilege)
    }
}
