// Stand-in for the host's basic-function API: "my chats" pages asked for are recorded, not opened.
package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class BasicFunctionApi {
    /** [topASid, subSid] of each request, oldest first. */
    public final List<long[]> myChatRequests = new ArrayList<>();

    public void toMyChatActivity(Activity activity, boolean fromChannel, long topASid, long subSid) {
        myChatRequests.add(new long[]{topASid, subSid});
    }
}
