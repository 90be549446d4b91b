// Stand-in for the host's click stream of a view; with throttle, clicks within 500 ms of the last
// passed one are dropped.
package com.yy.mobile.ui.utils

import android.view.View
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

fun View.clicks(throttle: Boolean): Observable<Unit> {
    val clicks = Observable.create<Unit> { emitter ->
        setOnClickListener { emitter.onNext(Unit) }
        emitter.setCancellable { setOnClickListener(null) }
    }
    return if (throttle) clicks.throttleFirst(500, TimeUnit.MILLISECONDS) else clicks
}
