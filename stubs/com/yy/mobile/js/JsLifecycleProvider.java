// Stand-in for the host's JS handler lifecycle: handlers implementing it are released with their binder.
package com.yy.mobile.js;

public interface JsLifecycleProvider {
    void release();
}
