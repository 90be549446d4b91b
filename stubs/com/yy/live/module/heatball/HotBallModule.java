// Stand-in for the host's HotBallModule: the live template's heat-ball module; it does nothing for the plug-in beyond the module lifecycle.
package com.yy.live.module.heatball;

import com.yy.live.basic.module.ELBasicModule;

public class HotBallModule extends ELBasicModule {
}
