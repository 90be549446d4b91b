// Stand-in for the host's contribution-list entry: a viewer and what they contributed.
package com.yy.mobile.ui.richtop.core;

public class RichTopInfo {
    public long uid;
    public String nickName;
    public long contribution;
    public int sex;
    public int level;
}
