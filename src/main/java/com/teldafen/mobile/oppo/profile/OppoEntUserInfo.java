package com.teldafen.mobile.oppo.profile;

import com.yymobile.core.profile.EntUserInfo;

/**
 * The OPPO profile of a user: avatar (logo), nick, sex (0 female, 1 male) and signature. The
 * profile core makes it; OppoProfileSyner updates nick and logo when the OPPO account changes.
 */
public class OppoEntUserInfo extends EntUserInfo {

    /**
     * The strings start as "" so the getters return no null until a setter is called. The setters
     * store whatever they get, null included.
     */
    private String logo = "";
    private String nick = "";
    /**
     * A sex never set stays 0, which reads as female.
     */
    private int sex;
    private String sign = "";

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
