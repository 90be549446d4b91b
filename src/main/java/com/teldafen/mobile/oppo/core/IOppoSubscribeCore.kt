/*
 * Contract for subscribing to an anchor and querying subscription status, each answered as a
 * single RxJava result.
 */
package com.teldafen.mobile.oppo.core

import io.reactivex.Single

interface IOppoSubscribeCore {
    fun requestSubscribe(intention: Byte, anchorId: Long, extendInfo: String): Single<Boolean>
    fun querySubscribeStatus(anchorId :Long):Single<Map<String,Boolean>>
}
