// Stand-in for the host's AR gift core.
package com.yymobile.core.gift;

public interface IArGiftCore {
    /** Asks the server whether the anchor's device can play AR gift type. */
    void queryArGiftLockStatus(long anchorUid, int type);
}
