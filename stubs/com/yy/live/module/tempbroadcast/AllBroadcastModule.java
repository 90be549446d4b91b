// Stand-in for the host's AllBroadcastModule: the live template's caption broadcast module; it does nothing for the plug-in beyond the module lifecycle.
package com.yy.live.module.tempbroadcast;

import com.yy.live.basic.module.ELBasicModule;

public class AllBroadcastModule extends ELBasicModule {
}
