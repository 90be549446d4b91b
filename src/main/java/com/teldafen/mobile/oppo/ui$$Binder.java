/*
 * Exposes two script-callable methods, showOPDialog and opShowPersonalCard, under the module name
 * "ui". inject must run first, because invoke reads the handler cache without a null check. Each
 * method lazily creates its own handler, OPDialog or OPPersonalCard, caches it under its class
 * name and reuses it until the next inject. The Android Context passed to handlers comes from the
 * JsApiParam's context holder. release passes the call on to cached handlers that implement
 * JsLifecycleProvider.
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
 * UI模块api
 */
public class ui$$Binder implements JsBinder {

    /**
     * Holds at most two handlers, one per method, keyed by fully qualified class name.
     */
    private Map<String, Object> objects;
    private List<String> methods;

    /**
     * Re-running this clears both collections; cached handlers are dropped and rebuilt on demand.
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
        methods.add("showOPDialog");
        methods.add("opShowPersonalCard");
    }

    /**
     * Only showOPDialog returns its handler's answer. opShowPersonalCard and a null method name
     * both give null, and an unknown name gives the error string.
     */
    @Override
    public String invoke(String methodName, String param, IApiModule.IJSCallback callback, JsApiParam p) {
        if(methodName == null) {
            return null;
        }

        String result = null;

        if("showOPDialog".equals(methodName)) {
            if(null == objects.get("com.teldafen.mobile.oppo.js.OPDialog")) {
                objects.put("com.teldafen.mobile.oppo.js.OPDialog", new com.teldafen.mobile.oppo.js.OPDialog());
            }
            // The context is null when p or its context holder is null; otherwise it is whatever
            // the holder yields, cast to Context.
            Context context = p == null || p.getContextHolder() == null ? null : (Context) p.getContextHolder().get();
            result = ((com.teldafen.mobile.oppo.js.OPDialog)objects.get("com.teldafen.mobile.oppo.js.OPDialog")).invoke(param, context, callback);
        } else if("opShowPersonalCard".equals(methodName)) {
            if(null == objects.get("com.teldafen.mobile.oppo.js.OPPersonalCard")) {
                objects.put("com.teldafen.mobile.oppo.js.OPPersonalCard", new com.teldafen.mobile.oppo.js.OPPersonalCard());
            }
            // Same null rule for the context as above; it is passed to showPersonalCard alongside
            // the raw param string and callback.
            Context context = p == null || p.getContextHolder() == null ? null : (Context) p.getContextHolder().get();
            ((com.teldafen.mobile.oppo.js.OPPersonalCard)objects.get("com.teldafen.mobile.oppo.js.OPPersonalCard")).showPersonalCard(context, param, callback);

        } else {
            return "error:not match the method";
        }

        return result;
    }

    @Override
    public String getModuleName() {
        return "ui";
    }

    @Override
    public boolean contains(String method) {
        if(methods!=null) {
            return methods.contains(method);
        }
        return false;
    }

    /**
     * Leaves the map intact, so handlers survive release and are reused until inject runs again.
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
