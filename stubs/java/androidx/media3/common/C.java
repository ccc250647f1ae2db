// Stand-in for androidx.media3 (not served; plain stand-in): the constants the player code uses.
package androidx.media3.common;

public final class C {
    /** A time or duration that is not known (yet). */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING = 2;

    private C() {
    }
}
