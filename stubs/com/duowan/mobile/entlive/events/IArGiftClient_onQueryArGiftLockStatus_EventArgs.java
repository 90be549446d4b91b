// Stand-in for the host's IArGiftClient_onQueryArGiftLockStatus_EventArgs: bus event, the server's answer to an AR
// gift lock-status query (its level at the anchor and whether the anchor may play AR effects).
package com.duowan.mobile.entlive.events;

public class IArGiftClient_onQueryArGiftLockStatus_EventArgs {
    public long mAnchorUid;
    public int mType;
    public int mLevel;
    public int mCurLevelGiftSetNum;
    public boolean mPermitted;

    public IArGiftClient_onQueryArGiftLockStatus_EventArgs(long anchorUid, int type, int level, int curLevelGiftSetNum,
                                                           boolean permitted) {
        mAnchorUid = anchorUid;
        mType = type;
        mLevel = level;
        mCurLevelGiftSetNum = curLevelGiftSetNum;
        mPermitted = permitted;
    }
}
