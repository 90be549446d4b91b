// Stand-in for the host's FullSeviceBoradCastModule: the live template's server-wide gift broadcast module; it does nothing for the plug-in beyond the module lifecycle.
package com.yy.live.module.DiamondBroadcastModule.ui;

import com.yy.live.basic.module.ELBasicModule;

public class FullSeviceBoradCastModule extends ELBasicModule {
}
