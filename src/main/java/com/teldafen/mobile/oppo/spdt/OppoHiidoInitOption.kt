/*
 * Supplies the Hiido setup options for both OPPO and ANCHOROPPO. Host-app options are set on the
 * HiidoSDK singleton, and no lifecycle hook is registered.
 */
package com.teldafen.mobile.oppo.spdt

import android.content.Context

import com.teldafen.mobile.spdt.annotation.ANCHOROPPO
import com.teldafen.mobile.spdt.annotation.OPPO
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.hiidostatis.api.HiidoSDK
import com.yy.hiidostatis.inner.util.InsideMode
import com.yy.mobile.hiido.SpdtHiidoInitOption

/**
 * O包初始化Hiido统计时的一些选项
 */
@SpdtActual(values = [OPPO::class, ANCHOROPPO::class])
class OppoHiidoInitOption : SpdtHiidoInitOption {
    override fun setHostApp() {
        // Changes the global HiidoSDK options, turning OAID use off and setting the host app to
        // InsideMode.HostApp.VIVO.
        HiidoSDK.instance().options.setUseOaid(false).setHostApp(InsideMode.HostApp.VIVO)
    }

    /**
     * An empty body, so no lifecycle callbacks are registered with the given context.
     */
    override fun registerLifeCycle(context: Context) {

    }
}
