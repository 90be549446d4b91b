/*
 * Passes follow and unfollow requests and follow-status queries to a YY2OPSubscribeAction obtained
 * from ApiBridge, and returns the results as RxJava Singles. requestSubscribe reports the click at
 * call time. When subscribed, it calls subscribe or unsubscribe with a weakly held callback, which
 * pendingCallbacks keeps strongly until onResult runs. Successful results are written into
 * queryResultCache and announced on RxBus. querySubscribeStatus reads that result cache first,
 * then a cache of recent Singles, and only otherwise builds a new querying Single; without an
 * action, every Single fails.
 */
package com.teldafen.mobile.oppo.core.subscribe

import com.duowan.mobile.main.feature.LruCache
import com.teldafen.mobile.oppo.api.OppoSubscribeCallback
import com.teldafen.mobile.oppo.api.OppoSubscribeStatusCallback
import com.teldafen.mobile.oppo.api.YY2OPSubscribeAction
import com.teldafen.mobile.oppo.core.IOppoSubscribeCore
import com.teldafen.mobile.oppo.datareport.OppoDataReport
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.replugin.ApiBridge
import com.yy.mobile.plugin.main.events.IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs
import com.yy.mobile.plugin.main.events.IAttentionFriendClient_onSubscribeResult_EventArgs
import com.yy.mobile.util.log.MLog
import com.yymobile.core.statistic.OppoHiidoReport

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

import java.lang.ref.WeakReference
import java.util.Collections

@DartsRegister(dependent = IOppoSubscribeCore::class)
class OppoSubscribeCoreImpl : IOppoSubscribeCore {
    companion object {
        private const val TAG = "OppoSubscribeCoreImpl"

        /**
         * Milliseconds. Cached results are reused for CACHE_TIME / 2 = 500 ms, and cached Singles
         * for the full 1000 ms.
         */
        private const val CACHE_TIME = 1000
    }

    /**
     * Kotlin's lazy stores its first value even when it is null, so an action missing at first use
     * stays null for this core's life.
     */
    private val action: YY2OPSubscribeAction? by lazy {
        //TODO：接入方实现 YY2OPSubscribeAction接口
        ApiBridge.getApi(YY2OPSubscribeAction::class.java)
    }

    /**
     * Maps an anchor id to the time stored in ms and whether the anchor is followed. Only the five
     * most recently used anchors are kept.
     */
    private val queryResultCache = LruCache<Long, Pair<Long, Boolean>>(5)

    /**
     * Maps an anchor id to the creation time and a status Single, letting queries within 1000 ms
     * share one Single object.
     */
    private val querySingleCache = LruCache<Long, Pair<Long, Single<Map<String, Boolean>>>>(5)

    /**
     * The action holds its callbacks only weakly; each is kept here until its result arrives.
     */
    private val pendingCallbacks = Collections.synchronizedSet(HashSet<Any>())

