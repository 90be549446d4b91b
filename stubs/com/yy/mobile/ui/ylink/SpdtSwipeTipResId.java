// Stand-in for the host's expect type: the layout shown as the swipe tip between linked channels.
package com.yy.mobile.ui.ylink;

public interface SpdtSwipeTipResId {
    int getResId();
}
