// Stand-in for the host's server addresses.
package com.yymobile.core;

public class UriProvider {
    public static final String OPPO_AR_GIFT_DESC = "https://live.example.com/oppo/ar_gift_desc.html";
    public static final String OPPO_SLIP_CHANNEL = "https://live.example.com/oppo/slip_channel";
    /** The gift definitions (GiftConfigParser). */
    public static final String GIFT_CONFIG = "https://live.example.com/gift/config";
    /** The logged-in user's packet of free gifts (GiftContainer). */
    public static final String GIFT_PACKET = "https://live.example.com/gift/packet";
}
