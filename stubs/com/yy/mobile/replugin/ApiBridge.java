// Stand-in for the host's plug-in API bridge: the host app registers its implementations of the
// plug-in's YY2OP* interfaces here, and the plug-in fetches them by interface.
package com.yy.mobile.replugin;

import java.util.HashMap;
import java.util.Map;

public final class ApiBridge {
    private static final Map<Class<?>, Object> APIS = new HashMap<>();

    private ApiBridge() {
    }

    /** The registered implementation, or null when the host app has none. */
    public static <T> T getApi(Class<T> api) {
        return api.cast(APIS.get(api));
    }

    public static <T> void register(Class<T> api, T impl) {
        APIS.put(api, impl);
    }
}
