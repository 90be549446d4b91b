package com.teldafen.mobile.oppo.replay

import com.yy.mobile.ui.mobilelive.MobileLiveReplayLeaveActivity

/**
 * 回放结束页: the host's replay-finished page, opened by the oppo flavour with the leave info in
 * MOBILE_LIVE_LEAVE_INFO_KEY.
 */
class OppoMobileLiveReplayLeaveActivity : MobileLiveReplayLeaveActivity()
