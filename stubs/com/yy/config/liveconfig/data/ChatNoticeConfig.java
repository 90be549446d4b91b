// Stand-in for the host's chat notice banner config item (type 10005).
package com.yy.config.liveconfig.data;

public class ChatNoticeConfig {
}
