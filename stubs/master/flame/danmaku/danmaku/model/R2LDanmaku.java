// Stand-in for DanmakuFlameMaster's R2LDanmaku (not served): a danmaku scrolling right to left.
package master.flame.danmaku.danmaku.model;

public class R2LDanmaku extends BaseDanmaku {
    public R2LDanmaku(Duration duration) {
        this.duration = duration;
    }
}
