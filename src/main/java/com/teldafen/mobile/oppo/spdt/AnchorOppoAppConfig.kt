/*
 * Gives the ANCHOROPPO flavor its own UDB, Hiido and crash ids and a pkLianmaiType value.
 * Everything it does not override, such as plugin center, scene and gslb values, comes from
 * OppoAppConfig.
 */
package com.teldafen.mobile.oppo.spdt

import com.teldafen.mobile.spdt.annotation.ANCHOROPPO
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.uniondif.AppIdConfig

@SpdtActual(ANCHOROPPO::class)
class AnchorOppoAppConfig : OppoAppConfig(), AppIdConfig.AppIds {

    override val udbAppId: String = "YOUR_ANCHOR_UDB_APP_ID"

    override val udbAppKey: String = "YOUR_ANCHOR_UDB_APP_KEY"

    override val hiidoAppKey: String = "YOUR_ANCHOR_HIIDO_APP_KEY"

    override val crashSdkAppId: String = "YOUR_ANCHOR_CRASH_SDK_APP_ID"

    override val pkLianmaiType: Int = 4087
}
