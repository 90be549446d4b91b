// Stand-in for the host's JS API result body, serialised with JsonParser.toJson.
package com.yy.mobile.util.javascript;

public class ResultData {
    public int code;
    public String msg;
}
