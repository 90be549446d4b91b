// Stand-in for the host's IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs: bus event, followed-or-not answers for a batch of anchors.
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public class IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs {
    private final long uid;
    private final Map<Long, Boolean> friendList;

    public IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs(long uid, Map<Long, Boolean> friendList) {
        this.uid = uid;
        this.friendList = friendList;
    }

    public long getUid() {
        return uid;
    }

    public Map<Long, Boolean> getFriendList() {
        return friendList;
    }
}
