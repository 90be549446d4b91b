// Stand-in for the host's IEntModule: a module of a live-template component, created by a
// `<Component>$$ELModulesFactory` and run by ELModuleManager.
package com.duowan.mobile.entlive.domain;

import com.yy.live.basic.module.management.ELModuleContext;

public interface IEntModule {
    /** Called once the component's view exists; extras are the template's extras, may be null. */
    void init(ELModuleContext channelContext, String channelExtras);

    /** Called when the component goes away. */
    void onDispose();
}
