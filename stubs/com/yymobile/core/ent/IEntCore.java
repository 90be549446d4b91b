// Stand-in for the host's ent core: sends protocol messages to the server and receives its answers
// and broadcasts.
package com.yymobile.core.ent;

import io.reactivex.Flowable;
import io.reactivex.Single;

public interface IEntCore {
    <T> Single<T> sendAsSingle(Class<T> rspClass, Object req);

    <T> Flowable<T> sendAsFlowable(Class<T> rspClass, Object req);

    <T> Flowable<T> sendAsFlowable(Class<T> rspClass, Object req, DefaultEntRetryPolicy retryPolicy);

    <T> Flowable<T> registerBroadcast(Class<T> cls);
}
