// Stand-in for the host's extension slot config item (type 10004).
package com.yy.config.liveconfig.data;

public class ExtensionConfig {
    public String action;
    public int actionType;
    public long createTime;
    public long endTime;
    public int id;
    public String image;
    public int imageType;
    public int showPosition;
    public int showTarget;
    public int showType;
    public int sort;
    public long startTime;
    public String title;
    public int typeId;
    public String yyMobile;
    public String timeConfig;
}
