// Stand-in for the host's ChatModule: the live template's chat module; it does nothing for the plug-in beyond the module lifecycle.
package com.yy.live.module.chatmodule;

import com.yy.live.basic.module.ELBasicModule;

public class ChatModule extends ELBasicModule {
}
