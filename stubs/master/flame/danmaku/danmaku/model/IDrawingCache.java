// Stand-in for DanmakuFlameMaster's IDrawingCache (not served): a danmaku's drawing cache; the
// stand-in view draws directly and keeps none.
package master.flame.danmaku.danmaku.model;

public interface IDrawingCache<T> {
}
