/*
 * Replay control fragment that keeps its parent's behaviour and the ReplayControlComponentBehavior
 * contract, and only supplies its own root layout.
 */
package com.teldafen.mobile.oppo.replay

import com.teldafen.mobile.oppo.R
import com.yy.mobile.ui.mobilelive.ReplayControlFragment
import com.yy.mobile.ui.mobilelive.replay.ReplayControlComponentBehavior

class OPReplayControlFragment : ReplayControlFragment(),
    ReplayControlComponentBehavior {
    override fun getRootLayoutResId(): Int {
        return R.layout.op_fragment_mobile_live_replay
    }
}
