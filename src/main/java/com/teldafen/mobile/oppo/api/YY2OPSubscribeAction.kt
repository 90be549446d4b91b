package com.teldafen.mobile.oppo.api

import java.lang.ref.WeakReference

/**
 * Implemented by the oppo app, which owns the follow relation. extendInfo is the anchor's
 * {"anchorName", "anchorSex", "anchorAvatar"} JSON; callbacks are held only weakly.
 */
interface YY2OPSubscribeAction {
    /**
     * Callbacks are held weakly, so the caller must keep a strong reference or the result is lost.
     * unsubscribe takes the same JSON.
     */
    fun subscribe(extendInfo: String, callback: WeakReference<OppoSubscribeCallback>)

    fun unsubscribe(extendInfo: String, callback: WeakReference<OppoSubscribeCallback>)

    /** Answers a map of anchor uid (decimal string) to followed. */
    fun querySubscribeStatus(anchorId: String, callback: WeakReference<OppoSubscribeStatusCallback>)
}
