/*
 * Exposes one script-callable method, opSubscribe, under the module name "data". inject must run
 * first: it builds the method list and the handler cache that invoke reads without a null check.
 * invoke creates the OPSubscribe handler lazily and reuses it until the next inject. release
 * passes the call on to cached handlers that implement JsLifecycleProvider.
 */
package com.teldafen.mobile.oppo;

import android.content.Context;

import com.yy.mobile.js.JsApiParam;
import com.yy.mobile.js.JsBinder;
import com.yy.mobile.js.JsLifecycleProvider;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据模块api
 */
public class data$$Binder implements JsBinder {

    /**
     * Handler instances keyed by fully qualified class name; null until inject runs.
     */
    private Map<String, Object> objects;
    /**
     * Method names reported by contains; contains answers false until inject fills this.
     */
    private List<String> methods;

    /**
     * Calling this again empties the cache, so the next invoke builds a fresh handler.
     */
    @Override
    public void inject() {
        if(objects == null) {
            objects = new HashMap<>();
        }
        objects.clear();
        if(methods == null) {
            methods = new ArrayList<>();
        }
        methods.clear();
        methods.add("opSubscribe");
    }

    /**
     * A null method name gives null and an unknown one gives the error string. A matched
     * opSubscribe also gives null, because result is never set on that branch.
     */
    @Override
    public String invoke(String methodName, String param, IApiModule.IJSCallback callback, JsApiParam p) {
        if(methodName == null) {
            return null;
        }

        String result = null;

        if("opSubscribe".equals(methodName)) {
            // Creates the handler on first use only, so repeated calls share one instance.
            if(null == objects.get("com.teldafen.mobile.oppo.js.OPSubscribe")) {
                objects.put("com.teldafen.mobile.oppo.js.OPSubscribe", new com.teldafen.mobile.oppo.js.OPSubscribe());
            }
            Context context = p == null || p.getContextHolder() == null ? null : (Context) p.getContextHolder().get();
            ((com.teldafen.mobile.oppo.js.OPSubscribe)objects.get("com.teldafen.mobile.oppo.js.OPSubscribe")).subscribe(param, callback);

        } else {
            return "error:not match the method";
        }

        return result;
    }

    @Override
    public String getModuleName() {
        return "data";
    }

    @Override
    public boolean contains(String method) {
        if(methods!=null) {
            return methods.contains(method);
        }
        return false;
    }

    /**
     * Does not clear the cache, so a later invoke reuses the same released instances.
     */
    @Override
    public void release() {
        if(objects != null && objects.values() != null) {
            for(Object object : objects.values()) {
                if(object != null && object instanceof JsLifecycleProvider) {
                    ((JsLifecycleProvider)object).release();
                }
            }
        }
    }
}
