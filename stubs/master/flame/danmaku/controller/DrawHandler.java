// Stand-in for DanmakuFlameMaster's DrawHandler (not served): only its Callback, through which a
// DanmakuView reports to its owner.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {
    public interface Callback {
        /** The view is prepared; the owner may start() it now. */
        void prepared();

        /** Called before each frame with the view's clock. */
        void updateTimer(DanmakuTimer timer);

        /** A danmaku is drawn for the first time. */
        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }
}
