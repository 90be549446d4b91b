// Stand-in for the host's "X followed the anchor" chat line.
package com.yy.mobile.ui.subscribebroadcast;

import com.yymobile.core.channel.ChannelMessage;

public class SubscribeMessage extends ChannelMessage {
}
