// Stand-in for the host's official channel info core.
package com.yymobile.core.channelofficialInfo;

public interface IChannelOfficialInfoCore {
    /** The official program info of topSid, or null when the channel is not an official one. */
    Object getOfficialProgramInfo(long topSid);
}
