// Stand-in for androidx.media3 (not served; plain stand-in): the stand-in engine reads no media structure, so its timeline is always empty.
package androidx.media3.common;

public final class Timeline {
    public static final Timeline EMPTY = new Timeline();

    private Timeline() {
    }

    public boolean isEmpty() {
        return true;
    }

    @Override
    public String toString() {
        return "Timeline(empty)";
    }
}
