// Stand-in for SFragmentation (com.weikaiyun.fragmentation, not served by Maven Central): a fragment on
// a real Fragmentation stack (start / startForResult / startWithPop / pop / popTo, root loading in
// its child manager, look-ups), told lazyInit / onVisible / onInvisible when it really becomes
// visible or hidden, and holding its activity in _mActivity from onAttach. A started (not root) fragment's
// view that has no background gets the theme's window background, as the library gives it.
package com.weikaiyun.fragmentation;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment implements ISupportFragment {
    final SupportFragmentDelegate mDelegate = new SupportFragmentDelegate(this);
    protected SupportActivity _mActivity;

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return mDelegate;
    }

    /** The layout that the default onCreateView inflates; 0 for none. */
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof SupportActivity) {
            _mActivity = (SupportActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            return inflater.inflate(layoutId, container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        Bundle args = getArguments();
        if (view != null && view.getBackground() == null && args != null
                && args.containsKey(TransactionDelegate.ARG_CONTAINER) && !TransactionDelegate.isRoot(this)) {
            TypedArray a = requireContext().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
            view.setBackground(a.getDrawable(0));
            a.recycle();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mDelegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDelegate.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mDelegate.onHiddenChanged();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            mDelegate.updateVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDelegate.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDelegate.onDestroy();
    }

    // ---- visibility callbacks ----

    /** Called the first time each view of the fragment becomes visible (before onVisible). */
    @Override
    public void lazyInit() {
    }

    @Override
    public void onVisible() {
    }

    @Override
    public void onInvisible() {
    }

    public boolean isSupportVisible() {
        return mDelegate.isSupportVisible();
    }

    /** Back pressed while this fragment is in front: return true when handled. */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void post(Runnable runnable) {
        TransactionDelegate.MAIN.post(runnable);
    }

    @Override
    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction(getParentFragmentManager());
    }

    // ---- results and new bundles ----

    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {
        mDelegate.setFragmentResult(resultCode, bundle);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    @Override
    public void onNewBundle(Bundle args) {
    }

    @Override
    public void putNewBundle(Bundle newBundle) {
        mDelegate.putNewBundle(newBundle);
    }

    // ---- keyboard ----

    public void showSoftInput(View view) {
        SupportHelper.showSoftInput(view);
    }

    public void hideSoftInput() {
        View view = null;
        if (_mActivity != null) {
            view = _mActivity.getCurrentFocus();
            if (view == null) {
                view = _mActivity.getWindow().getDecorView();
            }
        } else if (getView() != null) {
            view = getView();
        }
        SupportHelper.hideSoftInput(view);
    }

    // ---- the stack this fragment is in ----

    public void start(ISupportFragment toFragment) {
        start(toFragment, STANDARD);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        TransactionDelegate.start(this, toFragment, launchMode, SupportFragmentDelegate.NO_REQUEST);
    }

    /** Starts toFragment; when it leaves, this fragment gets onFragmentResult(requestCode, ...). */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        TransactionDelegate.start(this, toFragment, STANDARD, requestCode);
    }

    public void startWithPop(ISupportFragment toFragment) {
        TransactionDelegate.startWithPop(this, toFragment);
    }

    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        TransactionDelegate.startWithPopTo(this, toFragment, targetFragmentClass, includeTargetFragment);
    }

    public void pop() {
        TransactionDelegate.pop(getParentFragmentManager());
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popTo(targetFragmentClass, includeTargetFragment, null);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        TransactionDelegate.popTo(getParentFragmentManager(), targetFragmentClass, includeTargetFragment,
                afterPopTransactionRunnable);
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getParentFragmentManager(), fragmentClass);
    }

    public ISupportFragment getTopFragment() {
        return SupportHelper.getTopFragment(getParentFragmentManager());
    }

    public ISupportFragment getPreFragment() {
        return SupportHelper.getPreFragment(this);
    }

    // ---- the stack of this fragment's children ----

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        TransactionDelegate.loadRootFragment(getChildFragmentManager(), containerId, toFragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        TransactionDelegate.loadMultipleRootFragment(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    /** Shows showFragment and hides the other shown fragments of this fragment's children. */
    public void showHideFragment(ISupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        TransactionDelegate.showHideFragment(getChildFragmentManager(), showFragment, hideFragment);
    }

    public void popChild() {
        TransactionDelegate.pop(getChildFragmentManager());
    }

    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getChildFragmentManager(), fragmentClass);
    }

    public ISupportFragment getTopChildFragment() {
        return SupportHelper.getTopFragment(getChildFragmentManager());
    }
}
