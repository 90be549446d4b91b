// Stand-in for the host's user info.
package com.yymobile.core.user;

public class UserInfo {
    public long userId;
    public String nickName = "";
    public String iconUrl = "";
    public String iconUrl_100_100 = "";
    public String iconUrl_144_144 = "";
    public String iconUrl_640_640 = "";
    public int iconIndex;
    public String reserve1;
    public Gender gender;

    @Override
    public String toString() {
        return "UserInfo{userId=" + userId + ", nickName=" + nickName + "}";
    }
}
