// Stand-in for DanmakuFlameMaster's Duration (not served): how long a danmaku stays on screen,
// its initial length scaled by `factor`.
package master.flame.danmaku.danmaku.model;

public class Duration {
    private final long initialDuration;
    public float factor = 1.0f;

    public Duration(long initialDuration) {
        this.initialDuration = initialDuration;
    }

    /** The scaled length in milliseconds. */
    public long getValue() {
        return (long) (initialDuration * factor);
    }
}
