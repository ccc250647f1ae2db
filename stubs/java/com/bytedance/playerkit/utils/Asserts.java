// Stand-in for the player kit core (not in this tree): state checks used by the player adapters.
package com.bytedance.playerkit.utils;

public class Asserts {

    /** Throws IllegalStateException unless {@code state} is one of {@code allowed}. */
    public static void checkState(int state, int... allowed) {
        if (allowed != null) {
            for (int s : allowed) {
                if (s == state) return;
            }
        }
        StringBuilder sb = new StringBuilder();
        if (allowed != null) {
            for (int s : allowed) {
                if (sb.length() > 0) sb.append(',');
                sb.append(s);
            }
        }
        throw new IllegalStateException("unexpected state " + state + ", expected one of [" + sb + "]");
    }

}
