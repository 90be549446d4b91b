// Stand-in for the host's GiftModule: the gift module of a live template; the flavour's subclass
// adds its gift handling in the lifecycle hooks.
package com.yy.live.module.giftmodule;

import com.yy.live.basic.module.ELBasicModule;

public class GiftModule extends ELBasicModule {
}
