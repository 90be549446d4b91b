// Stand-in for the host's IGiftUIListener_onGiftUIHide_EventArgs: bus event, the gift panel was hidden.
package com.yy.mobile.plugin.main.events;

public class IGiftUIListener_onGiftUIHide_EventArgs {
}
