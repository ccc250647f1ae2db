// Stand-in for androidx.media3 (not served; plain stand-in): builds the media source of a (non-HLS) media item.
package androidx.media3.exoplayer.source;

import android.content.Context;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultDataSource;

public final class DefaultMediaSourceFactory implements MediaSource.Factory {

    public DefaultMediaSourceFactory(Context context) {
    }

    public DefaultMediaSourceFactory(DefaultDataSource.Factory dataSourceFactory) {
    }

    @Override
    public MediaSource createMediaSource(MediaItem mediaItem) {
        return () -> mediaItem;
    }
}
