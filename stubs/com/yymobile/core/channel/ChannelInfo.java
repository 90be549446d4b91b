// Stand-in for the host's channel info: top / sub channel ids and the channel owner.
package com.yymobile.core.channel;

public class ChannelInfo {
    public long topSid;
    public long subSid;
    public long topASid;
    public long sitOwner;

    @Override
    public String toString() {
        return "ChannelInfo{topSid=" + topSid + ", subSid=" + subSid + ", sitOwner=" + sitOwner + "}";
    }
}
