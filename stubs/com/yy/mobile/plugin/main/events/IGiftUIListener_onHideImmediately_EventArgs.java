// Stand-in for the host's IGiftUIListener_onHideImmediately_EventArgs: bus event, the gift panel is asked to hide at once.
package com.yy.mobile.plugin.main.events;

public class IGiftUIListener_onHideImmediately_EventArgs {
}
