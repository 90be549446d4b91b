// Stand-in for the host's ITouchComponentClient_onSwipeVertical_EventArgs: bus event, the viewer swiped to another room.
package com.duowan.mobile.entlive.events;

public class ITouchComponentClient_onSwipeVertical_EventArgs {
}
