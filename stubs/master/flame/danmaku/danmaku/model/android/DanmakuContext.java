// Stand-in for DanmakuFlameMaster's DanmakuContext (not served): the settings a DanmakuView draws
// with. The stand-in view uses the cache stuffer and its proxy; the other settings are kept as given.
package master.flame.danmaku.danmaku.model.android;

import java.util.Map;

/**
 * Holds the settings a view draws with, through chainable setters that each store their argument
 * and return this; the cache stuffer starts as a SimpleTextCacheStuffer and the proxy stays null
 * until setCacheStuffer.
 */
public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    private int danmakuStyle;
    private float[] danmakuStyleValues;
    private boolean duplicateMerging;
    private Map<Integer, Boolean> overlapping;
    private Map<Integer, Integer> maximumLines;
    private float scaleTextSize = 1.0f;
    private float scrollSpeedFactor = 1.0f;
    private int danmakuMargin;
    private BaseCacheStuffer cacheStuffer = new SimpleTextCacheStuffer();
    private BaseCacheStuffer.Proxy cacheStufferProxy;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setDanmakuStyle(int style, float[] values) {
        danmakuStyle = style;
        danmakuStyleValues = values;
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        duplicateMerging = enabled;
        return this;
    }

    public DanmakuContext setOverlapping(Map<Integer, Boolean> overlappingPairs) {
        overlapping = overlappingPairs;
        return this;
    }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLinesPairs) {
        maximumLines = maxLinesPairs;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        scaleTextSize = scale;
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setDanmakuMargin(int margin) {
        danmakuMargin = margin;
        return this;
    }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer stuffer, BaseCacheStuffer.Proxy proxy) {
        cacheStuffer = stuffer;
        cacheStufferProxy = proxy;
        return this;
    }

    public BaseCacheStuffer getCacheStuffer() {
        return cacheStuffer;
    }

    public BaseCacheStuffer.Proxy getCacheStufferProxy() {
        return cacheStufferProxy;
    }
}
