// Stand-in for DanmakuFlameMaster's BaseDanmaku (not served): one danmaku. `time` is when it
// enters (on the view's clock), `duration` how long it crosses the view; the cache stuffer
// measures it into paintWidth / paintHeight and draws it.
package master.flame.danmaku.danmaku.model;

public abstract class BaseDanmaku {
    public long time;
    public CharSequence text;
    public int padding;
    public byte priority;
    public boolean isLive;
    public Duration duration;
    public float paintWidth;
    public float paintHeight;
    public IDrawingCache<?> cache;
}
