// Stand-in for the host's slip-channel item: a neighbour room of the swipe list.
package com.yymobile.core.channel.slipchannel;

public class SlipChannelInfo {
    public long uid;
    public long sid;
    public long ssid;
    public String thumb;
}
