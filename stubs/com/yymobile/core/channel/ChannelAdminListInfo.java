// Stand-in for the host's admin list of the current channel.
package com.yymobile.core.channel;

import java.util.ArrayList;
import java.util.List;

public class ChannelAdminListInfo {
    public final List<Long> channelAdminList = new ArrayList<>();
}
