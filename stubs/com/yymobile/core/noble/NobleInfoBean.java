// Stand-in for the host's noble info of the viewer.
package com.yymobile.core.noble;

public class NobleInfoBean {
    public int type;
}
