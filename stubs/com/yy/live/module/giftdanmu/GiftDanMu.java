// Stand-in for the host's GiftDanMu: the live template's gift barrage module; it does nothing for the plug-in beyond the module lifecycle.
package com.yy.live.module.giftdanmu;

import com.yy.live.basic.module.ELBasicModule;

public class GiftDanMu extends ELBasicModule {
}
