// Stand-in for the host's per-flavour app id configuration (the AppIds expect type).
package com.yy.mobile.uniondif

object AppIdConfig {
    interface AppIds {
        val pkPluginCenterId: Long
        val hiidoAppKey: String
        val udbAppId: String
        val udbAppKey: String
        val crashSdkAppId: String
        val sceneId: Int
        val pluginCenterAppid: String
        val gslbAppId: String
        val pkLianmaiType: Int get() = 0
    }
}
