// Stand-in for the host's slip-channel expect type: the flavour's slip channel and its list address.
package com.yymobile.core.slipchannel;

import com.yymobile.core.channel.slipchannel.SlipChannelInfo;
import com.yymobile.core.channel.slipchannel.SlipParam;

public interface SpdtSlipChannel {
    SlipChannel getInstance(SlipChannelInfo slipChannelInfo, SlipParam slipParam);

    String getSlipChannelUrl();
}
