// Stand-in for the host's contribution-list gift entry (shown with the reach tag; none here).
package com.yy.mobile.ui.richtop.core;

public class RichTopGiftInfo {
}