    override fun requestSubscribe(
        intention: Byte,
        anchorId: Long,
        extendInfo: String
    ): Single<Boolean> {
        MLog.info(
            TAG,
            "requestSubscribe: intention = $intention, anchorUid = $anchorId, extendInfo = $extendInfo"
        )
        // Intention 1 means follow, and any other byte is treated as unfollow, both here and in
        // the action call below. These reports run even if the returned Single is never
        // subscribed.
        if (intention == 1.toByte()) {
            OppoHiidoReport.reportClickSubscribe(anchorId)
            OppoDataReport.reportOnSubscribe()
        } else {
            OppoDataReport.reportOnUnsubscribe()
        }
        // Single.create is cold, so the action is called once per subscriber and never before
        // subscription.
        return Single.create(SingleOnSubscribe { emitter: SingleEmitter<Boolean> ->
            val action = this.action
            if (action != null) {
                if (intention == 1.toByte()) {
                    // The action holds the callback only weakly, so it is kept in pendingCallbacks
                    // until its result arrives.
                    action.subscribe(extendInfo, WeakReference(object : OppoSubscribeCallback {
                        override fun onResult(isSuccess: Boolean) {
                            pendingCallbacks.remove(this)
                            MLog.info(
                                TAG,
                                "requestSubscribe: onResult isSuccess = $isSuccess, anchorUid = $anchorId"
                            )
                            if (isSuccess) {
                                // The cache is written before emitting, so a status query made
                                // from onSuccess already sees the new value. A failed result
                                // leaves the cache unchanged.
                                queryResultCache.put(anchorId, Pair(System.currentTimeMillis(), true))
                            }
                            emitter.onSuccess(isSuccess)
                            if (isSuccess) {
                                // The event carries the local uid, the anchor and the intention,
                                // and is posted only on success.
                                RxBus.getDefault().post(
                                    IAttentionFriendClient_onSubscribeResult_EventArgs(
                                        LoginUtil.getUid(),
                                        anchorId,
                                        intention
                                    )
                                )
                            }
                        }
                    }.also { pendingCallbacks.add(it) }))
                } else {
                    action.unsubscribe(extendInfo, WeakReference(object : OppoSubscribeCallback {
                        override fun onResult(isSuccess: Boolean) {
                            pendingCallbacks.remove(this)
                            MLog.info(
                                TAG,
                                "requestSubscribe: onResult isSuccess = $isSuccess, anchorUid = $anchorId"
                            )
                            if (isSuccess) {
                                // A successful unfollow caches false, so a status query within the
                                // next 500 ms returns not followed without asking the action.
                                queryResultCache.put(anchorId, Pair(System.currentTimeMillis(), false))
                            }
                            emitter.onSuccess(isSuccess)
                            if (isSuccess) {
                                RxBus.getDefault().post(
                                    IAttentionFriendClient_onSubscribeResult_EventArgs(
                                        LoginUtil.getUid(),
                                        anchorId,
                                        intention
                                    )
                                )
                            }
                        }
                    }.also { pendingCallbacks.add(it) }))
                }
            } else {
                val errorMessage = "The interface YY2OPSubscribeAction has not been implemented."
                MLog.error(TAG, "requestSubscribe: error = $errorMessage")
                // With no action available, the subscriber gets an error instead of a Boolean.
                emitter.onError(Throwable(errorMessage))
            }
        })
    }

    override fun querySubscribeStatus(anchorId: Long): Single<Map<String, Boolean>> {
        MLog.info(TAG, "querySubscribeStatus: anchorId = $anchorId")
        val resultCache = queryResultCache[anchorId]
        // Example: for a result stored at t=1000 ms, a query at t=1400 returns it (400 < 500),
        // while a query at t=1600 moves on to the Single cache.
        if (resultCache != null && (System.currentTimeMillis() - resultCache.first) < CACHE_TIME / 2) {
            MLog.info(TAG, "querySubscribeStatus from cache result")
            return Single.just(hashMapOf(anchorId.toString() to resultCache.second))
        }
        val singleCache = querySingleCache[anchorId]
        // A Single created within the last 1000 ms is returned as it is. Because it is cold, each
        // new subscriber still triggers its own action query.
        if (singleCache != null && (System.currentTimeMillis() - singleCache.first) < CACHE_TIME) {
            MLog.info(TAG, "querySubscribeStatus from cache single")
            return singleCache.second
        }
        MLog.info(TAG, "querySubscribeStatus from oppo")

        val single = Single.create { emitter: SingleEmitter<Map<String, Boolean>> ->
            val action = this.action
            if (action != null) {
                action.querySubscribeStatus(
                    anchorId.toString(),
                    WeakReference(object : OppoSubscribeStatusCallback {

                        override fun onResult(statusMap: Map<String, Boolean>) {
                            pendingCallbacks.remove(this)
                            MLog.info(
                                TAG,
                                "querySubscribeStatus result: statusMap = $statusMap"
                            )
                            queryResultCache.put(
                                anchorId,
                                Pair(System.currentTimeMillis(), statusMap[anchorId.toString()] ?: false)
                            )
                            emitter.onSuccess(statusMap)
                            RxBus.getDefault().post(
                                IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs(
                                    LoginUtil.getUid(),
                                    statusMap.mapKeys { it.key.toLong() })
                            )
                        }

                    }.also { pendingCallbacks.add(it) })
                )
            } else {
                val errorMessage = "The interface YY2OPSubscribeAction has not been implemented."
                MLog.error(TAG, "querySubscribeStatus: error = $errorMessage")
                emitter.onError(Throwable(errorMessage))
            }
        }
        // The timestamp is taken when the Single is built, not when its query completes.
        querySingleCache.put(anchorId, Pair(System.currentTimeMillis(), single))
        return single
    }

}
