// Stand-in for the host's replay-control behaviour marker.
package com.yy.mobile.ui.mobilelive.replay;

public interface ReplayControlComponentBehavior {
}
