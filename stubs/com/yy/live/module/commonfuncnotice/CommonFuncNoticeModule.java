// Stand-in for the host's CommonFuncNoticeModule: the live template's common function notice module; it does nothing for the plug-in beyond the module lifecycle.
package com.yy.live.module.commonfuncnotice;

import com.yy.live.basic.module.ELBasicModule;

public class CommonFuncNoticeModule extends ELBasicModule {
}
