// Stand-in for the host's chat message a user typed.
package com.yymobile.core.channel;

public class PublicChatMessage extends ChannelMessage {
}
