// Stand-in for DanmakuFlameMaster's DanmakuFactory (not served). The plug-in creates its danmakus
// itself, so the factory never builds a scroll duration and MAX_Duration_Scroll_Danmaku stays null.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.Duration;

public class DanmakuFactory {
    public Duration MAX_Duration_Scroll_Danmaku;
}
