// Stand-in for the host's replay-finished page; the leave info comes in the extra MOBILE_LIVE_LEAVE_INFO_KEY.
package com.yy.mobile.ui.mobilelive;

import android.support.v4.app.FragmentActivity;

public class MobileLiveReplayLeaveActivity extends FragmentActivity {
    public static final String MOBILE_LIVE_LEAVE_INFO_KEY = "mobile_live_leave_info";
}
