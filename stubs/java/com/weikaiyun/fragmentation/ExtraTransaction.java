// Stand-in for SFragmentation (com.weikaiyun.fragmentation, not served by Maven Central): the extra
// operations of a fragment's stack (extraTransaction()); the app removes fragments with it.
package com.weikaiyun.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class ExtraTransaction {
    private final FragmentManager mFragmentManager;

    ExtraTransaction(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    /** Removes the fragment from its manager (without touching the back stack). */
    public void remove(ISupportFragment fragment) {
        Fragment f = (Fragment) fragment;
        FragmentManager fm = f.isAdded() ? f.getParentFragmentManager() : mFragmentManager;
        if (fm.isDestroyed()) {
            return;
        }
        fm.beginTransaction().remove(f).commitAllowingStateLoss();
    }
}
