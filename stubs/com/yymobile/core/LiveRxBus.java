// Stand-in for the host's live-SDK event bus: events posted on it reach every subscriber of their class.
package com.yymobile.core;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class LiveRxBus {
    private static final LiveRxBus INSTANCE = new LiveRxBus();

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static LiveRxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> register(Class<T> cls) {
        return bus.ofType(cls);
    }
}
