// Stand-in for sniper's event API: the plug-in buses the host keeps, by name.
package com.yy.android.sniper.api.event;

import com.yy.mobile.plugin.pluginunionlive.PluginBus;

import java.util.Collections;
import java.util.Map;

public final class EventApi {
    private static final Map<String, Object> PLUGIN_BUSES =
            Collections.singletonMap("plugin_pluginunionlive", PluginBus.get());

    private EventApi() {
    }

    /** The bus registered under that name, or null. */
    public static Object getPluginBus(String name) {
        return PLUGIN_BUSES.get(name);
    }
}
