// Stand-in for the host's slip-channel request parameters (none used by the flavour).
package com.yymobile.core.channel.slipchannel;

public class SlipParam {
}
