// Stand-in for the host's WebDialogModule: the live template's web dialog module; it does nothing for the plug-in beyond the module lifecycle.
package com.yy.live.module.webdialog;

import com.yy.live.basic.module.ELBasicModule;

public class WebDialogModule extends ELBasicModule {
}
