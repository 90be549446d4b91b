// Stand-in for the host's system notice chat message.
package com.yymobile.core.channel;

public class NoticeMessage extends ChannelMessage {
}
