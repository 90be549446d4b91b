/*
 * Supplies the chat input box hints for OPPO. The hint list comes from the ChatGuideConfig entry
 * of the live config, alongside a fixed rotation interval and a default text.
 */
package com.teldafen.mobile.oppo.spdt

import com.teldafen.mobile.oppo.config.OppoLiveConfigModel
import com.teldafen.mobile.spdt.annotation.OPPO
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.config.liveconfig.data.ChatGuideConfig
import com.yy.mobile.ui.publicchat.uiv2.ChatTipsConfigRepository
import com.yy.mobile.ui.publicchat.uiv2.SpdtChatTips

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * @Description 聊天室输入框提示语。
 */
@SpdtActual(OPPO::class)
class OppoChatTips : SpdtChatTips {
    override fun getChatTipsConfig(): Single<List<ChatTipsConfigRepository.HttpTipMessage>> {
        // observeOn comes before map, so the conversion and the subscriber run on the main thread.
        // An empty config yields an empty list, and request errors pass through unchanged.
        return OppoLiveConfigModel.requestConfig(ChatGuideConfig::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .map {c->
                c.map {
                    // Only id, sex and title are copied into each HttpTipMessage.
                    ChatTipsConfigRepository.HttpTipMessage(it.id,it.sex,it.title)
                }
            }

    }

    override fun getTipsChangeInterval(): Long = 10

    /**
     * This fixed hint text is what getDefaultTips supplies.
     */
    override fun getDefaultTips(): String ="说点什么吧~"
}
