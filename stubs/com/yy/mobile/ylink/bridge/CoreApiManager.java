// Stand-in for the host's core API registry: serves the host's own APIs by class.
package com.yy.mobile.ylink.bridge;

import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.ylink.bridge.coreapi.BasicFunctionApi;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;

import java.util.HashMap;
import java.util.Map;

public final class CoreApiManager {
    private static final CoreApiManager INSTANCE = new CoreApiManager();
    private final Map<Class<?>, Object> apis = new HashMap<>();

    private CoreApiManager() {
        apis.put(BaseFragmentApi.class, new BaseFragmentApi());
        apis.put(BasicFunctionApi.class, new BasicFunctionApi());
        apis.put(NavigationUtilApi.class, new NavigationUtilApi());
    }

    public static CoreApiManager getInstance() {
        return INSTANCE;
    }

    public <T> T getApi(Class<T> api) {
        return api.cast(apis.get(api));
    }
}
