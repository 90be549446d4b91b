/*
 * Fetches the ExtensionConfig entries from the live config for both OPPO and ANCHOROPPO. Each
 * entry is converted into the ExtensibleConfig model that SpdtExtensibleConfig callers consume.
 */
package com.teldafen.mobile.oppo.spdt

import android.annotation.SuppressLint

import com.teldafen.mobile.oppo.config.OppoLiveConfigModel
import com.teldafen.mobile.spdt.annotation.ANCHOROPPO
import com.teldafen.mobile.spdt.annotation.OPPO
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.config.liveconfig.data.ExtensionConfig
import com.yy.mobile.ui.vacancy.SpdtExtensibleConfig
import com.yy.mobile.ui.vacancy.model.ExtensibleConfig

import io.reactivex.Single

@SpdtActual(values = [OPPO::class, ANCHOROPPO::class])
class OppoExtensibleConfig : SpdtExtensibleConfig {
    @SuppressLint("CheckResult")
    override fun requestConfig(): Single<List<ExtensibleConfig>> {
        // With no observeOn, map runs on whichever thread the config Single emits. The caller
        // picks the thread, unlike OppoChatTips.
        return OppoLiveConfigModel.requestConfig(ExtensionConfig::class.java)
                .map {c->
                    c.map {
                        // Arguments are positional, so their order must match ExtensibleConfig's
                        // constructor. Two adjacent same-typed fields swapped here would compile
                        // but mix values.
                        ExtensibleConfig(it.action,it.actionType,it.createTime,it.endTime,it.id,it.image,it.imageType,it.showPosition,it.showTarget,
                                it.showType,it.sort,it.startTime,it.title,it.typeId,it.yyMobile,it.timeConfig)
                    }

                }
    }
}
