/*
 * A remote live-config source. It tells the base repository which data class each numeric config
 * type maps to, and which endpoint to fetch from. The endpoint depends on the current environment
 * setting.
 */
package com.teldafen.mobile.oppo.config

import com.yy.config.liveconfig.RemoteLiveConfigRepo
import com.yy.config.liveconfig.data.ChatGuideConfig
import com.yy.config.liveconfig.data.ChatNoticeConfig
import com.yy.config.liveconfig.data.EncourageGiftConfig
import com.yy.config.liveconfig.data.ExtensionConfig
import com.yymobile.core.EnvUriSetting

class OppoRemoteLiveConfigRepo : RemoteLiveConfigRepo() {

    companion object {
        private const val TAG = "OppoRemoteConfigRepo"

        // 配置类型
        private const val ENCOURAGE_GIFT =  10002  //鼓励大礼包
        private const val CHAT_GUIDE =  10003  //公屏消息
        private const val EXTENSION =  10004
        private const val CHAT_NOTICE =  10005  //消息横幅
    }


    /**
     * Pairs each config type id with the data class for its payload. Adding a config type means
     * adding both a constant and an entry here.
     */
    override fun getConfigClsMap(): Map<Int, Any> = mapOf(
            ENCOURAGE_GIFT to EncourageGiftConfig::class.java,
            CHAT_GUIDE to ChatGuideConfig::class.java,
            EXTENSION to ExtensionConfig::class.java,
            CHAT_NOTICE to ChatNoticeConfig::class.java
    )


    /**
     * Only the Product environment gets the production host; every other environment setting falls
     * through to the test host.
     */
    override fun getUrl(): String {
        val isRelease = EnvUriSetting.getUriSetting() == EnvUriSetting.Product
        return if (isRelease) {
            "http://config.example/nav/config" //线上域名
        } else {
            "http://config-test.example/nav/config" //测试域名
        }
    }
}
