// Stand-in for the host's IAttentionFriendClient_onSubscribeResult_EventArgs: bus event, a follow or unfollow went through.
package com.yy.mobile.plugin.main.events;

public class IAttentionFriendClient_onSubscribeResult_EventArgs {
    private final long uid;
    private final long anchorId;
    private final byte intention;

    public IAttentionFriendClient_onSubscribeResult_EventArgs(long uid, long anchorId, byte intention) {
        this.uid = uid;
        this.anchorId = anchorId;
        this.intention = intention;
    }

    public long getUid() {
        return uid;
    }

    public long getAnchorId() {
        return anchorId;
    }

    public byte getIntention() {
        return intention;
    }
}
