// Stand-in for the host's "X joined" chat line.
package com.yy.mobile.ui.publicchat;

import com.yymobile.core.channel.ChannelMessage;

public class EnterChannelMessage extends ChannelMessage {
}
