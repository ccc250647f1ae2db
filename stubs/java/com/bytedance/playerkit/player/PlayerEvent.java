// Stand-in for the player kit core (not in this tree): the event codes a Player dispatches (the numbers its listeners here switch on).
package com.bytedance.playerkit.player;

public final class PlayerEvent {

    private PlayerEvent() {
    }

    /** Calls made on the player. */
    public static final class Action {
        public static final int SEEK_TO = 1007;
    }

    /** State changes, one per {@link Player} state. */
    public static final class State {
        public static final int IDLE = 2001;
        public static final int PREPARING = 2002;
        public static final int PREPARED = 2003;
        public static final int STARTED = 2004;
        public static final int PAUSED = 2005;
        public static final int STOPPED = 2006;
        public static final int RELEASED = 2007;
        public static final int COMPLETED = 2008;
        public static final int ERROR = 2009;
    }

    /** What the engine reports while it plays. */
    public static final class Info {
        public static final int VIDEO_SIZE_CHANGED = 3001;
        public static final int VIDEO_RENDERING_START = 3004;
        public static final int BUFFERING_START = 3007;
        public static final int BUFFERING_END = 3008;
        public static final int BUFFERING_UPDATE = 3009;
        public static final int SEEKING_START = 3010;
        public static final int SEEKING_END = 3011;
        public static final int PROGRESS_UPDATE = 3012;
        public static final int TRACK_INFO_READY = 3013;
        public static final int TRACK_WILL_CHANGE = 3014;
        public static final int TRACK_CHANGED = 3015;
    }
}
