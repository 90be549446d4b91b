// Stand-in for sniper's base of the generated X$$EventBinder classes: the subscriptions a binder made,
// the consumers that hand bus events to its dispatch methods, and unbinding.
package com.yy.android.sniper.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public abstract class EventProxy<T> implements EventBinder<T> {
    /** True while bound. */
    protected final AtomicBoolean invoke = new AtomicBoolean(false);
    protected T target;
    protected final List<Disposable> mSniperDisposableList = new ArrayList<>();
    /** Subscribed to app-bus (RxBus) registrations; dispatches to projectEventConsume. */
    protected final Consumer<Object> mProjectConsumer = event -> projectEventConsume(event);
    /** Subscribed to plug-in-bus registrations; dispatches to pluginEventConsume. */
    protected final Consumer<Object> mPluginConsumer = event -> pluginEventConsume(event);

    public void projectEventConsume(Object event) {
    }

    public void pluginEventConsume(Object event) {
    }

    @Override
    public void unBindEvent() {
        for (Disposable disposable : mSniperDisposableList) {
            disposable.dispose();
        }
        mSniperDisposableList.clear();
        invoke.set(false);
    }
}
