// Stand-in for SFragmentation (com.weikaiyun.fragmentation, not served by Maven Central): the global
// settings (stack view mode, debug flag, default transition animations) set once by
// Fragmentation.builder()...install().
package com.weikaiyun.fragmentation;

import androidx.annotation.AnimRes;

/**
 * Keeps one shared settings object: getDefault() lazily makes one with debug off and all
 * animations 0, install() replaces it with the builder's values, and the stack view mode stays
 * NONE unless debug is set.
 */
public class Fragmentation {
    /** Stack view modes: no floating stack view, shown on shake, shown as a bubble (debug only). */
    public static final int NONE = 0;
    public static final int SHAKE = 1;
    public static final int BUBBLE = 2;

    private static volatile Fragmentation sInstance;

    private final boolean debug;
    private final int mode;
    private final int targetFragmentEnter;
    private final int currentFragmentPopExit;
    private final int currentFragmentPopEnter;
    private final int targetFragmentExit;

    private Fragmentation(FragmentationBuilder builder) {
        debug = builder.debug;
        mode = debug ? builder.mode : NONE;
        targetFragmentEnter = builder.targetFragmentEnter;
        currentFragmentPopExit = builder.currentFragmentPopExit;
        currentFragmentPopEnter = builder.currentFragmentPopEnter;
        targetFragmentExit = builder.targetFragmentExit;
    }

    public static Fragmentation getDefault() {
        if (sInstance == null) {
            synchronized (Fragmentation.class) {
                if (sInstance == null) {
                    sInstance = new Fragmentation(new FragmentationBuilder());
                }
            }
        }
        return sInstance;
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    public boolean isDebug() {
        return debug;
    }

    public int getMode() {
        return mode;
    }

    int getTargetFragmentEnter() {
        return targetFragmentEnter;
    }

    int getCurrentFragmentPopExit() {
        return currentFragmentPopExit;
    }

    int getCurrentFragmentPopEnter() {
        return currentFragmentPopEnter;
    }

    int getTargetFragmentExit() {
        return targetFragmentExit;
    }

    public static class FragmentationBuilder {
        boolean debug;
        int mode = NONE;
        int targetFragmentEnter;
        int currentFragmentPopExit;
        int currentFragmentPopEnter;
        int targetFragmentExit;

        public FragmentationBuilder stackViewMode(int mode) {
            this.mode = mode;
            return this;
        }

        public FragmentationBuilder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /** Animations of start (the new fragment enters, the one below exits) and pop (the reverse). */
        public FragmentationBuilder animation(@AnimRes int targetFragmentEnter, @AnimRes int currentFragmentPopExit,
                @AnimRes int currentFragmentPopEnter, @AnimRes int targetFragmentExit) {
            this.targetFragmentEnter = targetFragmentEnter;
            this.currentFragmentPopExit = currentFragmentPopExit;
            this.currentFragmentPopEnter = currentFragmentPopEnter;
            this.targetFragmentExit = targetFragmentExit;
            return this;
        }

        public Fragmentation install() {
            synchronized (Fragmentation.class) {
                sInstance = new Fragmentation(this);
                return sInstance;
            }
        }
    }
}
