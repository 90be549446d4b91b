// Stand-in for the live plug-in's own event bus ("plugin_pluginunionlive"); sniper binders reach the
// same instance through EventApi.getPluginBus.
package com.yy.mobile.plugin.pluginunionlive;

import com.yy.mobile.RxBus;

public class PluginBus extends RxBus {
    private static final PluginBus INSTANCE = new PluginBus();

    public static PluginBus get() {
        return INSTANCE;
    }
}
