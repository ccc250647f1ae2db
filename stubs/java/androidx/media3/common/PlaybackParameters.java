// Stand-in for androidx.media3 (not served; plain stand-in): the playback speed of the stand-in engine.
package androidx.media3.common;

public final class PlaybackParameters {
    public final float speed;

    public PlaybackParameters(float speed) {
        this.speed = speed;
    }
}
