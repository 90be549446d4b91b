// Stand-in for the host's ent profile of a user (a flavour profile extends it).
package com.yymobile.core.profile;

public class EntUserInfo {
    public long uid;
    public String nickName;
    /** 0 = female, 1 = male. */
    public int gender;
}
