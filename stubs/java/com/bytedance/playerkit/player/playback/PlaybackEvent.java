// Stand-in for the player kit core (not in this tree): the event codes a PlaybackController dispatches itself.
package com.bytedance.playerkit.player.playback;

public final class PlaybackEvent {

    private PlaybackEvent() {
    }

    public static final class Action {
        /** VideoView.startPlayback() was called (sent before a player is made for the source). */
        public static final int START_PLAYBACK = 10002;
        /** VideoView.stopPlayback() was called. */
        public static final int STOP_PLAYBACK = 10003;
    }
}
