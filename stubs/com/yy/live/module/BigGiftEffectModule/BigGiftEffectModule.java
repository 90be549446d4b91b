// Stand-in for the host's BigGiftEffectModule: the live template's big-gift effect module; it does nothing for the plug-in beyond the module lifecycle.
package com.yy.live.module.BigGiftEffectModule;

import com.yy.live.basic.module.ELBasicModule;

public class BigGiftEffectModule extends ELBasicModule {
}
