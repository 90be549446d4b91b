// Stand-in for the host's LiveCloseLoopModule: the live template's live close-loop module; it does nothing for the plug-in beyond the module lifecycle.
package com.yy.live.module.livecloseloop;

import com.yy.live.basic.module.ELBasicModule;

public class LiveCloseLoopModule extends ELBasicModule {
}
