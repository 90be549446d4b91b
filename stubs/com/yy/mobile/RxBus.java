// Stand-in for the host's RxBus: the app-wide event bus. post hands an event to every registration
// whose class the event is an instance of.
package com.yy.mobile;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /** Events of that class, on the posting thread. */
    public <T> Observable<T> register(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    /** A sniper registration, delivered on the main thread. */
    public <T> Observable<T> register(Class<T> eventType, boolean fromSniper) {
        return register(eventType, fromSniper, false);
    }

    /** A sniper registration; sync ones are delivered on the posting thread, others on the main thread. */
    public <T> Observable<T> register(Class<T> eventType, boolean fromSniper, boolean sync) {
        return sync ? bus.ofType(eventType) : bus.ofType(eventType).observeOn(AndroidSchedulers.mainThread());
    }
}
