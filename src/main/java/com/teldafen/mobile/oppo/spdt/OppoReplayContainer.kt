/*
 * Supplies the OPPO replay screen's building blocks. It pairs the OPPO-generated
 * ComponentsFactoryIpml_oppo with OPReplayContainer, so replay uses the OPPO component set and
 * template.
 */
package com.teldafen.mobile.oppo.spdt

import com.duowan.mobile.basemedia.watchlive.template.AbstractComponentContainer
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsFactory
import com.duowan.mobile.entlive.ComponentsFactoryIpml_oppo
import com.teldafen.mobile.oppo.template.replay.OPReplayContainer
import com.teldafen.mobile.spdt.annotation.OPPO
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.ui.mobilelive.SpdtReplayContainer

@SpdtActual(OPPO::class)
class OppoReplayContainer : SpdtReplayContainer {
    override fun getComponentsFactory(): ComponentsFactory {
        // A new factory instance is built on every call.
        return ComponentsFactoryIpml_oppo()
    }

    override fun getReplayConfigContainer(): AbstractComponentContainer {
        // Each call also builds a new OPReplayContainer rather than reusing one.
        return OPReplayContainer()
    }
}
