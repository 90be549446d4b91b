// Stand-in for the host's web-db user profile, the form profiles are pushed in.
package com.yy.mobile.base.profile;

public class YYWebDbUserInfo {
    public final long uid;
    public final String nickName;
    public final String signature;
    public final Integer gender;
    public final String iconUrl;

    public YYWebDbUserInfo(long uid, String nickName, String signature, Integer gender, String iconUrl) {
        this.uid = uid;
        this.nickName = nickName;
        this.signature = signature;
        this.gender = gender;
        this.iconUrl = iconUrl;
    }

    @Override
    public String toString() {
        return "YYWebDbUserInfo(" + uid + ", " + nickName + ", " + signature + ", " + gender + ", " + iconUrl + ")";
    }
}
