// Stand-in for the host's oppo Hiido reports: each report is kept in `reports` (e.g.
// "reportJoinChannel(2)"), oldest first.
package com.yymobile.core.statistic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OppoHiidoReport {
    public static final List<String> reports = Collections.synchronizedList(new ArrayList<String>());

    public static void reportClickSendGift() {
        reports.add("reportClickSendGift()");
    }

    public static void reportClickGiftIcon() {
        reports.add("reportClickGiftIcon()");
    }

    public static void reportClickSendDanmu() {
        reports.add("reportClickSendDanmu()");
    }

    public static void reportClickLiveRank() {
        reports.add("reportClickLiveRank()");
    }

    public static void reportClickSubscribe(long anchorUid) {
        reports.add("reportClickSubscribe(" + anchorUid + ")");
    }

    public static void reportSendPrivateChatSuccess(long toUid) {
        reports.add("reportSendPrivateChatSuccess(" + toUid + ")");
    }

    public static void reportJoinChannel(int type) {
        reports.add("reportJoinChannel(" + type + ")");
    }
}
