// Stand-in for the host's chat tip config item (type 10003).
package com.yy.config.liveconfig.data;

public class ChatGuideConfig {
    public int id;
    public int sex;
    public String title;
}
