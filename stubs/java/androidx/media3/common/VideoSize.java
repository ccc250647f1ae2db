// Stand-in for androidx.media3 (not served; plain stand-in): the size of the (nominal) video the stand-in engine reports.
package androidx.media3.common;

public final class VideoSize {
    public final int width;
    public final int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
