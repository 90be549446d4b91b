// Stand-in for the host's mobile live constants.
package com.yymobile.core.mobilelive;

public class MobileLiveUriProvider {
    /** The "干脆面" gift of game-template channels. */
    public static final int GANCUIMIAN_GIFT_ID = 20306;
}
