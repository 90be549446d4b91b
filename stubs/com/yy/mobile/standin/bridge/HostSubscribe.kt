// Stand-in for the host app's follow service (YY2OPSubscribeAction): keeps every follow call; a
// follow or unfollow is of the anchor of the room the app shows and succeeds unless a test says not.
package com.yy.mobile.standin.bridge

import com.teldafen.mobile.oppo.api.OppoSubscribeCallback
import com.teldafen.mobile.oppo.api.OppoSubscribeStatusCallback
import com.teldafen.mobile.oppo.api.YY2OPSubscribeAction
import com.yymobile.core.ICoreManagerBase
import java.lang.ref.WeakReference

object HostSubscribe : YY2OPSubscribeAction {
    /** [action] is "subscribe", "unsubscribe" or "query"; [info] the extend info or the queried anchor id. */
    data class FollowCall(val action: String, val info: String)

    /** Every follow call the plug-in made, oldest first. */
    @JvmField
    val followCalls: MutableList<FollowCall> = mutableListOf()

    /** Anchor uids (decimal strings) the account follows; a test may add some. */
    @JvmField
    val followed: MutableSet<String> = mutableSetOf()

    /** Anchor uids (decimal strings) the app has no follow status for: its answer has no entry for them. */
    @JvmField
    val unknown: MutableSet<String> = mutableSetOf()

    /** The app's answer to a follow or unfollow; a test may make it fail. */
    @JvmStatic
    var succeeds = true

    override fun subscribe(extendInfo: String, callback: WeakReference<OppoSubscribeCallback>) {
        followCalls.add(FollowCall("subscribe", extendInfo))
        if (succeeds) followed.add(currentAnchor())
        callback.get()?.onResult(succeeds)
    }

    override fun unsubscribe(extendInfo: String, callback: WeakReference<OppoSubscribeCallback>) {
        followCalls.add(FollowCall("unsubscribe", extendInfo))
        if (succeeds) followed.remove(currentAnchor())
        callback.get()?.onResult(succeeds)
    }

    override fun querySubscribeStatus(anchorId: String, callback: WeakReference<OppoSubscribeStatusCallback>) {
        followCalls.add(FollowCall("query", anchorId))
        callback.get()?.onResult(if (anchorId in unknown) emptyMap() else mapOf(anchorId to followed.contains(anchorId)))
    }

    private fun currentAnchor() = ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId().toString()
}
