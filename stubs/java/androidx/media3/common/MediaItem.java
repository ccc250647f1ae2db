// Stand-in for androidx.media3 (not served; plain stand-in): a media item is an id and a URI that the stand-in engine "plays".
package androidx.media3.common;

import androidx.annotation.Nullable;

public final class MediaItem {
    public final String mediaId;
    @Nullable
    public final String uri;

    private MediaItem(String mediaId, @Nullable String uri) {
        this.mediaId = mediaId;
        this.uri = uri;
    }

    public static MediaItem fromUri(String uri) {
        return new Builder().setUri(uri).build();
    }

    public static final class Builder {
        private String mediaId = "";
        @Nullable
        private String uri;

        public Builder setMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Builder setUri(@Nullable String uri) {
            this.uri = uri;
            return this;
        }

        public MediaItem build() {
            return new MediaItem(mediaId, uri);
        }
    }
}
