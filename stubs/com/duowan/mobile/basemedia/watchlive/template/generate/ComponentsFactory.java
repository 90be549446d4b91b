// Stand-in for the host's components factory: a flavour fills these maps in initClzMap, and the template reads them.
package com.duowan.mobile.basemedia.watchlive.template.generate;

import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ComponentsFactory {
    /** Component class to its generated wrapper class. */
    protected final Map<Class<?>, Class<?>> mComponentWrappers = new HashMap<>();
    /** Config class to its components, in the order they are created. */
    protected final Map<Class<?>, List<Class<? extends IComponent>>> mConfigToComponentMap = new HashMap<>();
    /** Container class to the config it opens. */
    protected final Map<Class<?>, Class<?>> mContainerToConfigMap = new HashMap<>();
    /** Trunk config to the branch (plug-in) config that extends it. */
    protected final Map<Class<?>, Class<?>> mConfigExtendMap = new HashMap<>();

    public abstract void initClzMap();
}
