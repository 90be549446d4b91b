// Stand-in for the host's per-gift config: its business kind (17 = level gift).
package com.yymobile.core.gift.config.bean;

public class GiftConfigBean {
    public int id;
    public int business;
}
