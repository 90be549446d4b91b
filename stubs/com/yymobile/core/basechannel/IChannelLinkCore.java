// Stand-in for the host's channel link core: the channel the viewer is in, joining and leaving it,
// its public chat and channel management requests.
package com.yymobile.core.basechannel;

import com.yymobile.core.channel.ChannelAdminListInfo;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.ChannelState;

import java.util.List;

import io.reactivex.Observable;

public interface IChannelLinkCore {
    /** Joins the channel topSid/subSid whose top mic (the anchor) is topMicUid. */
    void joinChannel(long topSid, long subSid, long topMicUid);

    void leaveChannel();

    ChannelState getChannelState();

    /** The current channel; an empty ChannelInfo when in none. */
    ChannelInfo getCurrentChannelInfo();

    long getCurrentTopMicId();

    long getChannelOwUid();

    Observable<Long> getCurrentAnchorUid();

    Object getExtendInfo();

    String getReToken();

    boolean isGameTeplate();

    void appendChannelMsg(ChannelMessage msg);

    List<Long> getForbiddenTextUserIdList();

    void forbidUserComment(long topSid, long subSid, boolean forbid, long uid, Object extra);

    ChannelAdminListInfo getCurrentChannelAdminListInfo();

    void setUserChannelRoler(long topSid, long subSid, long uid, int roler, int oldRoler);
}
