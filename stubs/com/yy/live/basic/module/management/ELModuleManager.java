// Stand-in for the host's module management of live-template components: loads
// `<component class>$$ELModulesFactory` by name, inits its modules in map order and disposes them.
package com.yy.live.basic.module.management;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.mobile.entlive.domain.IEntModule;

import java.util.LinkedHashMap;
import java.util.Map;

public class ELModuleManager {
    private final Fragment component;
    private final LinkedHashMap<String, IEntModule> modules = new LinkedHashMap<>();

    public ELModuleManager(Fragment component) {
        this.component = component;
    }

    /** Creates the component's modules and inits each; call once the component's view exists. */
    @SuppressWarnings("unchecked")
    public Map<String, IEntModule> load(String extras) {
        String name = component.getClass().getName();
        try {
            Class<?> factory = Class.forName(name + "$$ELModulesFactory");
            modules.putAll((Map<String, IEntModule>) factory.getMethod("createModules", String.class).invoke(null, name));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no modules factory for " + name, e);
        }
        View view = component.getView();
        ELModuleContext context = new ELModuleContext(component, view instanceof ViewGroup ? (ViewGroup) view : null);
        for (IEntModule module : modules.values()) {
            module.init(context, extras);
        }
        return modules;
    }

    public Map<String, IEntModule> getModules() {
        return modules;
    }

    public void dispose() {
        for (IEntModule module : modules.values()) {
            module.onDispose();
        }
        modules.clear();
    }
}
