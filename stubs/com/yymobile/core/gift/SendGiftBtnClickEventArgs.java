// Stand-in for the host's "send gift button clicked" event.
package com.yymobile.core.gift;

public class SendGiftBtnClickEventArgs {
}
