/*
 * Stand-in for DanmakuFlameMaster (com.github.ctiao:DanmakuFlameMaster, not served by Maven
 * Central): one comment: its text and look, its type (how it moves), when it appears on the
 * timeline and how long it stays on screen.
 */
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    /** Scrolls from the right edge to the left. */
    public static final int TYPE_SCROLL_RL = 1;
    /** Stays at the bottom, centred. */
    public static final int TYPE_FIX_BOTTOM = 4;
    /** Stays at the top, centred. */
    public static final int TYPE_FIX_TOP = 5;
    /** Scrolls from the left edge to the right. */
    public static final int TYPE_SCROLL_LR = 6;

    public CharSequence text;
    public int textColor;
    /** Text size in pixels, before the context's text scale. */
    public float textSize;
    /** Space around the text, in pixels. */
    public int padding;
    public int userId;
    /** A drawing cache the view may keep for the item; null lets it draw afresh. */
    public Object cache;

    private final int type;
    private final long duration;
    private long time;

    public BaseDanmaku(int type, long duration) {
        this.type = type;
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    /** How long the item stays on screen, in milliseconds. */
    public long getDuration() {
        return duration;
    }

    /** When the item appears on the timeline, in milliseconds. */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isScroll() {
        return type == TYPE_SCROLL_RL || type == TYPE_SCROLL_LR;
    }
}
