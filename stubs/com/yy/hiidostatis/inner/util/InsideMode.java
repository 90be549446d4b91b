// Stand-in for the statistics SDK's host app kinds.
package com.yy.hiidostatis.inner.util;

public class InsideMode {
    public enum HostApp { VIVO }
}
