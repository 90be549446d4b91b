// Stand-in for the host's WebActivityModule: the live template's web activity module; it does nothing for the plug-in beyond the module lifecycle.
package com.yy.live.module.webactivity;

import com.yy.live.basic.module.ELBasicModule;

public class WebActivityModule extends ELBasicModule {
}
