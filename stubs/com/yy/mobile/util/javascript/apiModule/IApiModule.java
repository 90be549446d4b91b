// Stand-in for the host's JS API module type; IJSCallback hands a result back to the web page.
package com.yy.mobile.util.javascript.apiModule;

public interface IApiModule {
    interface IJSCallback {
        void invokeCallback(String result);
    }
}
