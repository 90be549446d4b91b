// Stand-in for the host's AnchorInfoCardModule: the live template's anchor info card module; it does nothing for the plug-in beyond the module lifecycle.
package com.yy.live.module.anchorInfoCard;

import com.yy.live.basic.module.ELBasicModule;

public class AnchorInfoCardModule extends ELBasicModule {
}
