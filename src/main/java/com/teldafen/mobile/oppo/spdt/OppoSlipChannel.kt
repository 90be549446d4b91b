/*
 * Plugs the OPPO slip-channel logic into SpdtSlipChannel. It builds OPSlipChannel instances and
 * names the URL constant that the slip channel is requested from.
 */
package com.teldafen.mobile.oppo.spdt

import com.teldafen.mobile.oppo.component.slipchannel.OPSlipChannel
import com.teldafen.mobile.spdt.annotation.OPPO
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yymobile.core.UriProvider
import com.yymobile.core.channel.slipchannel.SlipChannelInfo
import com.yymobile.core.channel.slipchannel.SlipParam
import com.yymobile.core.slipchannel.SlipChannel
import com.yymobile.core.slipchannel.SpdtSlipChannel

/**
 *　滑动频道OP实现方案实例创建
 */
@SpdtActual(OPPO::class)
class OppoSlipChannel : SpdtSlipChannel {
    override fun getInstance(slipChannelInfo: SlipChannelInfo, slipParam: SlipParam?): SlipChannel {
        // The channel info and the nullable slipParam are passed on unchanged, so OPSlipChannel
        // must cope with a null param.
        return OPSlipChannel(slipChannelInfo,slipParam)
    }

    override fun getSlipChannelUrl(): String {
        // The URL comes from UriProvider's OPPO_SLIP_CHANNEL constant.
        return UriProvider.OPPO_SLIP_CHANNEL
    }


}
