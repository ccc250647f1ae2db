// Stand-in for androidx.media3 (not served; plain stand-in): the media source of an HLS (.m3u8) media item; nothing is loaded.
package androidx.media3.exoplayer.hls;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.source.DefaultCompositeSequenceableLoaderFactory;
import androidx.media3.exoplayer.source.MediaSource;

public final class HlsMediaSource implements MediaSource {
    private final MediaItem mediaItem;

    private HlsMediaSource(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    /**
     * This stub ignores the data source factory and both settings; media3 keeps them for each
     * source it creates.
     */
    public static final class Factory implements MediaSource.Factory {

        public Factory(DefaultHlsDataSourceFactory dataSourceFactory) {
        }

        public Factory setAllowChunklessPreparation(boolean allowChunklessPreparation) {
            return this;
        }

        public Factory setCompositeSequenceableLoaderFactory(DefaultCompositeSequenceableLoaderFactory factory) {
            return this;
        }

        @Override
        public HlsMediaSource createMediaSource(MediaItem mediaItem) {
            return new HlsMediaSource(mediaItem);
        }
    }
}
