// Stand-in for the host's JS bridge: binders are handed to it (injected on arrival), and a web page's
// call "module.method(param)" goes to the binder of that module that contains the method (or, when
// none does, to the module's binder, which answers that it has no such method).
package com.yy.mobile.js;

import android.content.Context;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.util.ArrayList;
import java.util.List;

public final class JsBridge {
    private static final List<JsBinder> BINDERS = new ArrayList<>();

    private JsBridge() {
    }

    public static void addBinder(JsBinder binder) {
        binder.inject();
        BINDERS.add(binder);
    }

    /**
     * The answer of the module's binder that has the method, else of the module's first binder (which
     * answers that it has no such method); null when no binder is of that module.
     */
    public static String invoke(String module, String method, String param,
                                IApiModule.IJSCallback callback, Context context) {
        JsBinder target = null;
        for (JsBinder binder : BINDERS) {
            if (!binder.getModuleName().equals(module)) continue;
            if (binder.contains(method)) return binder.invoke(method, param, callback, new JsApiParam(context));
            if (target == null) target = binder;
        }
        return target == null ? null : target.invoke(method, param, callback, new JsApiParam(context));
    }

    /** Releases every binder and forgets them (the web page went away). */
    public static void release() {
        for (JsBinder binder : BINDERS) {
            binder.release();
        }
        BINDERS.clear();
    }
}
