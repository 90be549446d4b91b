// Stand-in for the host's PKModule: the live template's PK module; it does nothing for the plug-in beyond the module lifecycle.
package com.yy.live.module.pk;

import com.yy.live.basic.module.ELBasicModule;

public class PKModule extends ELBasicModule {
}
