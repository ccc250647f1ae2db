// Stand-in for androidx.media3 (not served; plain stand-in): the play/pause button action of the player UI.
package androidx.media3.common.util;

import androidx.annotation.Nullable;
import androidx.media3.common.Player;

public final class Util {
    private Util() {
    }

    /**
     * Plays when the player is idle, ended or not set to play (preparing it, or going back to the
     * start after the end, first); pauses otherwise. Returns whether anything was done.
     */
    public static boolean handlePlayPauseButtonAction(@Nullable Player player) {
        if (player == null) return false;
        int state = player.getPlaybackState();
        if (state == Player.STATE_IDLE || state == Player.STATE_ENDED || !player.getPlayWhenReady()) {
            if (state == Player.STATE_IDLE) {
                player.prepare();
            } else if (state == Player.STATE_ENDED) {
                player.seekToDefaultPosition();
            }
            player.play();
        } else {
            player.pause();
        }
        return true;
    }
}
