// Stand-in for androidx.media3 (not served; plain stand-in): the manifest of an HLS stream; the stand-in engine reads none, so none is ever current.
package androidx.media3.exoplayer.hls;

public final class HlsManifest {
    private HlsManifest() {
    }
}
