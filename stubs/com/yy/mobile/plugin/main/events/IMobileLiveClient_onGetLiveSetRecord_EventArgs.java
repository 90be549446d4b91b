// Stand-in for the host's IMobileLiveClient_onGetLiveSetRecord_EventArgs: bus event, a replay record lookup answered.
package com.yy.mobile.plugin.main.events;

import java.util.List;
import java.util.Map;

public class IMobileLiveClient_onGetLiveSetRecord_EventArgs {
    private final int result;
    private final List<Map<String, String>> recordList;

    public IMobileLiveClient_onGetLiveSetRecord_EventArgs(int result, List<Map<String, String>> recordList) {
        this.result = result;
        this.recordList = recordList;
    }

    public int getResult() {
        return result;
    }

    public List<Map<String, String>> getRecordList() {
        return recordList;
    }
}
