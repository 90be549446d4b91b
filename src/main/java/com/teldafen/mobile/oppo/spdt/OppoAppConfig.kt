/*
 * Holds the OPPO flavor's ids and keys for AppIdConfig.AppIds. The class is open because
 * AnchorOppoAppConfig extends it, so any value left unoverridden there is shared by both flavors.
 */
package com.teldafen.mobile.oppo.spdt

import com.teldafen.mobile.spdt.annotation.OPPO
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.uniondif.AppIdConfig

@SpdtActual(OPPO::class)
open class OppoAppConfig : AppIdConfig.AppIds {
    override val pkPluginCenterId = 136L
    override val hiidoAppKey = "YOUR_HIIDO_APP_KEY"
    //oppo渠道包,使用自己的appid
    override val udbAppId= "YOUR_UDB_APP_ID"
    override val udbAppKey = "YOUR_UDB_APP_KEY"
    override val crashSdkAppId: String = "YOUR_CRASH_SDK_APP_ID"
    /**
     * AnchorOppoAppConfig does not override sceneId, so this value also applies to the anchor
     * flavor.
     */
    override val sceneId = 1049//oppo场景值

    //插件中心参数
    override val pluginCenterAppid = "YOUR_PLUGIN_CENTER_APP_ID"
    /**
     * 游开平台：用于gslb回源
     * 这里不用根据渠道配置，都可以用OPPO的游戏AppId
     */
    override val gslbAppId = "YOUR_GSLB_APP_ID"
}
