// Stand-in for androidx.media3 (not served; plain stand-in): a media source is the media item the player was given; nothing is loaded.
package androidx.media3.exoplayer.source;

import androidx.media3.common.MediaItem;

public interface MediaSource {
    MediaItem getMediaItem();

    interface Factory {
        MediaSource createMediaSource(MediaItem mediaItem);
    }
}
