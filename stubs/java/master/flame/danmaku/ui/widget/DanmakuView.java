/*
 * Stand-in for DanmakuFlameMaster (com.github.ctiao:DanmakuFlameMaster, not served by Maven
 * Central): the danmaku view. It keeps the items added to it in timeline order, runs a timeline
 * clock (start, pause, resume, seek, stop), and on each frame draws the items whose time has come
 * and that are still on screen: scrolling ones move across the view on lines from the top, fixed
 * ones stay centred at the top or bottom. Line limits, overlapping and the on-screen limit come
 * from the DanmakuContext.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {

    /** Where an item was put when it came on screen. */
    private static final class Slot {
        int line = -1;
        float width;
        boolean dropped;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Danmakus items = new Danmakus();
    private final Map<BaseDanmaku, Slot> slots = new IdentityHashMap<>();
    /** Per type, the last item put on each line. */
    private final Map<Integer, List<BaseDanmaku>> lastOnLine = new HashMap<>();
    private final DanmakuTimer timer = new DanmakuTimer();

    private DanmakuContext config = DanmakuContext.create();
    private DrawHandler.Callback callback;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private boolean shown = true;
    private boolean finishedReported;
    /** Timeline position at clockStart (uptime), or the frozen position while not running. */
    private long position;
    private long clockStart;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        prepared = false;
        Danmakus parsed = parser.getDanmakus();
        for (int i = 0; i < parsed.size(); i++) {
            items.addItem(parsed.get(i));
        }
        // This stub sends prepared() to the main thread, and it calls updateTimer and danmakuShown
        // from onDraw. DanmakuFlameMaster calls these back from its own drawing thread.
        handler.post(() -> {
            prepared = true;
            if (callback != null) callback.prepared();
        });
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Items are drawn straight from their text here, so the cache setting changes nothing. */
    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    @Override
    public void start() {
        if (isRunning()) return;
        started = true;
        paused = false;
        clockStart = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    public void pause() {
        if (!isRunning()) return;
        position = getCurrentTime();
        paused = true;
    }

    @Override
    public void resume() {
        if (!paused) return;
        paused = false;
        clockStart = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void stop() {
        started = false;
        paused = false;
        position = 0;
        resetPlacement();
        invalidate();
    }

    @Override
    public void release() {
        stop();
        handler.removeCallbacksAndMessages(null);
        items.clear();
        prepared = false;
        callback = null;
    }

    @Override
    public void show() {
        shown = true;
        invalidate();
    }

    @Override
    public void hide() {
        shown = false;
        invalidate();
    }

    @Override
    public void seekTo(Long ms) {
        position = ms == null ? 0 : Math.max(0, ms);
        clockStart = SystemClock.uptimeMillis();
        resetPlacement();
        invalidate();
    }

    @Override
    public long getCurrentTime() {
        if (!isRunning()) return position;
        return position + SystemClock.uptimeMillis() - clockStart;
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        if (item == null) return;
        items.addItem(item);
        finishedReported = false;
        invalidate();
    }

    private boolean isRunning() {
        return started && !paused;
    }

    private void resetPlacement() {
        slots.clear();
        lastOnLine.clear();
        finishedReported = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = getCurrentTime();
        if (callback != null && isRunning()) {
            timer.update(now);
            callback.updateTimer(timer);
        }
        if (shown && prepared) {
            drawItems(canvas, now);
        }
        if (isRunning() && isShown()) {
            postInvalidateOnAnimation();
        }
    }

    private void drawItems(Canvas canvas, long now) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) return;
        int maxVisible = config.getMaximumVisibleSizeInScreen();
        int visible = 0;
        boolean pending = false;
        for (int i = 0; i < items.size(); i++) {
            BaseDanmaku item = items.get(i);
            long start = item.getTime();
            if (start > now) {
                pending = true;
                break;
            }
            long elapsed = now - start;
            if (elapsed >= item.getDuration()) continue;
            pending = true;
            Slot slot = slots.get(item);
            if (slot == null) {
                slot = new Slot();
                slots.put(item, slot);
                applyPaint(item);
                slot.width = paint.measureText(item.text == null ? "" : item.text.toString()) + 2 * item.padding;
                if (maxVisible > 0 && visible >= maxVisible) {
                    slot.dropped = true;
                } else {
                    place(item, slot, now, width, height);
                }
                if (!slot.dropped && callback != null) {
                    callback.danmakuShown(item);
                }
            }
            if (slot.dropped) continue;
            visible++;
            drawItem(canvas, item, slot, elapsed, width, height);
        }
        if (!pending && items.size() > 0 && !finishedReported && isRunning()) {
            finishedReported = true;
            if (callback != null) callback.drawingFinished();
        }
    }

    /** Chooses the item's line, or drops it when its type may not overlap and no line is free. */
    private void place(BaseDanmaku item, Slot slot, long now, int width, int height) {
        float lineHeight = lineHeight(item);
        int fit = Math.max(1, (int) ((height + config.getDanmakuMargin()) / (lineHeight + config.getDanmakuMargin())));
        int limit = config.getMaximumLines(item.getType());
        int lines = limit > 0 ? Math.min(limit, fit) : fit;
        List<BaseDanmaku> last = lastOnLine.get(item.getType());
        if (last == null) {
            last = new ArrayList<>();
            lastOnLine.put(item.getType(), last);
        }
        while (last.size() < lines) last.add(null);
        int chosen = -1;
        for (int line = 0; line < lines; line++) {
            if (isLineFree(last.get(line), now, width)) {
                chosen = line;
                break;
            }
        }
        if (chosen < 0) {
            if (!config.isOverlappingEnabled(item.getType())) {
                slot.dropped = true;
                return;
            }
            chosen = 0;
        }
        slot.line = chosen;
        last.set(chosen, item);
    }

    /**
     * A line is free when its last item has left the screen or, for a scrolling item, has moved
     * fully in from its starting edge with a margin to spare.
     */
    private boolean isLineFree(BaseDanmaku last, long now, int width) {
        if (last == null) return true;
        Slot slot = slots.get(last);
        long elapsed = now - last.getTime();
        if (slot == null || slot.dropped || elapsed >= last.getDuration()) return true;
        if (!last.isScroll()) return false;
        float travelled = (width + slot.width) * elapsed / (float) last.getDuration();
        return travelled >= slot.width + config.getDanmakuMargin();
    }

    private void drawItem(Canvas canvas, BaseDanmaku item, Slot slot, long elapsed, int width, int height) {
        applyPaint(item);
        float lineHeight = lineHeight(item);
        float margin = config.getDanmakuMargin();
        float top;
        if (item.getType() == BaseDanmaku.TYPE_FIX_BOTTOM) {
            top = height - (slot.line + 1) * lineHeight - slot.line * margin;
        } else {
            top = slot.line * (lineHeight + margin);
        }
        float left;
        float progress = elapsed / (float) item.getDuration();
        if (item.getType() == BaseDanmaku.TYPE_SCROLL_RL) {
            left = width - (width + slot.width) * progress;
        } else if (item.getType() == BaseDanmaku.TYPE_SCROLL_LR) {
            left = -slot.width + (width + slot.width) * progress;
        } else {
            left = (width - slot.width) / 2;
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float x = left + item.padding;
        float y = top + item.padding - metrics.ascent;
        String text = item.text == null ? "" : item.text.toString();
        // This stub draws every style other than STYLE_NONE as the same black outline, with its
        // width taken from the text size, and it ignores the values given to setDanmakuStyle.
        // DanmakuFlameMaster draws the shadow, stroke and projection styles differently and sizes
        // them from those values.
        if (config.getDanmakuStyle() != DanmakuContext.STYLE_NONE) {
            int color = paint.getColor();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(1f, paint.getTextSize() / 12));
            paint.setColor(Color.BLACK);
            canvas.drawText(text, x, y, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
        }
        canvas.drawText(text, x, y, paint);
    }

    private float lineHeight(BaseDanmaku item) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.descent - metrics.ascent + 2 * item.padding;
    }

    private void applyPaint(BaseDanmaku item) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(config.getTypeface());
        paint.setTextSize(item.textSize * config.getScaleTextSize());
        paint.setColor(item.textColor);
    }
}
