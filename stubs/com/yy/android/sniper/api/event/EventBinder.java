// Stand-in for sniper's event binder: wires an owner's @BusEvent methods to the buses and back off.
package com.yy.android.sniper.api.event;

public interface EventBinder<T> {
    void bindEvent(T target);

    void unBindEvent();
}
