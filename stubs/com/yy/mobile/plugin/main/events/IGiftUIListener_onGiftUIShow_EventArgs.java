// Stand-in for the host's IGiftUIListener_onGiftUIShow_EventArgs: bus event, the gift panel was shown.
package com.yy.mobile.plugin.main.events;

public class IGiftUIListener_onGiftUIShow_EventArgs {
}
