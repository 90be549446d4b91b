// Stand-in for the host's swipe direction: TOP is a swipe up to the next room, BOTTOM a swipe down to the previous one.
package com.duowan.mobile.basemedia.swipe;

public enum SwipeDirection {
    TOP,
    BOTTOM
}
