// Stand-in for the host's IBenchClient_showNewLoginDialog_EventArgs: bus event, the host asks for its login dialog.
package com.yy.mobile.plugin.main.events;

public class IBenchClient_showNewLoginDialog_EventArgs {
}
