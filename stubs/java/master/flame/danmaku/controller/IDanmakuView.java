/*
 * Stand-in for DanmakuFlameMaster (com.github.ctiao:DanmakuFlameMaster, not served by Maven
 * Central): what a danmaku (scrolling comment) view offers its owner.
 */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public interface IDanmakuView {

    /** Loads the parser's items with the context's settings; Callback.prepared() follows. */
    void prepare(BaseDanmakuParser parser, DanmakuContext config);

    void setCallback(DrawHandler.Callback callback);

    void enableDanmakuDrawingCache(boolean enable);

    /** Starts the timeline from its current position (0 at first). */
    void start();

    void pause();

    void resume();

    boolean isPaused();

    /** Stops the timeline and puts it back to 0. */
    void stop();

    /** Stops and forgets every item. */
    void release();

    void show();

    void hide();

    void seekTo(Long ms);

    /** The timeline position in milliseconds. */
    long getCurrentTime();

    void addDanmaku(BaseDanmaku item);
}
