// Stand-in for the host's ent core: every request goes to the server stand-in, which delivers only
// what a caller hands it.
package com.yymobile.core.ent;

import com.yy.mobile.standin.Server;

import io.reactivex.Flowable;
import io.reactivex.Single;

public class EntCoreImpl implements IEntCore {
    @Override
    public <T> Single<T> sendAsSingle(Class<T> rspClass, Object req) {
        return Server.sendAsSingle(rspClass, req);
    }

    @Override
    public <T> Flowable<T> sendAsFlowable(Class<T> rspClass, Object req) {
        return Server.sendAsFlowable(rspClass, req);
    }

    @Override
    public <T> Flowable<T> sendAsFlowable(Class<T> rspClass, Object req, DefaultEntRetryPolicy retryPolicy) {
        return Server.sendAsFlowable(rspClass, req);
    }

    @Override
    public <T> Flowable<T> registerBroadcast(Class<T> cls) {
        return Server.registerBroadcast(cls);
    }
}
