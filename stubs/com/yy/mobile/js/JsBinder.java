// Stand-in for the host's JS binder contract, implemented by the generated X$$Binder of each JS module.
package com.yy.mobile.js;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

public interface JsBinder {
    /** Fills the module's method list (and resets its handlers). */
    void inject();

    String invoke(String methodName, String param, IApiModule.IJSCallback callback, JsApiParam p);

    String getModuleName();

    boolean contains(String method);

    void release();
}
