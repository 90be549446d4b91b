// Stand-in for the host's channel revenue core: the viewer's medal info sent with gifts.
package com.yymobile.core.channel.revenue;

import java.util.Map;

public interface IChannelRevenueCore {
    Map<String, String> getMedalInfo();
}
