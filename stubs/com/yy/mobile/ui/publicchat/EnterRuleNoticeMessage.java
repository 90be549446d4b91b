// Stand-in for the host's room-rule notice shown on entering.
package com.yy.mobile.ui.publicchat;

import com.yymobile.core.channel.NoticeMessage;

public class EnterRuleNoticeMessage extends NoticeMessage {
}
