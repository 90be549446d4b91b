// Stand-in for the host's WeekStarModule: the live template's week-star module; it does nothing for the plug-in beyond the module lifecycle.
package com.yy.live.module.weekstar;

import com.yy.live.basic.module.ELBasicModule;

public class WeekStarModule extends ELBasicModule {
}
