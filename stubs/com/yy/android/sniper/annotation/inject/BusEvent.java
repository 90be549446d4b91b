// Stand-in for sniper's bus-event annotation: marks a method its X$$EventBinder feeds from a bus.
package com.yy.android.sniper.annotation.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface BusEvent {
    /** Delivered on the posting thread instead of the main thread. */
    boolean sync() default false;

    /** 0: the app bus (RxBus); 1: the plug-in bus named by busName. */
    int busType() default 0;

    String busName() default "";
}
