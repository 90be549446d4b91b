// Stand-in for the host's AR gift upgrade chat line.
package com.yy.mobile.ui.gift.message;

import com.yymobile.core.channel.ChannelMessage;

public class ArGiftUpgradeMessage extends ChannelMessage {
}
