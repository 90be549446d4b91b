// Stand-in for the host's live push core: the anchors whose live start the user is told of.
package com.yymobile.core.livepush;

public interface ILivePushCore {
    /** Asks the server for uid's live push list. */
    void onLivePushList(long uid, int page, int pageSize);
}
