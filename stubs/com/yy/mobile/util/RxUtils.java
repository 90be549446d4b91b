// Stand-in for the host's RxJava helpers.
package com.yy.mobile.util;

import com.yy.mobile.util.log.MLog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class RxUtils {
    private RxUtils() {
    }

    /** An onError that logs the error under tag. */
    public static Consumer<Throwable> errorConsumer(String tag) {
        return t -> MLog.error(tag, t);
    }

    public static Consumer<Throwable> errorConsumer(String tag, String msg) {
        return t -> MLog.error(tag, msg, t);
    }

    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
