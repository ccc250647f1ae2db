// Stand-in for androidx.media3 (not served; plain stand-in): audio attributes handed to the player; the stand-in engine plays no sound.
package androidx.media3.common;

public final class AudioAttributes {
    public static final AudioAttributes DEFAULT = new AudioAttributes();

    private AudioAttributes() {
    }
}
