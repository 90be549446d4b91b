// Stand-in for the host's IArGiftClient_onArGiftUpgradeNotify_EventArgs: bus event, an AR gift was upgraded.
package com.duowan.mobile.entlive.events;

public class IArGiftClient_onArGiftUpgradeNotify_EventArgs {
    private final int mLevel;
    private final int mType;

    public IArGiftClient_onArGiftUpgradeNotify_EventArgs(int level, int type) {
        this.mLevel = level;
        this.mType = type;
    }

    public int getMLevel() {
        return mLevel;
    }

    public int getMType() {
        return mType;
    }
}
