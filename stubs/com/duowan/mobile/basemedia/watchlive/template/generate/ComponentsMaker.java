// Stand-in for the host's component maker (a template's "maker"): the ComponentsFactory maps handed to a template.
package com.duowan.mobile.basemedia.watchlive.template.generate;

import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ComponentsMaker {
    private final List<ComponentsFactory> factories = new ArrayList<>();

    /** Fills the factory's maps and keeps them; a second factory of the same class is ignored. */
    public void addFactory(ComponentsFactory factory) {
        for (ComponentsFactory added : factories) {
            if (added.getClass() == factory.getClass()) return;
        }
        factory.initClzMap();
        factories.add(factory);
    }

    public List<Class<? extends IComponent>> componentsOf(Class<?> config) {
        for (ComponentsFactory factory : factories) {
            List<Class<? extends IComponent>> list = factory.mConfigToComponentMap.get(config);
            if (list != null) return list;
        }
        return Collections.emptyList();
    }

    public Class<?> extendOf(Class<?> trunkConfig) {
        for (ComponentsFactory factory : factories) {
            Class<?> branch = factory.mConfigExtendMap.get(trunkConfig);
            if (branch != null) return branch;
        }
        return null;
    }

    public Class<?> configOf(Class<?> container) {
        for (ComponentsFactory factory : factories) {
            Class<?> config = factory.mContainerToConfigMap.get(container);
            if (config != null) return config;
        }
        return null;
    }
}
