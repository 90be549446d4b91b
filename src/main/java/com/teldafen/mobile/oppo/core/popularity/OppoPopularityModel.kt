package com.teldafen.mobile.oppo.core.popularity

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.Fragment
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * 直播间人气: the current room's popularity, from a query on join and from the server's popularity
 * broadcast; get() returns the instance scoped to one fragment.
 */
class OppoPopularityModel : ViewModel() {

    /** 人气查询请求 */
    data class PopularityReq(var topSid: Long = 0L, var subSid: Long = 0L)

    /** 人气查询应答 */
    data class PopularityRsp(var popularity: Long = 0L)

    /** 人气广播 */
    data class PopularityBroadcast(var popularity: Long = 0L)

    /**
     * Fed by both the query answer and the broadcast; whichever arrives later wins.
     */
    private val popularity = MutableLiveData<Long>()
    val popularityBroadcast: LiveData<Long> get() = popularity

    private var queryDisposable: Disposable? = null
    private var broadcastDisposable: Disposable? = null

    /**
     * Listens to the popularity broadcast until the model is cleared; calling it again keeps the
     * one listener.
     */
    fun start() {
        // broadcastDisposable is disposed in onCleared but never set back to null, so start() can
        // subscribe only once per model.
        if (broadcastDisposable != null) return
        broadcastDisposable = ICoreManagerBase.getEntCore().registerBroadcast(PopularityBroadcast::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // setValue needs the main thread, hence the observeOn above.
                popularity.value = it.popularity
            }, {
                MLog.error(TAG, "popularity broadcast error: ${it.message}")
            })
    }

    /**
     * Queries the current room's popularity; a query still pending is dropped first. Out of a
     * room nothing is sent.
     */
    fun startQuery() {
        // Cancelled first so an answer for an earlier room cannot overwrite this one.
        cancelQuery()
        val channelInfo = ICoreManagerBase.getChannelLinkCore().currentChannelInfo
        // With no channel, or a topSid of 0 or below, nothing is sent and popularity keeps its
        // last value.
        if (channelInfo == null || channelInfo.topSid <= 0) return
        queryDisposable = ICoreManagerBase.getEntCore()
            .sendAsSingle(PopularityRsp::class.java, PopularityReq(channelInfo.topSid, channelInfo.subSid))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                popularity.value = it.popularity
            }, {
                MLog.error(TAG, "query popularity error: ${it.message}")
            })
    }

    fun cancelQuery() {
        queryDisposable?.dispose()
        queryDisposable = null
    }

    /**
     * Both subscriptions are disposed, so no callback touches the LiveData after the model is
     * gone.
     */
    override fun onCleared() {
        cancelQuery()
        broadcastDisposable?.dispose()
        super.onCleared()
    }

    companion object {
        private const val TAG = "OppoPopularityModel"

        /**
         * ViewModelProviders returns the same instance for the same fragment until that fragment
         * is finally destroyed.
         */
        fun get(fragment: Fragment): OppoPopularityModel {
            return ViewModelProviders.of(fragment).get(OppoPopularityModel::class.java)
        }
    }
}
