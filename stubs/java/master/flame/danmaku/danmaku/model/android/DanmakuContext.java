/*
 * Stand-in for DanmakuFlameMaster (com.github.ctiao:DanmakuFlameMaster, not served by Maven
 * Central): the settings a danmaku view draws with, and the factory for its items.
 */
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class DanmakuContext {

    /** Plain text. Any other style draws the text with a dark outline. */
    public static final int STYLE_NONE = 0;

    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory(this);

    private Typeface typeface;
    private int danmakuStyle = STYLE_NONE;
    private float scrollSpeedFactor = 1f;
    private float scaleTextSize = 1f;
    private final Map<Integer, Integer> maximumLines = new HashMap<>();
    private final Map<Integer, Boolean> overlappingEnabled = new HashMap<>();
    private int maximumVisibleSizeInScreen;
    private int danmakuMargin;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public DanmakuContext setDanmakuStyle(int style, float... values) {
        this.danmakuStyle = style;
        return this;
    }

    /** Merging of equal comments is not done by this view; false keeps every item. */
    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        return this;
    }

    /** Greater is slower: a scrolling item stays on screen this many times longer. */
    public DanmakuContext setScrollSpeedFactor(float factor) {
        this.scrollSpeedFactor = factor;
        return this;
    }

    /** Every item's text size is multiplied by this. */
    public DanmakuContext setScaleTextSize(float scale) {
        this.scaleTextSize = scale;
        return this;
    }

    /** Per item type, how many lines it may use; types not named may use all that fit. */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLines) {
        maximumLines.clear();
        if (maxLines != null) maximumLines.putAll(maxLines);
        return this;
    }

    /** How many items may be on screen at once; 0 or less means no limit. */
    public DanmakuContext setMaximumVisibleSizeInScreen(int max) {
        this.maximumVisibleSizeInScreen = max;
        return this;
    }

    /**
     * Per item type, whether items may overlap; false drops an item for which no free line is
     * left. Types not named may overlap.
     */
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> enableOverlapping) {
        overlappingEnabled.clear();
        if (enableOverlapping != null) overlappingEnabled.putAll(enableOverlapping);
        return this;
    }

    /** Space between lines, in pixels. */
    public DanmakuContext setDanmakuMargin(int margin) {
        this.danmakuMargin = margin;
        return this;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public int getDanmakuStyle() {
        return danmakuStyle;
    }

    public float getScrollSpeedFactor() {
        return scrollSpeedFactor;
    }

    public float getScaleTextSize() {
        return scaleTextSize;
    }

    /** The line limit for a type, or 0 for none. */
    public int getMaximumLines(int type) {
        Integer lines = maximumLines.get(type);
        return lines == null ? 0 : lines;
    }

    public boolean isOverlappingEnabled(int type) {
        Boolean enabled = overlappingEnabled.get(type);
        return enabled == null || enabled;
    }

    public int getMaximumVisibleSizeInScreen() {
        return maximumVisibleSizeInScreen;
    }

    public int getDanmakuMargin() {
        return danmakuMargin;
    }
}
