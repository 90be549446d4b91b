// Stand-in for the host's follow-broadcast core (a core registry key): feedback after a follow, and
// forgetting what was fed back when the channel is left.
package com.yy.mobile.ui.subscribebroadcast;

public interface ISubscribeBroadcastCore {
    void subscribeSuccessFeedBack(String reqUid);

    void clear();
}
