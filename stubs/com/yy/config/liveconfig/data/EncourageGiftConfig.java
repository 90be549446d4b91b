// Stand-in for the host's encourage-gift config item (type 10002).
package com.yy.config.liveconfig.data;

public class EncourageGiftConfig {
    public int id;
    public String title;
    public int count;
    public int giftId;
    public String image;
    public int timeout;
    public int seqNum;
}
