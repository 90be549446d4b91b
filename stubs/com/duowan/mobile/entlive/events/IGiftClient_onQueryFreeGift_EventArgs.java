// Stand-in for the host's IGiftClient_onQueryFreeGift_EventArgs: bus event, the user's free gift packet has arrived.
package com.duowan.mobile.entlive.events;

public class IGiftClient_onQueryFreeGift_EventArgs {
}
