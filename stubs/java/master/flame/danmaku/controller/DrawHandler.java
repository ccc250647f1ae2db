/*
 * Stand-in for DanmakuFlameMaster (com.github.ctiao:DanmakuFlameMaster, not served by Maven
 * Central): the callbacks of a danmaku view.
 */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {

    private DrawHandler() {
    }

    public interface Callback {
        /** The items given to prepare() are loaded; the view can start. */
        void prepared();

        /** Called on every drawn frame with the timeline position. */
        void updateTimer(DanmakuTimer timer);

        /** An item has just come on screen. */
        void danmakuShown(BaseDanmaku danmaku);

        /** Every item has been shown and has left the screen. */
        void drawingFinished();
    }
}
