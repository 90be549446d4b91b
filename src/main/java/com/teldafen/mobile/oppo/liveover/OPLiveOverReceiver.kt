/*
 * Listens for live-finish broadcasts while a room is open. Each notification switches the room's
 * root scene to entertainment with the "oppo_over" tag and tells OppoVideoInfoMgr the channel was
 * left. register also has the activity's OPLiveOverViewModel register its hint notification, and
 * unregister disposes the broadcast subscription.
 */
package com.teldafen.mobile.oppo.liveover

import android.support.v4.app.FragmentActivity
import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom
import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam
import com.duowan.mobile.basemedia.watchlive.template.Scene
import com.teldafen.mobile.oppo.core.live.OppoVideoInfoMgr
import com.yy.ent.mobile.anchor.startlive.pb.nano.ClientVideo
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class OPLiveOverReceiver {
    companion object {
        private const val TAG = "OPLiveOverReceiver"
    }

    private var liveFinishDisposable: Disposable? = null
    fun register(liveRoom: IViewingRoom<IChannelBaseParam>) {
        // The handler runs on the main thread because it changes the room's scene; an error is
        // only logged, and that error ends this subscription.
        liveFinishDisposable = ICoreManagerBase.getEntCore().registerBroadcast(ClientVideo.LiveFinishNotify::class.java).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                MLog.info(TAG, "LiveFinishNotify: resp = $it")
                liveRoom.applySceneToRoot(Scene.ENTERTAINMENT, "oppo_over")
                OppoVideoInfoMgr.onLeaveChannel()
            }, { error ->
                MLog.error(TAG, "LiveFinishNotify: error = ${error.message}")
            })

        ((liveRoom.activity as? FragmentActivity)?.let { OPLiveOverViewModel.get(it).registerLiveOverHintNotify() } ?: kotlin.run {
            MLog.error(TAG, "context is null")
        })
    }

    /**
     * This does nothing when register was never called, since the disposable is still null.
     */
    fun unregister() = liveFinishDisposable?.dispose()
}
