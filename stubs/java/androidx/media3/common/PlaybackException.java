// Stand-in for androidx.media3 (not served; plain stand-in): an error reported by the player, with its numeric code.
package androidx.media3.common;

import androidx.annotation.Nullable;

public class PlaybackException extends Exception {
    /** The player fell behind a live stream's window; it can go back to the live edge. */
    public static final int ERROR_CODE_BEHIND_LIVE_WINDOW = 1002;
    public static final int ERROR_CODE_IO_BAD_HTTP_STATUS = 2004;

    public final int errorCode;

    public PlaybackException(@Nullable String message, @Nullable Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public String getErrorCodeName() {
        if (errorCode == ERROR_CODE_BEHIND_LIVE_WINDOW) return "ERROR_CODE_BEHIND_LIVE_WINDOW";
        return "ERROR_CODE_" + errorCode;
    }
}
