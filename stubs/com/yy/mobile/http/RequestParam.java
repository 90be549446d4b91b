// Stand-in for the host's HTTP request parameters type.
package com.yy.mobile.http;

public interface RequestParam {
    void put(String key, String value);
}
