// Stand-in for the host's StarTaskModule: the live template's star task module; it does nothing for the plug-in beyond the module lifecycle.
package com.yy.live.module.startask;

import com.yy.live.basic.module.ELBasicModule;

public class StarTaskModule extends ELBasicModule {
}
