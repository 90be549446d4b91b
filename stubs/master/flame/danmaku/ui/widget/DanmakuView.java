// Stand-in for DanmakuFlameMaster's DanmakuView (not served): a view that scrolls danmakus right
// to left on one line. Each added danmaku is measured by the context's cache stuffer and prepared
// by its proxy at once; from its `time` on the view's clock it is drawn through the stuffer,
// crossing the view in its duration, then released. The clock runs from start(). Danmakus drawn
// at least once are kept in `shown`, in order, for a caller to read.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {
    /** Used when a danmaku has no duration. */
    private static final long DEFAULT_DURATION = 3800;

    public final List<BaseDanmaku> shown = new ArrayList<>();

    private final List<BaseDanmaku> danmakus = new ArrayList<>();
    private final TextPaint measurePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DanmakuContext config;
    private DrawHandler.Callback callback;
    private boolean started;
    private boolean running;
    /** Clock origin in uptime millis; the clock reads 0 until start(). */
    private long startUptime;
    private long pausedAt;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stand-in draws directly, so there is no cache to enable. */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    /** Takes the parser's danmakus and reports prepared() to the callback on the main thread. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        config = context;
        for (BaseDanmaku danmaku : parser.getDanmakus().getCollection()) {
            addDanmaku(danmaku);
        }
        handler.post(() -> {
            if (callback != null) {
                callback.prepared();
            }
        });
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void start() {
        if (running) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        startUptime = started ? startUptime + (now - pausedAt) : now;
        started = true;
        running = true;
        invalidate();
    }

    public void resume() {
        start();
    }

    public boolean isPaused() {
        return !running;
    }

    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        return (running ? SystemClock.uptimeMillis() : pausedAt) - startUptime;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        if (config == null) {
            return;
        }
        config.getCacheStuffer().measure(danmaku, measurePaint, false);
        danmakus.add(danmaku);
        if (config.getCacheStufferProxy() != null) {
            config.getCacheStufferProxy().prepareDrawing(danmaku, false);
        }
        invalidate();
    }

    public void invalidateDanmaku(BaseDanmaku danmaku, boolean remeasure) {
        if (remeasure && config != null) {
            config.getCacheStuffer().measure(danmaku, measurePaint, false);
        }
        invalidate();
    }

    /** Stops the clock and releases every danmaku. */
    public void release() {
        if (running) {
            pausedAt = SystemClock.uptimeMillis();
        }
        running = false;
        handler.removeCallbacksAndMessages(null);
        for (BaseDanmaku danmaku : danmakus) {
            releaseDanmaku(danmaku);
        }
        danmakus.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (config == null) {
            return;
        }
        long now = getCurrentTime();
        timer.currMillisecond = now;
        if (callback != null) {
            callback.updateTimer(timer);
        }
        for (Iterator<BaseDanmaku> it = danmakus.iterator(); it.hasNext(); ) {
            BaseDanmaku danmaku = it.next();
            if (danmaku.time > now) {
                continue;
            }
            long duration = danmaku.duration != null ? danmaku.duration.getValue() : DEFAULT_DURATION;
            long elapsed = now - danmaku.time;
            if (elapsed > duration) {
                releaseDanmaku(danmaku);
                it.remove();
                continue;
            }
            if (!shown.contains(danmaku)) {
                shown.add(danmaku);
                if (callback != null) {
                    callback.danmakuShown(danmaku);
                }
            }
            float left = getWidth() - elapsed * (getWidth() + danmaku.paintWidth) / duration;
            int save = canvas.save();
            // Every danmaku is drawn at the top edge, so danmakus on screen together overlap; the
            // library's view spreads them over rows.
            canvas.translate(left, 0);
            config.getCacheStuffer().drawDanmaku(danmaku, canvas, 0, 0, false);
            canvas.restoreToCount(save);
        }
        if (running && !danmakus.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }

    private void releaseDanmaku(BaseDanmaku danmaku) {
        if (config.getCacheStufferProxy() != null) {
            config.getCacheStufferProxy().releaseResource(danmaku);
        }
    }
}
