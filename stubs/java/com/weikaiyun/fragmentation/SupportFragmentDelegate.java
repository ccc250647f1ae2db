// Stand-in for SFragmentation (com.weikaiyun.fragmentation, not served by Maven Central): the per
// fragment state behind SupportFragment: whether it is really visible (resumed, not hidden, its
// parent visible; lazyInit the first time for each view, then onVisible / onInvisible on each change, passed
// on to its child fragments), whether it may be popped, and the result it hands back to the fragment
// that started it for a result.
package com.weikaiyun.fragmentation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class SupportFragmentDelegate {
    static final int NO_REQUEST = -1;

    private final Fragment mFragment;
    private final ISupportFragment mSupport;
    private boolean mVisible;
    private boolean mLazyInitDone;
    private boolean mCanPop = true;
    private boolean mStartByFragmentation;
    private Bundle mNewBundle;

    private Fragment mResultTarget;
    private int mRequestCode = NO_REQUEST;
    private int mResultCode = ISupportFragment.RESULT_CANCELED;
    private Bundle mResultData;

    public SupportFragmentDelegate(ISupportFragment support) {
        mSupport = support;
        mFragment = (Fragment) support;
    }

    public void setCanPop(boolean canPop) {
        mCanPop = canPop;
    }

    public boolean canPop() {
        return mCanPop;
    }

    public void setStartByFragmentation(boolean startByFragmentation) {
        mStartByFragmentation = startByFragmentation;
    }

    public boolean isStartByFragmentation() {
        return mStartByFragmentation;
    }

    public boolean isSupportVisible() {
        return mVisible;
    }

    // ---- visibility ----

    void onResume() {
        dispatchVisible(shouldBeVisible(true));
    }

    void onPause() {
        dispatchVisible(false);
    }

    /** A fragment given a new view (a pager's cached page) sets that view up again in lazyInit. */
    void onDestroyView() {
        mLazyInitDone = false;
    }

    void onHiddenChanged() {
        updateVisible();
    }

    void updateVisible() {
        dispatchVisible(shouldBeVisible(mFragment.isResumed()));
    }

    private boolean shouldBeVisible(boolean resumed) {
        if (!resumed || !mFragment.isAdded() || mFragment.isHidden() || !mFragment.getUserVisibleHint()) {
            return false;
        }
        Fragment parent = mFragment.getParentFragment();
        if (parent == null) {
            return true;
        }
        if (parent instanceof ISupportFragment) {
            return ((ISupportFragment) parent).getSupportDelegate().mVisible;
        }
        return parent.isResumed() && !parent.isHidden();
    }

    private void dispatchVisible(boolean visible) {
        if (mVisible == visible) {
            return;
        }
        mVisible = visible;
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                mSupport.lazyInit();
            }
            mSupport.onVisible();
        } else {
            mSupport.onInvisible();
        }
        if (mFragment.getHost() != null) {
            for (Fragment child : mFragment.getChildFragmentManager().getFragments()) {
                if (child instanceof ISupportFragment) {
                    ((ISupportFragment) child).getSupportDelegate().updateVisible();
                }
            }
        }
    }

    // ---- new bundle (SINGLETOP / SINGLETASK) ----

    void putNewBundle(Bundle newBundle) {
        mNewBundle = newBundle;
    }

    Bundle takeNewBundle() {
        Bundle bundle = mNewBundle;
        mNewBundle = null;
        return bundle;
    }

    // ---- results ----

    void setResultTarget(Fragment target, int requestCode) {
        mResultTarget = target;
        mRequestCode = requestCode;
    }

    void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    /** Called when the fragment leaves for good: hands its result to the fragment that started it. */
    void onDestroy() {
        if (mRequestCode == NO_REQUEST || !mFragment.isRemoving()) {
            return;
        }
        final Fragment target = mResultTarget;
        final int requestCode = mRequestCode;
        final int resultCode = mResultCode;
        final Bundle data = mResultData;
        mResultTarget = null;
        mRequestCode = NO_REQUEST;
        if (target instanceof ISupportFragment) {
            TransactionDelegate.MAIN.post(() -> {
                if (target.isAdded()) {
                    ((ISupportFragment) target).onFragmentResult(requestCode, resultCode, data);
                }
            });
        }
    }
}
