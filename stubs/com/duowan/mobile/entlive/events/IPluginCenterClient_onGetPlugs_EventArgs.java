// Stand-in for the host's IPluginCenterClient_onGetPlugs_EventArgs: bus event, the plug-in list arrived.
package com.duowan.mobile.entlive.events;

public class IPluginCenterClient_onGetPlugs_EventArgs {
}
