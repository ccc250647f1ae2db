// Stand-in for SFragmentation (com.weikaiyun.fragmentation, not served by Maven Central): the stack
// operations on an AndroidX FragmentManager. Each started fragment is added to its container with a
// back-stack entry named by its class (the fragments below it are hidden and held at STARTED); a
// root fragment gets an entry too and is marked as root, so back never pops it; popping reverses the
// entries. A hidden fragment is held at STARTED, a shown one may reach RESUMED.
package com.weikaiyun.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

final class TransactionDelegate {
    static final String ARG_CONTAINER = "fragmentation_arg_container";
    static final String ARG_IS_ROOT = "fragmentation_arg_is_root";
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TransactionDelegate() {
    }

    static void loadRootFragment(FragmentManager fm, int containerId, ISupportFragment to) {
        Fragment toF = (Fragment) to;
        Bundle args = args(toF);
        args.putInt(ARG_CONTAINER, containerId);
        args.putBoolean(ARG_IS_ROOT, true);
        String tag = toF.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction()
                .add(containerId, toF, tag)
                .addToBackStack(tag);
        commit(fm, ft);
    }

    /** Adds all as roots of one container; only the one at showPosition is shown. */
    static void loadMultipleRootFragment(FragmentManager fm, int containerId, int showPosition,
            ISupportFragment... fragments) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment f = (Fragment) fragments[i];
            Bundle args = args(f);
            args.putInt(ARG_CONTAINER, containerId);
            args.putBoolean(ARG_IS_ROOT, true);
            fragments[i].getSupportDelegate().setCanPop(false);
            ft.add(containerId, f, f.getClass().getName());
            if (i != showPosition) {
                ft.hide(f).setMaxLifecycle(f, Lifecycle.State.STARTED);
            }
        }
        commit(fm, ft);
    }

    /** Shows one fragment and hides another (or, when hide is null, every other shown one of the manager). */
    static void showHideFragment(FragmentManager fm, ISupportFragment show, ISupportFragment hide) {
        if (show == hide) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) show)
                .setMaxLifecycle((Fragment) show, Lifecycle.State.RESUMED);
        if (hide == null) {
            for (Fragment f : fm.getFragments()) {
                if (f != show && f instanceof ISupportFragment && !f.isHidden()) {
                    ft.hide(f).setMaxLifecycle(f, Lifecycle.State.STARTED);
                }
            }
        } else {
            ft.hide((Fragment) hide).setMaxLifecycle((Fragment) hide, Lifecycle.State.STARTED);
        }
        commit(fm, ft);
    }

    /**
     * Starts to above the stack of from's manager, in from's container. SINGLETOP reuses a top
     * fragment of the same class, SINGLETASK pops back to one in the stack; both hand it to's
     * arguments through onNewBundle. A requestCode other than -1 makes from get to's result.
     */
    static void start(ISupportFragment from, ISupportFragment to, int launchMode, int requestCode) {
        Fragment fromF = (Fragment) from;
        FragmentManager fm = fromF.getParentFragmentManager();
        Fragment toF = (Fragment) to;
        if (launchMode == ISupportFragment.SINGLETOP) {
            Fragment top = (Fragment) SupportHelper.getTopFragment(fm);
            if (top != null && top.getClass() == toF.getClass()) {
                deliverNewBundle((ISupportFragment) top, toF.getArguments());
                return;
            }
        } else if (launchMode == ISupportFragment.SINGLETASK) {
            Fragment existing = (Fragment) SupportHelper.findStackFragment(toF.getClass(), fm);
            if (existing != null) {
                popTo(fm, existing.getClass(), false, null);
                deliverNewBundle((ISupportFragment) existing, toF.getArguments());
                return;
            }
        }
        if (requestCode != SupportFragmentDelegate.NO_REQUEST) {
            to.getSupportDelegate().setResultTarget(fromF, requestCode);
        }
        start(fm, containerOf(fromF), toF, false);
    }

    private static void start(FragmentManager fm, int containerId, Fragment toF, boolean asRoot) {
        Bundle args = args(toF);
        args.putInt(ARG_CONTAINER, containerId);
        if (asRoot) {
            args.putBoolean(ARG_IS_ROOT, true);
        }
        String tag = toF.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction();
        Fragmentation settings = Fragmentation.getDefault();
        if (settings.getTargetFragmentEnter() != 0) {
            ft.setCustomAnimations(settings.getTargetFragmentEnter(), settings.getTargetFragmentExit(),
                    settings.getCurrentFragmentPopEnter(), settings.getCurrentFragmentPopExit());
        }
        ft.add(containerId, toF, tag);
        for (Fragment f : fm.getFragments()) {
            if (f != toF && f instanceof ISupportFragment && !f.isHidden() && f.getId() == containerId) {
                ft.hide(f).setMaxLifecycle(f, Lifecycle.State.STARTED);
            }
        }
        ft.addToBackStack(tag);
        commit(fm, ft);
    }

    /** Removes from (popping its back-stack entry when it is the last one) and starts to in its place. */
    static void startWithPop(ISupportFragment from, ISupportFragment to) {
        Fragment fromF = (Fragment) from;
        FragmentManager fm = fromF.getParentFragmentManager();
        int containerId = containerOf(fromF);
        boolean wasRoot = isRoot(fromF);
        int count = fm.getBackStackEntryCount();
        if (count > 0 && fromF.getClass().getName().equals(fm.getBackStackEntryAt(count - 1).getName())) {
            popImmediate(fm, fromF.getClass().getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            commit(fm, fm.beginTransaction().remove(fromF));
        }
        start(fm, containerId, (Fragment) to, wasRoot);
    }

    static void startWithPopTo(ISupportFragment from, ISupportFragment to, Class<?> targetClass, boolean inclusive) {
        Fragment fromF = (Fragment) from;
        FragmentManager fm = fromF.getParentFragmentManager();
        int containerId = containerOf(fromF);
        popTo(fm, targetClass, inclusive, null);
        start(fm, containerId, (Fragment) to, fm.getBackStackEntryCount() == 0);
    }

    /**
     * Pops the top entry of the manager's stack (a root entry is popped too), now where the manager
     * allows it, so that a start right after it (a page opened in the popped one's place) runs on its own.
     */
    static void pop(FragmentManager fm) {
        if (fm.isDestroyed() || fm.isStateSaved() || fm.getBackStackEntryCount() == 0) {
            return;
        }
        try {
            fm.popBackStackImmediate();
        } catch (IllegalStateException e) {
            fm.popBackStack(); // inside another transaction: runs right after it
        }
    }

    /**
     * Pops every fragment above the newest one of targetClass (and that one too when inclusive),
     * then runs afterPop. A target that has no entry of its own (a root without one) stays, and
     * everything above it is popped.
     */
    static void popTo(FragmentManager fm, Class<?> targetClass, boolean inclusive, Runnable afterPop) {
        if (fm.isDestroyed() || fm.isStateSaved()) {
            return;
        }
        String name = targetClass.getName();
        int count = fm.getBackStackEntryCount();
        boolean inStack = false;
        for (int i = count - 1; i >= 0; i--) {
            if (name.equals(fm.getBackStackEntryAt(i).getName())) {
                inStack = true;
                break;
            }
        }
        if (inStack) {
            popImmediate(fm, name, inclusive ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        } else {
            Fragment target = (Fragment) SupportHelper.findStackFragment(targetClass, fm);
            if (target != null) {
                if (count > 0) {
                    popImmediate(fm, fm.getBackStackEntryAt(0).getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                if (inclusive) {
                    commit(fm, fm.beginTransaction().remove(target));
                }
            }
        }
        if (afterPop != null) {
            MAIN.post(afterPop);
        }
    }

    static void deliverNewBundle(ISupportFragment target, Bundle newBundle) {
        if (newBundle != null) {
            target.putNewBundle(newBundle);
        }
        MAIN.post(() -> {
            Bundle bundle = target.getSupportDelegate().takeNewBundle();
            if (bundle != null) {
                target.onNewBundle(bundle);
            }
        });
    }

    static boolean isRoot(Fragment f) {
        Bundle args = f.getArguments();
        return args != null && args.getBoolean(ARG_IS_ROOT, false);
    }

    static int containerOf(Fragment f) {
        Bundle args = f.getArguments();
        if (args != null && args.containsKey(ARG_CONTAINER)) {
            return args.getInt(ARG_CONTAINER);
        }
        return f.getId();
    }

    private static Bundle args(Fragment f) {
        Bundle args = f.getArguments();
        if (args == null) {
            args = new Bundle();
            f.setArguments(args);
        }
        return args;
    }

    private static void popImmediate(FragmentManager fm, String name, int flags) {
        try {
            fm.popBackStackImmediate(name, flags);
        } catch (IllegalStateException e) {
            fm.popBackStack(name, flags); // inside another transaction: runs right after it
        }
    }

    /** Commits and runs the transaction now where the manager allows it, otherwise right after. */
    static void commit(FragmentManager fm, FragmentTransaction ft) {
        if (fm.isDestroyed()) {
            return;
        }
        ft.commitAllowingStateLoss();
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException e) {
            // called while the manager is running transactions: the commit runs right after
        }
    }
}
