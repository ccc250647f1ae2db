/*
 * Gives the app's fragments a shared base on top of the fragmentation library's support fragment.
 * onCreateView inflates the subclass layout, runs xUtils view injection, pushes a statusView below
 * the status bar and binds an optional StateLayout; lazyInit then wires reload and hands the root
 * view to the subclass's initView. The rest is a toolkit the subclasses call: ImmersionBar
 * presets, one lazily built progress dialog behind startLoading and stopLoading, throttled
 * navigation between fragments, HTTP wrappers over RetrofitHelper, voice recording sent for speech
 * recognition, and bottom sheets for movie info, sharing and admin actions. The info sheet, the
 * share sheet and comment paging share instance fields (listeners, comment type and page number),
 * so a newer info sheet takes over that state from an older one.
 */
package com.dorvidor.sinzar.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorvidor.base.UIText;
import com.dorvidor.base.helper.UIHelper;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.BaseActivity;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.ShowFragAct;
import com.dorvidor.sinzar.adapter.InfoDialogCommentsAdapter;
import com.dorvidor.sinzar.audio.IAudioRecordListener;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.CommentsBean;
import com.dorvidor.sinzar.bean.HomeBean;
import com.dorvidor.sinzar.bean.PicAdminBean;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.databinding.PermissionDialogBinding;
import com.dorvidor.sinzar.dialog.ProgressDialog;
import com.dorvidor.sinzar.dialog.YesNoDialog;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.http.RetrofitHelper;
import com.dorvidor.sinzar.manager.RecordManager;
import com.dorvidor.sinzar.player.MusicPlayer;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzar.utils.ShareUtils;
import com.dorvidor.sinzar.utils.TtsUtils;
import com.dorvidor.sinzar.view.StateLayout;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.weikaiyun.fragmentation.ISupportFragment;
import com.weikaiyun.fragmentation.SupportFragment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.internal.FastBlur;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.x;

@SuppressLint("ValidFragment")
public abstract class BaseFragment extends BaseFragmentKt {
    /**
     * Root of the subclass layout inflated in onCreateView; lazyInit passes it to initView, and
     * the lookups for stateLayout, successView and statusView run against it.
     */
    public View mainView;
    /**
     * Optional: set only when the layout has a view with id stateLayout, which is why onCreateView
     * and lazyInit check it for null before use.
     */
    public StateLayout stateLayout;
    /**
     * Both are looked up by adminDialog() and stay null until that method has run.
     */
    public View othorBtns, jinyan;
    public View statusView;
    /**
     * Public handles to the admin sheet's name and id labels, assigned by adminDialog().
     */
    public TextView adminNameTv,adminidTv;
    /**
     * adminDialog and infoDialog are replaced by a new bottom sheet on every adminDialog() or
     * showInfoDialog call. shareDialog is created once and then reused, with its content views
     * cleared and re-inflated by initShareDialog.
     */
    public QMUIBottomSheet adminDialog, infoDialog, shareDialog;
    /**
     * Receives share button taps; set by showShareDialog and cleared to null when the share sheet
     * is dismissed.
     */
    private ShareListener shareListener;
    private TextView picAdminNameTv;
    /**
     * Obtained in onCreate from the application context and used for the two-pulse pattern on the
     * info sheet's subscribe and want-to-see buttons.
     */
    private Vibrator mVibrator;
    private QMUIBottomSheet picAdminDialog;
    /**
     * The bundle passed to onCreateView, kept so subclasses can read restored state later, for
     * example in initView.
     */
    public Bundle savedInstanceState;
    private View successView;
    /**
     * True while the fragment is shown through show/hide transactions; onHiddenChanged keeps it in
     * step with the hidden flag.
     */
    boolean isEnter = false;
    /**
     * Movie id that adminRequest sends as movie_id; -1 goes to the server unless it has been
     * assigned before an admin action is tapped.
     */
    public int adminId = -1;
    /**
     * Listener of the most recent info sheet; the share sheet forwards share types to it, and
     * dismissing the share sheet clears it.
     */
    private InfoListener showInfoDialogListener;
    /**
     * Which endpoint requestInfoComments calls next: it starts at getCommentsV3, switches to
     * getDanmuV2 when the comment pages run out, and is reset each time an info sheet is shown.
     */
    private String infoDialogCommentsType = "getCommentsV3";
    /**
     * Next page number to request for infoDialogCommentsType, starting at 1; it advances only
     * after a page that returned rows.
     */
    private int infoDialogCommentsPage = 1;

    /**
     * isEnter becomes the inverse of hidden. If super.onHiddenChanged throws, the exception is
     * swallowed and isEnter is forced to false, treating the page as not entered.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        try {
            super.onHiddenChanged(hidden);
            if (hidden) {
                isEnter = false;
            } else {
                isEnter = true;
            }
        } catch (Exception e) {
            isEnter = false;
        }
    }

    public void preData() {
    }

    /**
     * The vibrator is fetched from the application context before super.onCreate runs; the log
     * line records the concrete subclass name so each created page can be identified in logcat.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mVibrator = (Vibrator) _mActivity.getApplication().
                getSystemService(_mActivity.VIBRATOR_SERVICE);
        super.onCreate(savedInstanceState);
        Log.d("zuli", "my name is: " + getClass().getName());
    }


    @SuppressLint("MissingSuperCall")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        mainView = inflater.inflate(getLayoutId(), container, false);
        x.view().inject(this, mainView);
        stateLayout = mainView.findViewById(R.id.stateLayout);
        successView = mainView.findViewById(R.id.successView);

        // Gives the view with id statusView a top margin equal to the status bar height so it sits
        // below a translucent status bar. The three branches cover LinearLayout, FrameLayout and
        // RelativeLayout parents; any other LayoutParams type is left untouched.
        statusView = mainView.findViewById(R.id.statusView);
        if (statusView != null) {
            if (statusView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusView.getLayoutParams();
                params.topMargin = getStatusHeight();
                statusView.setLayoutParams(params);
            } else if (statusView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) statusView.getLayoutParams();
                params.topMargin = getStatusHeight();
                statusView.setLayoutParams(params);
            } else if (statusView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) statusView.getLayoutParams();
                params.topMargin = getStatusHeight();
                statusView.setLayoutParams(params);
            }
        }
        // bindSuccessView links the StateLayout to the content view it toggles; when either view
        // is missing from the layout the binding is skipped.
        if (stateLayout != null && successView != null) {
            stateLayout.bindSuccessView(successView);
        }
        return mainView;
    }

    protected abstract void initData();

    /**
     * Runs after onCreateView, so subclasses build their UI in initView here rather than during
     * inflation. A reload tap on the StateLayout first switches it to its loading view and then
     * calls onReload, which subclasses override to request their data again.
     */
    @Override
    public void lazyInit() {
        super.lazyInit();
        if (stateLayout != null) {
            stateLayout.setOnReloadListener(new StateLayout.OnReloadListener() {
                @Override
                public void onReload() {
                    // A failure to show the loading view is ignored so that onReload still runs.
                    try {
                        stateLayout.showLoadingView();
                    } catch (Exception e) {
                    }
                    BaseFragment.this.onReload();
                }
            });
        }
        initView(mainView);
    }

    protected abstract void initView(View view);

    /**
     * Layout resource inflated by onCreateView; it may contain views with ids stateLayout,
     * successView, statusView and left_img, each of which this class wires up when present.
     */
    protected abstract int getLayoutId();


    public void onReload() {
    }

    /**
     * Height in pixels from ImmersionBar; onCreateView uses it as statusView's top margin.
     */
    public int getStatusHeight() {
        return ImmersionBar.getStatusBarHeight(this);
    }

    public int getNavigationBarHeight() {
        return ImmersionBar.getNavigationBarHeight(this);
    }

    /**
     * On API 17 and later getRealSize reports the full physical height including system bars;
     * earlier releases fall back to getSize.
     */
    public int getRawScreenHeight() {
        WindowManager windowManager = (WindowManager) _mActivity.getSystemService(Context.WINDOW_SERVICE);
        Point outPoint = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {//可能有虚拟按键的情况
            windowManager.getDefaultDisplay().getRealSize(outPoint);
        } else {//不可能有虚拟按键
            windowManager.getDefaultDisplay().getSize(outPoint);
        }
        return outPoint.y;//内容上的显示高度+状态栏+虚拟按键
    }

    public int getRealScreenHeight() {//没有虚拟按键的高度
        // Read from the xUtils application context's display metrics, so it does not need this
        // fragment to be attached.
        return x.app().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Walks the decor view's direct children and reports true when one has the resource entry name
     * held in NAVIGATION. Children without an id are skipped before getResourceEntryName, which
     * throws Resources.NotFoundException for an id it cannot resolve.
     */
    public boolean isNavigationBarExist(@NonNull Activity activity) {
        ViewGroup vp = (ViewGroup) activity.getWindow().getDecorView();
        if (vp != null) {
            for (int i = 0; i < vp.getChildCount(); i++) {
                vp.getChildAt(i).getContext().getPackageName();

                if (vp.getChildAt(i).getId() != View.NO_ID
                        && NAVIGATION.equals(activity.getResources().getResourceEntryName(vp.getChildAt(i).getId()))) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Resets to the default look: app_bg status bar with light text, bars shown, content laid out
     * below the status bar, black navigation bar. Each preset in this group returns early when the
     * fragment is not attached to an activity.
     */
    public void initAndResetStatusBar() {
        if (getActivity() == null) return;

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.app_bg)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .fullScreen(false)
                .navigationBarColor(R.color.black)
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * Full-screen mode: both bars hidden, content drawn under them and the bar backgrounds
     * transparent.
     */
    public void hidenStatusBar() {
        if (getActivity() == null) return;
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .fitsSystemWindows(false)
                .fullScreen(true)
                .navigationBarColor(R.color.nav_color)
                .transparentBar()
                .init();
    }


    /**
     * 黑色状态栏（白字）和黑色导航栏
     */
    public void statusBlackNavBlack() {
        // Applies a black status bar with light text and a black navigation bar, with content
        // fitted below the status bar.
        if (getActivity() == null) return;
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.black)
                .statusBarDarkFont(false)
                .fullScreen(false)
                .navigationBarColor(R.color.black)

                .init();

    }

    public void statusFitSystemFalseBlackNavBlack() {
        // Same colours as statusBlackNavBlack but with a transparent status bar and
        // fitsSystemWindows off, so the layout extends beneath the status bar; statusView's top
        // margin from onCreateView keeps marked content clear of it.
        if (getActivity() == null) return;
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .fullScreen(false)
                .navigationBarColor(R.color.black)
                .init();
    }


    public void statusBlack() {
        if (getActivity() == null) return;
        // Black status bar with light text over fitted content, bars forced visible, navigation
        // bar in nav_color.
        ImmersionBar.with(this)
                .statusBarColor(R.color.black)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .fullScreen(false)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.nav_color)
                .statusBarDarkFont(false)
                .init();
    }

    public void statusTranslutWhite() {
        // Transparent status bar with light text and content drawn beneath it.
        if (getActivity() == null) return;

        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .statusBarColor(R.color.qmui_config_color_transparent)
                .statusBarDarkFont(false)
                .fullScreen(false)
                .navigationBarColor(R.color.nav_color)
                .init();

    }

    public void statusTranslutBlack() {
        // Transparent status bar with dark text (statusBarDarkFont true) over content drawn
        // beneath it.
        if (getActivity() == null) return;
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.qmui_config_color_transparent)
                .statusBarDarkFont(true)
                .fullScreen(false)
                .navigationBarColor(R.color.nav_color)
                .init();
    }

    /**
     * Status-style flags available to subclasses; reSetStatusBoolean sets all eight back to false.
     */
    boolean isReSetStatus = false;
    boolean isShowStatusBar = false;
    boolean isHidenStatusBar = false;
    boolean isShowVideoStatus = false;
    boolean isStatusWhite = false;
    boolean isStatusBlack = false;
    boolean isStatusTranslutWhite = false;
    boolean isStatusTranslutBlack = false;

    private void reSetStatusBoolean() {
        isShowStatusBar = false;
        isHidenStatusBar = false;
        isShowVideoStatus = false;
        isStatusWhite = false;
        isStatusBlack = false;
        isReSetStatus = false;
        isStatusTranslutBlack = false;
        isStatusTranslutWhite = false;
    }


    /**
     * Resource entry name that isNavigationBarExist compares with each decor child's id name.
     */
    private static final String NAVIGATION = "navigationBarBackground";

    /**
     * True for a fixed list of devices: five Build.DEVICE names matched on their own, and two more
     * that match only together with a given Build.MANUFACTURER. Comparisons ignore case, so "MX5"
     * matches "mx5".
     */
    protected boolean isStrangePhone() {
        if ("mx5".equalsIgnoreCase(Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER))) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void initFirstRequest() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ImmersionBar.with(this) keeps bar state keyed to this fragment; destroy releases it once
        // the fragment is gone.
        ImmersionBar.destroy(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onInvisible() {
        // Hides the soft keyboard when an EditText still has focus, so it does not stay open over
        // the next page.
        if (_mActivity.getCurrentFocus() != null) {
            if (_mActivity.getCurrentFocus() instanceof EditText) {
                hideKeyboard(_mActivity.getCurrentFocus());
            }
        }
        try {
            // The analytics page session ends only once Constants.isXieyiOk is set, keyed by the
            // class's canonical name to match onPageStart in onVisible. Any exception is swallowed
            // so super.onInvisible still runs.
            if (Constants.isXieyiOk) {
                JAnalyticsInterface.onPageEnd(getActivity(), this.getClass().getCanonicalName());
            }
        } catch (Exception e) {
        }
        super.onInvisible();
    }

    @Override
    public void onVisible() {
        try {
            // Starts the analytics page session under the same canonical-name key that onInvisible
            // ends; skipped until isXieyiOk is set.
            if (Constants.isXieyiOk) {
                JAnalyticsInterface.onPageStart(getActivity(), this.getClass().getCanonicalName());
            }
        } catch (Exception e) {
        }
        super.onVisible();
    }

    public void startLoading(String msg) {
        // Shows the shared progress dialog with a message; getProgressDialog gives null while
        // there is no host activity, and then nothing is shown.
        try {
            if (getProgressDialog() != null)
                getProgressDialog().show(msg);
        } catch (Exception e) {

        }
    }

    public void startLoading() {
        try {
            // Logs the dialog and its showing state before deciding; the dialog is shown only when
            // it is not already up, and any exception is swallowed.
            MyLogger.printStr("LOADING===", "startLoading()=" + getProgressDialog()
                    + "  isShowing=" + getProgressDialog().isShowing());
            if (getProgressDialog() != null && !getProgressDialog().isShowing())
                getProgressDialog().show();
        } catch (Exception e) {

        }
    }

    public void stopLoading() {
        try {
            // Dismissing fires the listener installed in getProgressDialog, which nulls the field,
            // so the next startLoading builds a fresh dialog.
            MyLogger.printStr("LOADING===", "dismiss()=" + getProgressDialog()
                    + "  isShowing=" + getProgressDialog().isShowing());
            if (getProgressDialog() != null)
                getProgressDialog().dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * 回调函数
     */
    public interface CollectCall {
        /**
         * Receives the collection state reported by the server, or false whenever the request
         * fails, the code is not 1 or the data is not a JSON object.
         */
        void call(boolean isCollect);
    }

    public interface InfoListener {
        /**
         * Called by the info sheet's collect button after the logged-in check; the sheet itself
         * sends no collect request.
         */
        void collectClick();

        /**
         * Share type from the share sheet: 1 for circleBtn, 2 for wechatBtn, 3 for qitaBtn.
         */
        void share(int type);

        void dellRecent();

        /**
         * Receives the parsed movie data just before the info sheet for it is built; a no-op
         * unless overridden.
         */
        default void callData(HomeBean.Data data) {

        }
    }

    /**
     * One dialog per show cycle: created on demand by getProgressDialog and set back to null when
     * dismissed.
     */
    private ProgressDialog progressDialog;

    public ProgressDialog getProgressDialog() {
        // Built only when the host activity exists and no dialog is held, so repeated startLoading
        // calls reuse one dialog until it is dismissed.
        if (_mActivity != null && progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    MyLogger.printStr("LOADING===", "OnDismiss()=" + progressDialog
                            + "  isShowing=" + (progressDialog != null && progressDialog.isShowing()));
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    progressDialog = null;
                }
            });
            progressDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // If the owning fragment is no longer visible when the dialog appears, it is
                    // dismissed at once, so a hidden page does not leave a loading dialog over
                    // another page.
                    if (progressDialog != null) {
                        SupportFragment parent = progressDialog.getParent();
                        if (parent != null && !parent.isVisible()) {
                            progressDialog.dismiss();
                        }
                    }
                }
            });
            // Records this fragment as the owner that the show listener checks.
            progressDialog.setParent(this);
        }
        return progressDialog;
    }

    /**
     * Minimum gap in milliseconds between navigations accepted by isFastClick. lastClickTime is
     * static, so the gap is shared by every BaseFragment instance: a navigation from one page
     * blocks a navigation from another within the same second.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔
    private static long lastClickTime;  // 上次点击时间

    /**
     * Bound by the xUtils injection in onCreateView to a view with id left_img. Inside ShowFragAct
     * the back arrow finishes the activity; anywhere else it pops this fragment.
     */
    @Event(value = {R.id.left_img})
    private void click(View v) {
        if (v.getId() == R.id.left_img) {
            if (getActivity() instanceof ShowFragAct) {
                getActivity().finish();
            } else {
                pop();
            }
        }
    }

    /**
     * Builds a fragment by class name through its public no-argument constructor and attaches args
     * when given. Any failure, including an unknown class, a missing constructor or a class that
     * is not a SupportFragment, is printed and gives null.
     */
    public SupportFragment createFragment(String className, Bundle args) {
        SupportFragment resultFragment = null;
        try {
            resultFragment = (SupportFragment) Class.forName(className).getConstructor().newInstance();
            if (args != null) {
                resultFragment.setArguments(args);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultFragment;
    }

    public void loginSuccess() {
    }

    public void loginFail() {
    }

    /**
     * Focus is requested first because showSoftInput opens the keyboard for the focused view;
     * nothing happens when the input service is unavailable.
     */
    public void showKeybord(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // Takes the activity's focused view for its window token; with no focused view nothing is
        // done.
        View view = _mActivity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(_mActivity.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(View view) {
        // A null view is ignored; otherwise the keyboard attached to that view's window is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(_mActivity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public BaseActivity getParent() {
        // Casts the host activity, so it throws ClassCastException when the host is not a
        // BaseActivity and returns null when detached.
        return (BaseActivity) getActivity();
    }

    public Bitmap blurPic(Bitmap bkg, int blurWidth, int radius) {
        // Downscales first so the blur runs on fewer pixels: a 1080×720 bitmap with blurWidth 4
        // becomes 270×180 before FastBlur applies radius. blurWidth 0 throws ArithmeticException,
        // and a scaled side of 0 makes createScaledBitmap throw IllegalArgumentException.
        bkg = Bitmap.createScaledBitmap(bkg,
                bkg.getWidth() / blurWidth, bkg.getHeight() / blurWidth, false);
        return FastBlur.blur(bkg, radius, true);
    }

    @Override
    public void start(ISupportFragment toFragment) {
        super.start(toFragment);
    }

    @Override
    public void pop() {
        // Popping needs a fragment manager; once detached the call does nothing instead of
        // failing.
        if (getFragmentManager() == null) {
            return;
        }
        super.pop();
    }

    @Override
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        super.startForResult(toFragment, requestCode);
    }

    public void goFragment(final SupportFragment from, final SupportFragment to) {
        // Rejected within one second of the previous isFastClick call from any BaseFragment, and
        // skipped when the host activity is gone or destroyed.
        if (isFastClick()
                )
            return;
        if (_mActivity != null && !_mActivity.isDestroyed()) {
            MyLogger.printStr("goFragment", "to.name=" + to.toString());
            // Keeps a single detail page in the stack: when the target's toString contains
            // "DetailFragment", the first existing fragment whose toString contains the same text
            // is popped off the back stack and removed before the new one starts. The match is by
            // substring, so DuanjuDetailFragment counts as well.
            if (to.toString().contains("DetailFragment")) {
                try {
                    List<Fragment> list = _mActivity.getSupportFragmentManager().getFragments();
                    for (int i = 0; i < list.size(); i++) {
                        Fragment frag = list.get(i);
                        if (frag instanceof SupportFragment) {
                            SupportFragment temp = (SupportFragment) frag;
                            MyLogger.printStr("goFragment", "for.name=" + temp.toString()
                                    + "  isAttach=" + (!temp.isDetached()));

                            if (temp.toString().contains("DetailFragment")) {
                                if (temp.isAdded()) {
                                    if (!temp.isDetached()) {
                                        if (temp.getFragmentManager() != null) {
                                            if (!temp.getFragmentManager().isDestroyed()) {
                                                temp.getFragmentManager().popBackStack();
                                            }
                                            extraTransaction().remove(temp);
                                        }
                                    }
                                }
                                // Only the first matching fragment is handled.
                                break;
                            }
                        }

                    }
                } catch (Exception e) {
                }
                // In this branch a failure to start is swallowed; in the plain branch below it
                // propagates to the caller.
                try {
                    from.start(to);
                } catch (Exception e) {

                }
            } else {
                from.start(to);
            }
        }
    }

    public void goFragment(final SupportFragment from, final SupportFragment to, String key, String value) {
        // Returns when from is null; the new bundle replaces any arguments already on to and holds
        // only key and value.
        if (from == null)
            return;
        Bundle args = new Bundle();
        args.putString(key, value);

        to.setArguments(args);
        goFragment(from, to);
    }

    public void goFragment(SupportFragment from, SupportFragment to, Bundle args) {
        // Replaces to's arguments with args before the throttled navigation.
        to.setArguments(args);
        goFragment(from, to);
    }

    public void goFragmentResult(SupportFragment from, SupportFragment to, int requestCode) {
        // Result navigation skips the fast-click throttle and the detail-page cleanup that
        // goFragment performs.
        from.startForResult(to, requestCode);
    }

    public void goFragmentResult(SupportFragment from, SupportFragment to,
                                 String key, String value, int requestCode) {
        Bundle args = new Bundle();
        args.putString(key, value);
        to.setArguments(args);
        from.startForResult(to, requestCode);
    }

    public void goFragmentResult(SupportFragment from, SupportFragment to, Bundle args, int requestCode) {
        to.setArguments(args);
        from.startForResult(to, requestCode);
    }


    /**
     * The return from the all-files-access settings screen: RESULT_OK, or on Android 11 and later
     * the access itself, since that screen may answer cancelled after the user grants it.
     */
    protected static boolean storageAccessHeld(ActivityResult result) {
        return result.getResultCode() == Activity.RESULT_OK || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager());
    }

    public void postRequest(String url, Map<String, Object> params,
                            HttpCallback callback) {
        // The callback is handed over unwrapped, without the attached-state filter that getRequest
        // adds.
        RetrofitHelper.getInstance().post(url, params, callback);
    }

    public void postGuoyuRequest(String url, Map<String, Object> params,
                                 HttpCallback callback) {
        // Same as postRequest but routed through RetrofitHelper's guoyu_post.
        RetrofitHelper.getInstance().guoyu_post(url, params, callback);
    }

    public void getGuoyuRequest(String url, HttpCallback callback) {
        // Delegates to RetrofitHelper's getGuoyuRequest with the callback unwrapped.
        RetrofitHelper.getInstance().getGuoyuRequest(url, callback);
    }

    /**
     * 仅在本页面仍附着时才把结果交给 callback
     */
    public void getRequest(String url, HttpCallback callback) {
        // Wraps the caller's callback so results are filtered by this fragment's state before
        // delivery.
        RetrofitHelper.getInstance().getRequest(url, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo result) {
                // Success reaches the caller only while the fragment is added and not detached, so
                // callbacks do not run for a page that has left its activity.
                if (isAdded() && !isDetached()) {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                // Errors are dropped only when detached; unlike the success path, isAdded is not
                // checked here.
                if (isDetached()) return;
                // A throwable without a message is treated as having an empty one.
                String message = ex.getMessage() == null ? "" : ex.getMessage();
                MyLogger.printStr("request.get.onError=" + message);
                if (!message.contains("401")) {
                    message.contains("500");
                }
                if (callback != null) {
                    callback.onError(ex);
                }
            }
        });
    }

    /**
     * 生成带时间戳的事务标识
     */
    public String buildTransaction(final String prefix) {
        // Example: prefix "img" at time 12345 ms gives "img12345"; a null prefix gives just the
        // millisecond count.
        return (prefix == null) ? String.valueOf(System.currentTimeMillis()) : prefix + System.currentTimeMillis();
    }

    public void login() {
        // Posts the plain string "login" on the default EventBus; subscribers for String events on
        // that bus receive it.
        EventBus.getDefault().post("login");
    }


    /**
     * Directory search_ under the app's private files dir where RecordManager writes recordings;
     * created by initRecorder if missing.
     */
    private File mAudioDir;
    /**
     * Kept in a field so the token-refresh path can post the same request again with the same
     * callback.
     */
    private Callback.CommonCallback<String> asrCallback;
    /**
     * Tag sent as the from parameter of the recognition request; set by startRecorder before each
     * recording.
     */
    private String asrFrom = "";

    public interface RecorderCall {
        /**
         * Sound level reported while recording, forwarded from onAudioDBChanged.
         */
        void callAudioDb(int db);

        /**
         * Recognized text, or an empty string when the file is missing, the request fails or is
         * cancelled, or the status is neither 0 nor 4018.
         */
        void callString(String text);
    }

    /**
     * Must run before startRecorder: it points the shared RecordManager at the save directory,
     * sets the maximum voice duration to 60 and installs a listener. Of the listener's callbacks
     * only onFinish and onAudioDBChanged act; the tip-view hooks are empty.
     */
    public void initRecorder(RecorderCall call) {
        mAudioDir = new File(_mActivity.getFilesDir().getAbsolutePath(), "search_");
        if (!mAudioDir.exists()) {
            mAudioDir.mkdirs();
        }
        RecordManager.getInstance(_mActivity).setAudioSavePath(mAudioDir.getAbsolutePath());
        RecordManager.getInstance(_mActivity).setMaxVoiceDuration(60);
        RecordManager.getInstance(_mActivity).setAudioRecordListener(new IAudioRecordListener() {
            @Override
            public void initTipView() {

            }


            @Override
            public void setRecordingTipView() {

            }

            @Override
            public void setCancelTipView() {

            }

            @Override
            public void setAudioShortTipView() {

            }

            @Override
            public void setTimeoutTipView(int counter) {

            }

            @Override
            public void destroyTipView() {

            }

            @Override
            public void onStartRecord() {
            }

            @Override
            public void onFinish(File audioFile, int time) {
                // The loading dialog appears as soon as recording ends and stays up until the
                // recognition request completes.
                startLoading();
                if (audioFile.exists()) {
                    // The upload starts 200 ms later through a Handler bound to the current
                    // thread's Looper, so onFinish has to arrive on a thread that has one.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Multipart POST: the audio goes in the file body part and the
                            // parameters below go in the query string.
                            RequestParams entity = new RequestParams(Constants.BASE_SERVER_URL + "/translate/v2/asr/nosymbol");
                            entity.setMultipart(true);
                            entity.addBodyParameter("file", audioFile, "multipart/form-data");
                            UserModle data = App.getInstance().getUser_2();
                            // userType is 0 for guests and non-VIP users and 2 for VIP users.
                            int type = 0;
                            if (data != null) {
                                if (data.isVip) {
                                    type = 2;
                                }
                            }
                            Map<String, String> params = new HashMap<>();
                            params.put("from", BaseFragment.this.asrFrom);
                            params.put("userType", String.valueOf(type));
                            params.put("path", "i0");
                            params.put("timeStamp", String.valueOf(System.currentTimeMillis()));
                            params.put("appId", "YOUR_ASR_APP_ID");
                            // Each of the five entries becomes a query parameter; this loop runs
                            // before the file length is put into the map.
                            Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry<String, String> entry = iterator.next();
                                entity.addQueryStringParameter(entry.getKey(), entry.getValue());


                            }
                            // 文件长度只参与签名，不作为查询参数发送
                            params.put("file", String.valueOf(audioFile.length()));
                            // The sign covers six entries: from, userType, path, timeStamp, appId
                            // and file. It travels as a body part, and the token as a header.
                            String sign = Constants.makeSign(params);
                            entity.addBodyParameter("sign", sign);
                            entity.addHeader("token", Constants.TOKEN_ADIL);
                            // Status 0 delivers result.src to call; 4018 refreshes the token and
                            // resends; any other status delivers an empty string.
                            asrCallback = new Callback.CommonCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    stopLoading();
                                    MyLogger.printJson(result);
                                    JSONObject jsonResult = null;
                                    try {
                                        jsonResult = new JSONObject(result);
                                        int code_A = jsonResult.optInt("status");
                                        if (code_A == 0) {
                                            JSONObject data = jsonResult.optJSONObject("result");
                                            String src = data.optString("src", "");
                                            if (call != null) {
                                                call.callString(src);
                                            }
                                            return;
                                        }
                                        // Clears the token in memory and in preferences, fetches a
                                        // new one, then resends the same entity with the fresh
                                        // header through the same callback; if the refresh fails,
                                        // call receives nothing.
                                        if (code_A == 4018) {//token无效,从新获取
                                            Constants.TOKEN_ADIL = "";
                                            SPUtils.saveString(App.getInstance(), "adilToken", "adilToken", "");
                                            RetrofitHelper.getInstance().getAdilToken(new RetrofitHelper.CallBack() {
                                                @Override
                                                public void success() {
                                                    // the new token in place of the refused one
                                                    entity.setHeader("token", Constants.TOKEN_ADIL);
                                                    x.http().post(entity, asrCallback);
                                                }

                                                @Override
                                                public void failde(int code) {
                                                }
                                            });
                                        } else {
                                            if (call != null) {
                                                call.callString("");
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // A failed request delivers an empty string and closes the loading
                                // dialog.
                                @Override
                                public void onError(Throwable ex, boolean isOnCallback) {
                                    MyLogger.printStr("eeee=" + ex.getMessage());
                                    if (call != null) {
                                        call.callString("");
                                    }
                                    stopLoading();
                                }

                                // Cancellation is handled like an error: empty text and the
                                // loading dialog closed.
                                @Override
                                public void onCancelled(Callback.CancelledException cex) {
                                    MyLogger.printStr("eeee=" + cex.getMessage());
                                    if (call != null) {
                                        call.callString("");
                                    }
                                    stopLoading();
                                }

                                @Override
                                public void onFinished() {
                                }
                            };
                            x.http().post(entity, asrCallback);
                        }
                    }, 200);
                } else {
                    if (call != null) {
                        call.callString("");
                    }
                }
            }

            // Forwards each level change to call.callAudioDb.
            @Override
            public void onAudioDBChanged(int db) {
                MyLogger.printStr("RecordManager.db=" + db);
                if (call != null) {
                    call.callAudioDb(db);
                }
            }

        });
    }

    public void startRecorder(String from) {
        // asrFrom is stored before recording starts so onFinish's upload carries this tag.
        this.asrFrom = from;
        RecordManager.getInstance(_mActivity).startRecord();
    }

    public void stopRecorder() {
        // Stopping the recording leads to RecordManager's onFinish, which starts the upload.
        RecordManager.getInstance(_mActivity).stopRecord();
    }

    /**
     * Hook run by the admin sheet's jinyan button after the sheet closes; empty here.
     */
    protected void liveJinYanUser() {

    }

    public void requestAdminLongPress(int index, int child_tab) {
        // Only users whose rule equals 1 get the confirmation dialog; guests and other users
        // return at once. Confirming sends index plus the child tab under a key chosen by index:
        // index 0 with child_tab 3 posts {index: 0, home_child_tab: 3}, while index 2 with
        // child_tab 3 posts {index: 2, jingcai_tab: 3}.
        UserModle data = App.getInstance().getUser_2();
        if (data == null) return;
        if (data.rule != 1) return;
        YesNoDialog adminDialog = new YesNoDialog(_mActivity, "admin");
        adminDialog.setOnItemClickListener(new YesNoDialog.OnItemClickListener() {
            @Override
            public void leftClick() {
                adminDialog.dismiss();
            }

            @Override
            public void rightClick() {
                startLoading();
                Map<String, Object> params = new HashMap<>();
                params.put("index", index);
                if (index == 0) {
                    params.put("home_child_tab", child_tab);
                } else {
                    params.put("jingcai_tab", child_tab);
                }

                postRequest("/api/AppAdmin/changeTab", params, new HttpCallback() {
                    @Override
                    public void onSuccess(BasePojo result) {
                        // The dialog is closed and loading stopped on both success and error;
                        // success also toasts the server's message.
                        adminDialog.dismiss();
                        stopLoading();
                        UIHelper.showToast(_mActivity, result.msg);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        adminDialog.dismiss();
                        stopLoading();
                    }
                });
            }
        });
        adminDialog.show();
    }

    public void requestAdminShowYeXiaJia(int id) {
        // Shows loading, posts the item id and toasts the server message on success; an error only
        // stops loading.
        startLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        postRequest("/api/AppAdmin/xiaJiaHomeItem", params, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo result) {
                stopLoading();
                UIHelper.showToast(_mActivity, result.msg);
            }

            @Override
            public void onError(Throwable ex) {
                stopLoading();
            }
        });
    }


    public void intentFragment(SupportFragment from, int type, String url) {
        // The url is trimmed and ignored when null or blank. type 1 opens an in-app page built
        // from the url, 0 launches a WeChat mini program, 2 opens the url in UpdateWebFragment;
        // any other type does nothing.
        MyLogger.printStr("intentFragment", "url=" + url + " type=" + type);
        if (url == null) return;
        url = url.trim();
        if (url.equals("")) return;
        if (type == 1) {
            SupportFragment sf = getIntentFragment(url);
            if (sf != null) {
                from.start(sf);
            }
        } else {
            if (type == 0) {
                // Without WeChat installed the user is told so and no request is sent.
                if (!App.getInstance().api.isWXAppInstalled()) {
                    App.getInstance().showNotInstallWechat(_mActivity);
                    return;
                }
                String vaule1 = Constants.MINI_ID;
                String vaule2 = "/pages/index/index";
                // A url of the form "id|path" overrides both defaults: "abc|/pages/a?x=1" gives
                // userName "abc" and path "/pages/a?x=1". Without a bar, MINI_ID and the index
                // page are used.
                if (url.contains("|")) {
                    String[] _tempStr = url.split("\\|");
                    vaule1 = _tempStr[0];
                    vaule2 = _tempStr[1];
                }
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = vaule1; // 小程序原始id
                req.path = vaule2;     // 拉起小程序页面的可带参路径
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                App.getInstance().api.sendReq(req);
            } else if (type == 2) {//外部链接
                UpdateWebFragment wView = new UpdateWebFragment();
                Bundle args = new Bundle();
                // The web page gets type "adv" and the url as its arguments.
                args.putString("type", "adv");
                args.putString("url", url);
                wView.setArguments(args);
                from.start(wView);
            }
        }
    }

    public void downloadOrOpenApp(SupportFragment from, String img, String name,
                                  String route, String url) {
        // Opens AppLoadFragment with img, name and url under their own keys and the route stored
        // under key param.
        AppLoadFragment appView = new AppLoadFragment();
        Bundle data = new Bundle();
        data.putString("img", img);
        data.putString("name", name);
        data.putString("param", route);
        data.putString("url", url);
        appView.setArguments(data);
        from.start(appView);
    }

    public SupportFragment getIntentFragment(String path) {
        // Splits a path like "com.app.FooFragment?id=5&tab=2" into class name
        // "com.app.FooFragment" and arguments id="5", tab="2". Values are trimmed, keys are not,
        // and segments without '=' are skipped. For MoreListFragment the whole query "id=5&tab=2"
        // is also stored as m_params.
        if (path.contains("?")) {
            String className = path.substring(0, path.indexOf("?"));
            Bundle _data = new Bundle();

            String param = path.substring(path.indexOf("?") + 1);
            if (path.contains("MoreListFragment")) {
                _data.putString("m_params", param);
            }
            if (param.contains("&")) {
                String[] params = param.split("&");
                for (int i = 0; i < params.length; i++) {
                    if (params[i].contains("=")) {
                        String[] keys_val = params[i].split("=");
                        _data.putString(keys_val[0], keys_val[1].trim());
                    }
                }

            } else {
                if (param.indexOf("=") > -1) {
                    String[] keys_val = param.split("=");
                    _data.putString(keys_val[0], keys_val[1].trim());
                }
            }
            SupportFragment sf = createFragment(className, _data);
            if (sf == null) return null;
            return sf;
        } else {
            // Without '?' the whole path is the class name and no arguments are set;
            // createFragment gives null for an unknown class.
            SupportFragment sf = createFragment(path, null);
            if (sf == null) return null;
            return sf;
        }
    }

    /**
     * 切换收藏状态，结果通过 call 回调
     *
     * @param movie_id 影视ID
     */
    public void addCollect(Object movie_id, CollectCall call) {
        // Delegates with type 0.
        addCollect(movie_id, 0, call);
    }

    public void addCollect(Object movie_id, int type, CollectCall call) {
        Map<String, Object> params = new HashMap<>();
        // Sends movie_id, plus type 15 when Constants.isNeidi is set. On code 1 the data's
        // is_collect flag goes to call, false when missing or when the data is not a JSON object;
        // other codes toast the server message and report false.
        params.put("movie_id", movie_id);
        if (Constants.isNeidi) {
            params.put("type", 15);
        }
        postRequest("/api/UserMovieControl/addMovieList", params, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo result) {
                if (!isAdded() && isDetached()) return;
                if (result.code == 1) {
                    if (call != null) {
                        JSONObject object = null;
                        try {
                            object = new JSONObject(result.data.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (object == null) {
                            call.call(false);
                            return;
                        }
                        boolean is_collect = object.optBoolean("is_collect");
                        call.call(is_collect);
                    }
                } else {
                    UIHelper.showToast(_mActivity, result.msg);
                    if (call != null) {
                        call.call(false);
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                if (call != null) {
                    call.call(false);

                }
            }
        });
    }

    /**
     * 切换收藏状态，结果通过 call 回调
     *
     * @param content_id 收藏目标ID
     */
    public void addStudioCollect(Object content_id, String type, CollectCall call) {
        // Toggles through a GET built from content_id and type, for example content_id 12 and type
        // "actor" gives "...?content_id=12&type=actor". Because it goes through getRequest,
        // success arrives only while this fragment is added; parsing and fallbacks match
        // addCollect.
        getRequest("api/UserMovieControl/addFavoriteList?content_id=" + content_id + "&type=" + type, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo result) {
                if (!isAdded() && isDetached()) return;
                if (result.code == 1) {
                    if (call != null) {
                        JSONObject object = null;
                        try {
                            object = new JSONObject(result.data.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (object == null) {
                            call.call(false);
                            return;
                        }
                        boolean is_collect = object.optBoolean("is_collect");
                        call.call(is_collect);
                    }
                } else {
                    UIHelper.showToast(_mActivity, result.msg);
                    if (call != null) {
                        call.call(false);
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                if (call != null) {
                    call.call(false);
                }
            }
        });
    }


    public interface ShareListener {
        /**
         * Receives the same type values as InfoListener.share.
         */
        public void share(int type);
    }

    public void showShareDialog(ShareListener shareListener) {
        // Stores the listener, rebuilds the share sheet's content and shows it; dismissing the
        // sheet clears the listener again.
        this.shareListener = shareListener;
        initShareDialog();
        shareDialog.show();
    }

    public void showInfoDialog(String movie_id, InfoListener listener) {
        // An id that is not an integer, including null, returns without a request or a loading
        // dialog.
        int movieId = 0;
        try {
            movieId = Integer.parseInt(movie_id);
        } catch (NumberFormatException e) {
            return;
        }
        showInfoDialog(movieId, listener);
    }

    public void showInfoDialog(int movie_id, InfoListener listener) {
        // Loading stays up until the detail request ends, and the endpoint switches to
        // getForHomeMvDetail when isNeidi is set. On code 1 the data is parsed, passed to
        // listener.callData and then shown; other codes stop loading and show nothing.
        startLoading();
        String api = "/api/MovieController/getForHomeMovieDetail?id=" + movie_id;
        if (Constants.isNeidi)//内地版本
            api = "/api/MovieController/getForHomeMvDetail?id=" + movie_id;
        getRequest(api, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo result) {
                stopLoading();


                if (result.code == 1) {
                    String dataToString = result.data.toString();
                    MyLogger.printJson(dataToString);
                    HomeBean.Data itemData = GsonUtils.parseJsonWithGson(dataToString,
                            HomeBean.Data.class);
                    if (listener != null)
                        listener.callData(itemData);
                    showInfoDialog(itemData, listener);
                }
            }

            @Override
            public void onError(Throwable ex) {
                stopLoading();
            }
        });
    }

    private void showInfoDialog(HomeBean.Data itemData, InfoListener listener) {
        showInfoDialog(itemData, false, listener);
    }

    private void showInfoDialog(HomeBean.Data itemData, boolean isUpateCollect, InfoListener listener) {
        // Each call builds a new bottom sheet and replaces both infoDialog and
        // showInfoDialogListener.
        showInfoDialogListener = listener;
        infoDialog = new QMUIBottomSheet(_mActivity);
        infoDialog.getRootView().setBackgroundColor(Color.TRANSPARENT);
        View layout = LayoutInflater.from(_mActivity).inflate(R.layout.info_dialog, null);
        infoDialog.addContentView(layout);
        ImageView img = layout.findViewById(R.id.img);


        try {
            // Any exception while choosing or loading the poster is ignored, leaving the image
            // empty.
            String url = itemData.v_pos;

            // src1 replaces v_pos when it is non-empty. A null src1 keeps v_pos.
            if (itemData.src1 != null && !itemData.src1.isEmpty()) {
                url = itemData.src1;
            }
            GlideUtils.load(img, url);
        } catch (Exception e) {

        }
        TextView name_tv = layout.findViewById(R.id.name_tv);
        TextView scoreTv = layout.findViewById(R.id.scoreTv);
        TextView catsTv = layout.findViewById(R.id.catsTv);
        TextView desTv = layout.findViewById(R.id.desTv);

        TextView tagsTv = layout.findViewById(R.id.tagsTv);
        View headerBox = layout.findViewById(R.id.commentsHeaderBox);
        SmartRefreshLayout refreshView = layout.findViewById(R.id.refreshView);
        // Pull-to-refresh stays off; load-more stays off until requestInfoComments gets a first
        // page with rows.
        refreshView.setEnableRefresh(false);
        refreshView.setEnableLoadMore(false);

        RecyclerView mRec = layout.findViewById(R.id.mRec);
        mRec.setLayoutManager(new LinearLayoutManager(_mActivity));
        InfoDialogCommentsAdapter mAdapter = new InfoDialogCommentsAdapter();
        mRec.setAdapter(mAdapter);

        // Each load-more asks for the next page of whatever type and page number the shared fields
        // hold at that moment.
        OnLoadMoreListener loadMoreListener = (l) -> {
            requestInfoComments(itemData, mRec, refreshView, mAdapter, headerBox);
        };
        refreshView.setOnLoadMoreListener(loadMoreListener);


        LottieAnimationView ttsPlayLottie = layout.findViewById(R.id.tts_play_lottie);
        ImageView ttsPlayImg = layout.findViewById(R.id.tts_play_img);
        tagsTv.setText(itemData.tegs_text);
        scoreTv.setText(itemData.score);
        View zhuijuBtn = layout.findViewById(R.id.zhuijuBtn);
        ImageView zhuijuImg = layout.findViewById(R.id.zhuijuImg);
        TextView zhuijuTv = layout.findViewById(R.id.zhuijuTv);
        if (LangManager.getInstance().lang.equals("zh")) {
            // With Chinese as the interface language the subscribe label gets 2 dp of top padding.
            zhuijuTv.setPadding(0, DensityUtil.dip2px(2), 0, 0);
        }
        TextView commentsCountTv = layout.findViewById(R.id.commentsCountTv);

        try

        {
            // The count label is shown only for a non-zero comment_count, as "(12)" for 12.
            if (itemData.comment_count != 0) {
                commentsCountTv.setText("(" + itemData.comment_count + ")");
                commentsCountTv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e)

        {

        }

        View yugaoMuxtariBtn = layout.findViewById(R.id.yugaoMuxtariBtn);
        ImageView yugaoImg = layout.findViewById(R.id.yugaoMuxtariImg);
        TextView yugaoNumTv = layout.findViewById(R.id.yugaoMuxtariNumTv);

        zhuijuBtn.setOnClickListener((
                        l) -> {
                    // Pattern in milliseconds: wait 0, vibrate 200, pause 70, vibrate 200; -1
                    // means it does not repeat.
                    mVibrator.vibrate(new long[]{0, 200, 70, 200}, -1);
                    if (

                            App.getInstance().

                                    getUser_2() == null)

                    {
                        // A guest is sent to login and the sheet closes; nothing is requested.
                        login();
                        infoDialog.dismiss();
                        return;
                    }
                    String type = "";
                    // The button flips at once, before the request; the server's is_subscribe then
                    // sets the final state. On a non-1 code or an error the flipped state stays.
                    if (zhuijuBtn.isSelected()) {//取消
                        zhuijuBtn.setSelected(false);
                        zhuijuImg.setImageResource(R.drawable.ic_home_add);
                        type = "remove";
                    } else {
                        zhuijuImg.setImageResource(R.drawable.ic_toghra);
                        zhuijuBtn.setSelected(true);
                        type = "add";
                    }
                    Map<String, Object> params = new HashMap<>();
                    params.put("type", type);
                    params.put("movie_id", itemData.mid);

                    // Sends type "add" or "remove" with the movie's mid.
                    postRequest("/api/UserMovieControl/subscribe", params, new HttpCallback() {
                        @Override
                        public void onSuccess(BasePojo result) {
                            if (result.code == 1) {
                                try {
                                    JSONObject data = new JSONObject(result.data.toString());
                                    if (data.optBoolean("is_subscribe")) {
                                        zhuijuImg.setImageResource(R.drawable.ic_toghra);
                                        zhuijuBtn.setSelected(true);
                                    } else {
                                        zhuijuBtn.setSelected(false);
                                        zhuijuImg.setImageResource(R.drawable.ic_home_add);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            stopLoading();
                        }
                    });
                }

        );

        yugaoMuxtariBtn.setOnClickListener((
                        l) -> {
                    mVibrator.vibrate(new long[]{0, 200, 70, 200}, -1);
                    if (

                            App.getInstance().

                                    getUser_2() == null)

                    {
                        login();
                        infoDialog.dismiss();
                        return;
                    }
                    String action = "";
                    // Flips at once and sends action "add" or "cancel" with the mid as id; the
                    // server's count and is_subscribe then correct the label, title and icon.
                    if (yugaoMuxtariBtn.isSelected()) {//取消
                        yugaoMuxtariBtn.setSelected(false);
                        yugaoImg.setImageResource(R.drawable.ic_home_add);
                        action = "cancel";
                    } else {
                        yugaoImg.setImageResource(R.drawable.ic_toghra);
                        yugaoMuxtariBtn.setSelected(true);
                        action = "add";
                    }
                    Map<String, Object> params = new HashMap<>();
                    params.put("action", action);
                    params.put("id", itemData.mid);

                    postRequest("/api/UserMovieControl/wantToSeeAction", params, new HttpCallback() {
                        @Override
                        public void onSuccess(BasePojo result) {
                            if (result.code == 1) {
                                try {
                                    JSONObject data = new JSONObject(result.data.toString());
                                    MyLogger.printJson(data.toString());
                                    boolean is_subscribe = data.optBoolean("is_subscribe");
                                    int count = data.optInt("count");
                                    // Caps the shown count: 1500 shows "(999+)" and is treated as
                                    // 999 below; 42 shows "(42)"; 0 or a missing count leaves the
                                    // label as it was.
                                    if (count > 0) {
                                        if (count > 999) {
                                            yugaoNumTv.setText("(" + 999 + "+)");
                                            count = 999;
                                        } else {
                                            yugaoNumTv.setText("(" + count + ")");
                                        }

                                    }
                                    // The title gets a run of full-width spaces that depends on
                                    // count: 999 gets six, 100 to 998 and 10 to 99 get five plus
                                    // an ASCII space, 1 to 9 get five, and 0 or less gets five
                                    // plus an ASCII space.
                                    if (count >= 999) {
                                        MyLogger.printStr("WANT_TO:::", "1");

                                        name_tv.setText("　　　　　　" + itemData.name);
                                    } else if (count >= 100) {
                                        MyLogger.printStr("WANT_TO:::", "2");
                                        name_tv.setText("　　　　　 " + itemData.name);
                                    } else if (count > 0) {
                                        if (count < 10) {
                                            MyLogger.printStr("WANT_TO:::", "3");
                                            name_tv.setText("　　　　　" + itemData.name);
                                        } else {
                                            MyLogger.printStr("WANT_TO:::", "4");
                                            name_tv.setText("　　　　　 " + itemData.name);
                                        }
                                    } else {
                                        MyLogger.printStr("WANT_TO:::", "4");
                                        name_tv.setText("　　　　　 " + itemData.name);
                                    }
                                    if (is_subscribe) {
                                        yugaoImg.setImageResource(R.drawable.ic_toghra);
                                        yugaoMuxtariBtn.setSelected(true);
                                    } else {
                                        yugaoMuxtariBtn.setSelected(false);
                                        yugaoImg.setImageResource(R.drawable.ic_home_add);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            stopLoading();
                        }
                    });
                }

        );

        // The initial state of both buttons comes from the single is_subscribe flag.
        if (itemData.is_subscribe) {
            yugaoImg.setImageResource(R.drawable.ic_toghra);
            yugaoMuxtariBtn.setSelected(true);
            zhuijuImg.setImageResource(R.drawable.ic_toghra);
            zhuijuBtn.setSelected(true);
        } else {
            yugaoImg.setImageResource(R.drawable.ic_home_add);
            yugaoMuxtariBtn.setSelected(false);
            zhuijuBtn.setSelected(false);
            zhuijuImg.setImageResource(R.drawable.ic_home_add);
        }

        boolean isYugao = false;
        // The want-to-see button appears only when is_yugao is 1; its count uses the same 999 cap
        // as the click handler, so count holds the capped value for the title spacing below.
        isYugao = itemData.is_yugao == 1;
        int count = 0;
        if (isYugao) {
            count = itemData.want_see_count;
            if (count > 0) {
                if (count > 999) {
                    yugaoNumTv.setText("(" + 999 + "+)");
                    count = 999;
                } else {
                    yugaoNumTv.setText("(" + count + ")");
                }
            }
            yugaoMuxtariBtn.setVisibility(View.VISIBLE);
        }

        boolean isShouZhuiJi = false;

        // The subscribe button appears only for types other than 1 and 5, when is_toplam is not 1,
        // when max_set differs from cur_set, and when the want-to-see button is not shown.
        // Example: type 2 with max_set 40 and cur_set 12 shows it; type 2 with 40 and 40 does not.
        if (itemData.type != 1 && itemData.type != 5 && itemData.is_toplam != 1) {
            if (itemData.max_set != itemData.cur_set) {
                if (!isYugao) {
                    zhuijuBtn.setVisibility(View.VISIBLE);
                    isShouZhuiJi = true;
                }
            }
        }


        // With neither button the name is shown plain; with subscribe it gets four full-width
        // spaces and an ASCII space; with want-to-see the spacing follows count as in the click
        // handler.
        if (!isShouZhuiJi && !isYugao) {
            name_tv.setText(itemData.name);
        } else {
            if (isShouZhuiJi) {
                name_tv.setText("　　　　 " + itemData.name);
            } else {
                if (count >= 999) {
                    MyLogger.printStr("WANT_TO:::", "1");
                    name_tv.setText("　　　　　　" + itemData.name);
                } else if (count >= 100) {
                    MyLogger.printStr("WANT_TO:::", "2");
                    name_tv.setText("　　　　　 " + itemData.name);
                } else if (count > 0) {
                    if (count < 10) {
                        MyLogger.printStr("WANT_TO:::", "3");
                        name_tv.setText("　　　　　" + itemData.name);
                    } else {
                        MyLogger.printStr("WANT_TO:::", "4");
                        name_tv.setText("　　　　　 " + itemData.name);
                    }
                } else {
                    MyLogger.printStr("WANT_TO:::", "4");
                    name_tv.setText("　　　　　 " + itemData.name);
                }
            }
        }


        MyLogger.printStr("INFODIALOG===", "itemData=" + itemData.toString());
        MyLogger.printStr("INFODIALOG===", "isShouZhuiJi=" + isShouZhuiJi + ";  isShouYuGao=" + isYugao);
        MyLogger.printStr("INFODIALOG===", "itemData.type=" + itemData.type + ";  itemData.cur_sec=" + itemData.cur_sec + "; itemData.max_set=" + itemData.max_set);

        String catsStr = "";

        // Category label: is_toplam 1 takes precedence over type; types 1, 2 and 3 map to their
        // strings and any other type gives an empty label.
        if (itemData.is_toplam == 1) {
            catsStr = LangManager.getString(R.string.toplam);
        } else if (itemData.type == 1) {
            catsStr = LangManager.getString(R.string.kino);
        } else if (itemData.type == 2) {
            catsStr = LangManager.getString(R.string.tiyatir);
        } else if (itemData.type == 3) {
            catsStr = LangManager.getString(R.string.programma);
        }

        if (itemData.is_toplam != 1) {
            // When is_toplam is not 1, a non-zero duration is appended: 5400 seconds adds "1
            // <hours> 30 <minutes>" from getMovieInfosTimeText.
            if (itemData.sorce_duration != 0) {
                try {
                    catsStr += " " + getMovieInfosTimeText(itemData.sorce_duration);
                } catch (Exception e) {
                }
            }
        }
        catsTv.setText(catsStr);
        String detail = itemData.detail;

        // The description gets a leading indent; the unindented detail text is what the TTS button
        // reads.
        desTv.setText("　　 " + detail);
        ImageView collectImg = layout.findViewById(R.id.collect_img);
        TextView collect_tv = layout.findViewById(R.id.collect_tv);
        // The collect label reflects is_collect at the time the sheet is built; the collect button
        // dismisses the sheet, so it is not refreshed afterwards.
        if (itemData.is_collect) {
            collectImg.setImageResource(R.drawable.ic_collect_new_fill);
            collect_tv.setText(LangManager.getString(R.string.un_collect_new));
        } else {
            collect_tv.setText(LangManager.getString(R.string.collect_new));
            collectImg.setImageResource(R.drawable.ic_collect_fill);
        }

        layout.findViewById(R.id.closeImg).

                setOnClickListener(v ->

                        infoDialog.dismiss()
                );
        layout.findViewById(R.id.playBtn).

                setOnClickListener(p ->

                        {
                            // Navigation waits for the dismiss: this listener replaces the one
                            // installed further down, repeats its TTS cleanup, and then opens the
                            // page once the sheet has closed.
                            infoDialog.setOnDismissListener(dialogInterface ->
                            {

                                if (TtsUtils.getInstance().

                                        isPlaying()

                                )

                                {
                                    TtsUtils.getInstance().

                                            pause();
                                }

                                ttsPlayLottie.setVisibility(View.GONE);

                                ttsPlayImg.setVisibility(View.VISIBLE);

                                ttsPlayLottie.cancelAnimation();

                                // Target for navigation: the app's big fragment while it is
                                // attached; otherwise a KinoBigFragment parent or grandparent
                                // hands over its own parent as a BigFragment; failing both, this
                                // fragment.
                                SupportFragment f = App.getInstance().

                                        getBigFragment();

                                if (f == null ||f.

                                        isDetached()

                                ) {
                                    Fragment fg = getParentFragment();
                                    if (fg != null) {
                                        if (fg instanceof KinoBigFragment) {
                                            f = (BigFragment) ((KinoBigFragment) getParentFragment()).getParentFragment();
                                        } else {
                                            fg = fg.getParentFragment();
                                            if (fg != null && (fg instanceof KinoBigFragment)) {
                                                f = (BigFragment) ((KinoBigFragment) fg).getParentFragment();
                                            } else {
                                                f = BaseFragment.this;
                                            }
                                        }
                                    } else {
                                        f = BaseFragment.this;
                                    }
                                }
                                // Type 5 opens DuanjuDetailFragment with param = id; is_toplam 1
                                // opens CollectionFragment with id; everything else opens
                                // DetailFragment with id = mid and is_full false. The first two
                                // pass id, the last passes mid.
                                if (itemData.type == 5) {
                                    goFragment(f, new DuanjuDetailFragment(), "param", String.valueOf(itemData.id));
                                    return;
                                }
                                if (itemData.is_toplam == 1) {
                                    goFragment(f, new CollectionFragment(), "id", String.valueOf(itemData.id));
                                } else {
                                    Bundle _data = new Bundle();
                                    _data.putString("id", String.valueOf(itemData.mid));
                                    _data.putBoolean("is_full", false);
                                    goFragment(f, new

                                            DetailFragment(), _data);
                                }
                            });
                            infoDialog.dismiss();
                        }

                );
        layout.findViewById(R.id.tts_play).

                setOnClickListener(
                        b -> {
                            // Acts as a toggle: while TTS is playing it pauses and restores the
                            // static icon; otherwise it shows loading and asks TtsUtils to read
                            // detail.
                            if (TtsUtils.getInstance().

                                    isPlaying()

                            )

                            {
                                TtsUtils.getInstance().

                                        pause();
                                ttsPlayLottie.setVisibility(View.GONE);

                                ttsPlayImg.setVisibility(View.VISIBLE);

                                ttsPlayLottie.cancelAnimation();
                            } else {
                                startLoading();
                                TtsUtils.getInstance().

                                        playTTs(detail, new TtsUtils.OnPlayListener() {
                                                    @Override
                                                    public void onPlay() {
                                                        // Music is paused when speech starts so both do not
                                                        // play at once; the animation replaces the static
                                                        // icon until onPause.
                                                        if (MusicPlayer.getInstance().

                                                                isPlaying()) {
                                                            MusicPlayer.getInstance().

                                                                    pause();
                                                        }
                                                        stopLoading();

                                                        ttsPlayLottie.setVisibility(View.VISIBLE);

                                                        ttsPlayImg.setVisibility(View.GONE);

                                                        ttsPlayLottie.playAnimation();
                                                    }

                                                    @Override
                                                    public void onPause() {

                                                        ttsPlayLottie.setVisibility(View.GONE);

                                                        ttsPlayImg.setVisibility(View.VISIBLE);

                                                        ttsPlayLottie.cancelAnimation();
                                                    }

                                                    @Override
                                                    public void onErr() {
                                                        // On a TTS error only the loading dialog is closed;
                                                        // the icons stay as they were.
                                                        stopLoading();
                                                    }
                                                }

                                        );
                            }
                        }

                );
        layout.findViewById(R.id.collectBtn).

                setOnClickListener(new View.OnClickListener()

                                   {
                                       @Override
                                       public void onClick(View v) {
                                           // The sheet closes first; guests are sent to login,
                                           // others get listener.collectClick, and the collect
                                           // request itself is left to that listener.
                                           infoDialog.dismiss();
                                           if (App.getInstance().

                                                   getUser_2() == null)

                                           {
                                               login();
                                               return;
                                           }
                                           if (listener != null) {
                                               listener.collectClick();
                                           }
                                       }
                                   }

                );
        layout.findViewById(R.id.shareBtn).

                setOnClickListener(new View.OnClickListener()

                                   {
                                       @Override
                                       public void onClick(View v) {
                                           // Closes the info sheet and opens the share sheet;
                                           // showInfoDialogListener is still set, so share types
                                           // reach the info listener.
                                           infoDialog.dismiss();
                                           initShareDialog();
                                           shareDialog.show();
                                       }
                                   }

                );

        infoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Pauses TTS if it is playing and resets the play icon whenever the sheet closes
                // without the play button.
                if (TtsUtils.getInstance().isPlaying()) {
                    TtsUtils.getInstance().pause();
                }

                ttsPlayLottie.setVisibility(View.GONE);
                ttsPlayImg.setVisibility(View.VISIBLE);
                ttsPlayLottie.cancelAnimation();
            }
        });
        infoDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Sheets with is_toplam 1 skip comments. Each show resets paging to getCommentsV3
                // page 1, so reopening a sheet starts from the first comment page, with the
                // loading dialog covering that first request.
                if (itemData.is_toplam == 1) return;
                startLoading();

                infoDialogCommentsType = "getCommentsV3";
                infoDialogCommentsPage = 1;
                requestInfoComments(itemData, mRec, refreshView, mAdapter, headerBox);
            }
        }

        );

        infoDialog.show();
    }

    private void initShareDialog() {
        // Created once and reused: old content is removed and fresh share views are inflated each
        // time, so click listeners from earlier calls do not pile up.
        if (shareDialog == null) {
            shareDialog = new QMUIBottomSheet(_mActivity);
        }
        shareDialog.getRootView().

                removeAllViews();
        shareDialog.getRootView().

                setBackgroundColor(Color.TRANSPARENT);
        View shareLayout = LayoutInflater.from(_mActivity).inflate(R.layout.share_dialog, null);
        TextView titleTv = shareLayout.findViewById(R.id.TitleTv);
        // qitaBtn is hidden; its handler below is wired the same way as the visible buttons.
        shareLayout.findViewById(R.id.qitaBtn).

                setVisibility(View.GONE);
        titleTv.setText(LangManager.getString(R.string.share));
        shareLayout.findViewById(R.id.closeImg).

                setOnClickListener(new View.OnClickListener()

                                   {
                                       @Override
                                       public void onClick(View v) {
                                           shareDialog.dismiss();
                                       }
                                   }

                );
        shareLayout.findViewById(R.id.circleBtn).

                setOnClickListener(new View.OnClickListener()

                                   {
                                       @Override
                                       public void onClick(View v) {
                                           // When both listeners are set, both receive the type;
                                           // the sheet stays open after a share tap.
                                           if (showInfoDialogListener != null) {
                                               showInfoDialogListener.share(1);
                                           }
                                           if (shareListener != null) {
                                               shareListener.share(1);
                                           }
                                       }
                                   }

                );


        shareLayout.findViewById(R.id.qitaBtn).

                setOnClickListener(new View.OnClickListener()

                                   {
                                       @Override
                                       public void onClick(View v) {
                                           if (showInfoDialogListener != null) {
                                               showInfoDialogListener.share(3);
                                           }
                                           if (shareListener != null) {
                                               shareListener.share(3);
                                           }
                                       }
                                   }

                );
        shareLayout.findViewById(R.id.wechatBtn).

                setOnClickListener(new View.OnClickListener()

                                   {
                                       @Override
                                       public void onClick(View v) {
                                           {
                                               if (showInfoDialogListener != null) {
                                                   showInfoDialogListener.share(2);
                                               }
                                               if (shareListener != null) {
                                                   shareListener.share(2);
                                               }
                                           }
                                       }
                                   }

                );
        // Dismissing clears both listeners, so a later share sheet does not reach a listener from
        // an earlier screen.
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialogInterface) {
                showInfoDialogListener = null;
                shareListener = null;
            }
        });

        // Content is added once all of its click listeners are in place.
        shareDialog.addContentView(shareLayout);
    }

    public void sharePic(String movieId, int setIndex, String pageType) {
        // An empty or null id shows a toast and sends nothing.
        if (TextUtils.isEmpty(movieId)) {
            Toast.makeText(getContext(), "id 不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        startLoading();
        // Requests a QR poster for the movie, set index and page type, for example
        // movie_id=9&set_index=1&page_type=detail. The returned url goes through Constants.getUrl
        // and Glide loads it as a bitmap for ShareUtils.pic; a non-1 code or bad JSON only stops
        // loading.
        getRequest("api/MovieController/getMovieByQrPoster?movie_id=" + movieId + "&set_index=" + setIndex + "&page_type=" + pageType, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo result) {
                stopLoading();
                if (result.code == 1) {
                    JSONObject object = null;
                    try {
                        object = new JSONObject(result.data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (object == null) return;
                    String src = object.optString("url");
                    Glide.with(_mActivity).asBitmap()
                            .load(Constants.getUrl(src))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    ShareUtils.pic(_mActivity, resource);
                                }
                            });

                }
            }

            @Override
            public void onError(Throwable ex) {
                stopLoading();
            }
        });
    }

    public void sharePic(String movieId, String pageType) {
        // Uses set index 1.
        sharePic(movieId, 1, pageType);
    }


    private void requestInfoComments(HomeBean.Data itemData, RecyclerView mRec, SmartRefreshLayout refreshView,
                                     InfoDialogCommentsAdapter mAdapter, View headerBox) {
        // The URL comes from the shared fields: the first request for mid 77 is
        // "api/MovieController/getCommentsV3?movie_id=77&page=1", and after the switch it is
        // "api/MovieController/getDanmuV2?movie_id=77&page=1".
        String api = "api/MovieController/" + infoDialogCommentsType + "?movie_id=" + itemData.mid
                + "&page=" + infoDialogCommentsPage;
        getRequest(api, new HttpCallback() {

            @Override
            public void onSuccess(BasePojo result) {
                stopLoading();
                refreshView.finishLoadMore();
                if (result.code == 1) {
                    JSONObject jsonData = null;
                    try {
                        jsonData = new JSONObject(result.data.toString());
                        MyLogger.printJson("Comments::", jsonData.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (jsonData == null) return;
                    JSONObject page = jsonData;
                    // V3 nests its paging data under comments, while danmu pages carry the same
                    // fields at top level.
                    if (infoDialogCommentsType.equals("getCommentsV3")) {
                        page = jsonData.optJSONObject("comments");
                    }
                    // Missing fields read as 0, so a response without them counts as the last page
                    // (0 >= 0).
                    int current_page = page.optInt("current_page");
                    int last_page = page.optInt("last_page");
                    JSONArray data = page.optJSONArray("data");
                    JSONArray top = null;
                    List<CommentsBean> topComments = null;
                    // Pinned comments in top are read only on the first V3 page and placed ahead
                    // of that page's rows.
                    if (infoDialogCommentsType.equals("getCommentsV3")) {
                        if (infoDialogCommentsPage == 1) {
                            top = jsonData.optJSONArray("top");

                            if (top != null) {
                                topComments = GsonUtils.parseJsonArrayWithGson(top.toString(), CommentsBean.class);
                            }
                        }
                    }


                    List<CommentsBean> items = null;
                    try {
                        if (data != null)
                            items = GsonUtils.parseJsonArrayWithGson(data.toString(), CommentsBean.class);
                    } catch (Exception e) {

                    }
                    // A page whose data array is missing or cannot be parsed ends handling here,
                    // without advancing the page or switching type.
                    if (items == null) return;
                    if (topComments != null) {
                        items.addAll(0, topComments);
                    }


                    MyLogger.printStr("MORECOMMENTS:::", "items=" + items.size());

                    // The first V3 page replaces the adapter's rows; later pages, including every
                    // danmu page, are appended.
                    if (infoDialogCommentsPage == 1 && infoDialogCommentsType.equals("getCommentsV3")) {
                        mAdapter.setNewInstance(items);
                    } else
                        mAdapter.addData(items);

                    // headerBox's parent must be the AppBarLayout that holds infoCollapsing; any
                    // other parent type throws ClassCastException.
                    CollapsingToolbarLayout clt = ((AppBarLayout) headerBox.getParent())
                            .findViewById(R.id.infoCollapsing);

                    View tempToolbar = clt.findViewById(R.id.tmpToolbar);

                    // The list is revealed, tmpToolbar collapsed to 0 height and load-more enabled
                    // when the first V3 page has rows, or when the first danmu page has rows while
                    // the list is still hidden.
                    if (infoDialogCommentsType.equals("getCommentsV3") && infoDialogCommentsPage == 1
                            && items.size() > 0) {

                        mRec.setVisibility(View.VISIBLE);
                        CollapsingToolbarLayout.LayoutParams toolbarParams = (CollapsingToolbarLayout.LayoutParams) tempToolbar.getLayoutParams();
                        toolbarParams.height = 0;
                        tempToolbar.setLayoutParams(toolbarParams);
                        refreshView.setEnableLoadMore(true);
                        headerBox.setVisibility(View.VISIBLE);
                    } else if (mRec.getVisibility() == View.GONE && infoDialogCommentsType.equals("getDanmuV2")
                            && infoDialogCommentsPage == 1 && items.size() > 0) {
                        CollapsingToolbarLayout.LayoutParams toolbarParams = (CollapsingToolbarLayout.LayoutParams) tempToolbar.getLayoutParams();
                        toolbarParams.height = 0;
                        tempToolbar.setLayoutParams(toolbarParams);
                        mRec.setVisibility(View.VISIBLE);
                        refreshView.setEnableLoadMore(true);
                        headerBox.setVisibility(View.VISIBLE);
                    }


                    // Example: page 1 of V3 with 10 rows advances to page 2; an empty page keeps
                    // the number and turns off load-more.
                    if (items.size() > 0) {
                        infoDialogCommentsPage++;
                    }

                    if (items.size() == 0) {
                        refreshView.setEnableLoadMore(false);
                    }

                    // 评论加载完后改为加载弹幕，数量不足时立即续载
                    if (infoDialogCommentsType.equals("getCommentsV3")) {
                        // Example: current_page 3 and last_page 3 switch to getDanmuV2 page 1; if
                        // the adapter then holds fewer than 5 rows, the first danmu page is
                        // requested right away.
                        if (current_page >= last_page) {
                            infoDialogCommentsType = "getDanmuV2";
                            infoDialogCommentsPage = 1;

                            if (mAdapter.getData().size() < 5) {
                                requestInfoComments(itemData, mRec, refreshView, mAdapter, headerBox);
                            }

                        }
                    }
                }

            }

            @Override
            public void onError(Throwable ex) {
                // On failure the loading dialog and the load-more spinner stop; page and type
                // stay, so the next load-more retries the same page.
                stopLoading();
                refreshView.finishLoadMore();

            }
        });

    }

    public String getMovieInfosTimeText(int sorce_duration) {
        // Works in whole seconds. Examples: 5400 gives 1 hour with rest 1800, so "1 <hour> 30
        // <minute>"; 7200 gives "2 <hour>"; 125 gives "2 <minute>" with the seconds dropped; 45
        // gives "45 <second>". Unit words come from LangManager.
        double rest = sorce_duration % 3600;
        int hours = (int) Math.floor(sorce_duration / 3600);

        String t1 = LangManager.getString("xiaoshi");//小时
        String t2 = LangManager.getString("minut");//分钟
        String t3 = LangManager.getString("miao");//秒
        if (hours > 0) {
            rest = rest / 60;
            if (Math.floor(rest) > 0) {
                return hours + " " + t1 + " " + (int) Math.floor(rest) + " " + t2;
            } else {
                return hours + " " + t1;
            }
        } else {
            double minutes = rest / 60;
            if (Math.floor(minutes) > 0) {
                return (int) Math.floor(minutes) + " " + t2;
            } else {
                // Reached only when the whole duration is under 60 seconds, so rest is the full
                // value here.
                return (int) rest + " " + t3;
            }
        }


    }


    public LinearLayout picAdminDialog() {
        // Builds a new sheet each call, points picAdminNameTv at its name label and returns the
        // empty itemBox for the caller to fill; the caller shows the sheet.
        picAdminDialog = new QMUIBottomSheet(_mActivity);

        View pic_view = LayoutInflater.from(_mActivity).inflate(R.layout.pic_admin_dialog, null);
        LinearLayout box = pic_view.findViewById(R.id.itemBox);

        picAdminNameTv = pic_view.findViewById(R.id.nameTv);

        pic_view.findViewById(R.id.cancelBtn).

                setOnClickListener(new View.OnClickListener() {
                                       public void onClick(View v) {
                                           picAdminDialog.dismiss();
                                       }
                                   }
                );


        picAdminDialog.getRootView().

                setBackgroundColor(Color.TRANSPARENT);
        picAdminDialog.addContentView(pic_view);
        return box;
    }


    public void adminDialog() {
        // Builds the movie admin sheet and exposes its views through fields; the caller fills the
        // labels and shows it. Four buttons send adminRequest actions tuijian, shouye, zhiding and
        // xiajia, and jinyan runs liveJinYanUser; each closes the sheet.
        adminDialog = new QMUIBottomSheet(_mActivity);
        adminDialog.getRootView().setBackgroundColor(Color.TRANSPARENT);
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.admin_dialog, null);
        othorBtns = view.findViewById(R.id.othorBtns);
        jinyan = view.findViewById(R.id.jinyan);
        adminNameTv = view.findViewById(R.id.nameTv);
        adminidTv = view.findViewById(R.id.idTv);
        adminDialog.getRootView().

                setBackgroundColor(Color.TRANSPARENT);
        view.findViewById(R.id.tuijianshouye).

                setOnClickListener(new View.OnClickListener() {
                                       public void onClick(View v) {
                                           adminRequest("tuijian");
                                           adminDialog.dismiss();
                                       }
                                   }
                );
        view.findViewById(R.id.jinyan).

                setOnClickListener(new View.OnClickListener() {
                                       public void onClick(View v) {
                                           adminDialog.dismiss();
                                           liveJinYanUser();
                                       }
                                   }
                );
        view.findViewById(R.id.shouye).

                setOnClickListener(new View.OnClickListener() {
                                       public void onClick(View v) {
                                           adminRequest("shouye");
                                           adminDialog.dismiss();
                                       }
                                   }
                );
        view.findViewById(R.id.zhiding).

                setOnClickListener(new View.OnClickListener() {
                                       public void onClick(View v) {
                                           adminRequest("zhiding");
                                           adminDialog.dismiss();
                                       }
                                   }
                );
        view.findViewById(R.id.xiajia).

                setOnClickListener(new View.OnClickListener() {
                                       public void onClick(View v) {
                                           adminRequest("xiajia");
                                           adminDialog.dismiss();
                                       }
                                   }
                );
        view.findViewById(R.id.cancelBtn).

                setOnClickListener(new View.OnClickListener() {
                                       public void onClick(View v) {
                                           adminDialog.dismiss();
                                       }
                                   }
                );
        adminDialog.addContentView(view);
    }

    @SuppressLint("NewApi")
    public void showActorAdminDialog(boolean all_disable, String actor_name, String actor_id,
                                     String image_id) {
        // Only users with rule 1 see it. Rows in order: set poster, reload all, then reload this
        // and disable this when all_disable is false, then disable all and disable actor, giving
        // four rows or six; the picture id appears in the title only in the six-row case.
        UserModle data = App.getInstance().getUser_2();
        if (data == null) return;
        if (data.rule != 1) return;
        LinearLayout layout = picAdminDialog();
        List<PicAdminBean> items = new ArrayList<>();
        items.add(new PicAdminBean("更换演员头像", actor_id, "gallery", "setPoster", image_id));
        items.add(new PicAdminBean("重新加载全部图片", actor_id, "gallery", "reload"));
        String showName = "";
        if (!all_disable) {
            items.add(new PicAdminBean("重新加载此图片", actor_id, "gallery", "reload", image_id));
            items.add(new PicAdminBean("下架此照片", actor_id, "gallery", "disable", image_id));
            showName = actor_name + "   ID:" + actor_id + "   picID:" + image_id;
            picAdminNameTv.setText(showName);
        } else {
            showName = actor_name + "   ID:" + actor_id;
            picAdminNameTv.setText(showName);
        }

        items.add(new PicAdminBean("下架全部照片", actor_id, "gallery", "disable"));

        items.add(new PicAdminBean("下架此演员", actor_id, "actor", "disable"));

        for (int i = 0; i < items.size(); i++) {
            PicAdminBean item = items.get(i);
            UIText tv = new UIText(_mActivity);
            tv.setText(item.name);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(14);
            // Rows whose action is disable are drawn in red, the rest in blue.
            tv.setTextColor(Color.parseColor(item.action.equals("disable") ? "#ff0000" : "#0A84FF"));
            layout.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, com.dorvidor.utils.DensityUtil.dip2px(_mActivity, 50)));
            View space = new View(_mActivity);

            space.setBackgroundColor(Color.parseColor("#3E3E41"));
            // A divider of 0.5 dp follows each row except the last.
            if (i != items.size() - 1) {
                layout.addView(space, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, com.dorvidor.utils.DensityUtil.dip2px(_mActivity, 0.5f)));
            }
            // A tap closes the sheet and posts actor_id, type and action, plus image_id for
            // gallery rows; the server's code and message are toasted.
            tv.setOnClickListener((view) -> {
                picAdminDialog.dismiss();
                startLoading();
                Map<String, Object> params = new HashMap<>();
                params.put("actor_id", item.actor_id);
                params.put("type", item.type);
                params.put("action", item.action);
                if (item.type.equals("gallery")) {
                    params.put("image_id", item.image_id);
                }
                postRequest("api/AppAdmin/changeActor", params, new HttpCallback() {
                    @Override
                    public void onSuccess(BasePojo result) {
                        stopLoading();
                        UIHelper.showToast(_mActivity, "code=" + result.code + "  msg=" + result.msg);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        stopLoading();
                    }
                });
            });

        }
        picAdminDialog.show();
    }

    private void adminRequest(String action) {
        // Sends the adminId field as movie_id with the given action; -1 is sent unless adminId was
        // assigned.
        startLoading();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("movie_id", adminId);
        params.put("type", action);
        postRequest("/api/AppAdmin/changeMovieInfo", params, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo result) {
                stopLoading();
                UIHelper.showToast(_mActivity, result.msg);
            }

            @Override
            public void onError(Throwable ex) {
                stopLoading();
            }
        });
    }


    public void callPhone(String number) {
        // ACTION_DIAL opens the dialer with the number filled in; no call is placed and no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        _mActivity.startActivity(intent);
    }

    public void MyToast(String value) {
        // Type 4 shows value beside the empty-detail icon.
        MyToastBase(4, value);
    }

    public void MyToast(int type) {
        // Preset types 1 to 3 need no text, so an empty string is passed.
        MyToastBase(type, "");
    }

    public void MyToast(int type, String value) {
        MyToastBase(type, value);
    }

    private void MyToastBase(int type, String value) {
        MyToastBase(type, value, 0);
    }

    public void MyToastBase(int type, String value, int duration) {
        // Types 1 to 3 pair an icon with a fixed string; 4 and 5 show value, 5 with its icon
        // rotated 45 degrees; any other type keeps the layout's defaults. The custom-view toast is
        // centred and shifted 20 px, and duration 0 equals Toast.LENGTH_SHORT.
        View toast_logout = LayoutInflater.from(_mActivity).inflate(R.layout.bug_toast_lyt, null);
        TextView content = toast_logout.findViewById(R.id.tv);
        ImageView img = toast_logout.findViewById(R.id.img);
        if (type == 1) {
            img.setImageResource(R.drawable.ic_detail_copy);
            content.setText(LangManager.getString(R.string.copy));
        } else if (type == 2) {
            img.setImageResource(R.drawable.ic_detail_trash);
            content.setText(LangManager.getString(R.string.yuyuldi));
        } else if (type == 3) {
            img.setImageResource(R.drawable.ic_detail_flag);
            content.setText(LangManager.getString(R.string.pax_kilindi));
        } else if (type == 4) {
            img.setImageResource(R.drawable.ic_empty_detail);
            content.setText(value);
        } else if (type == 5) {
            img.setRotation(45);
            img.setImageResource(R.drawable.ic_home_add);
            content.setText(value);
        }
        Toast toast = new Toast(_mActivity);//获取Toast实例
        toast.setGravity(Gravity.CENTER, 0, 20);//设置toast位置
        toast.setDuration(duration);//设置toast显示时长
        toast.setView(toast_logout);//设置toast显示的View
        toast.show();//显示
    }


    public void xitongShareString(String value) {
        // Opens the system chooser for sharing plain text.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, value);
        intent = Intent.createChooser(intent, "Sinzar");
        _mActivity.startActivity(intent);
    }

    public void xitongShareTupian(String path) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // getUriForFile needs a provider declared with authority packageName + ".fileprovider"
        // whose paths cover the file, or it throws IllegalArgumentException.
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(_mActivity, _mActivity.getPackageName() + ".fileprovider", new File(path)));
        shareIntent.setType("image/*");
        shareIntent = Intent.createChooser(shareIntent, "Sinzar");
        _mActivity.startActivity(shareIntent);
    }

    public void copy(String value) {
        // Places value on the clipboard as plain text with no label, replacing the current clip.
        ClipboardManager cm = (ClipboardManager) _mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText(null, value);
        cm.setPrimaryClip(mClipData);
    }

    /**
     * 读取本地保存的统计事件
     */
    public static String load() {
        // Reads analyticsEvent.txt from the app's private files, joining lines with "\n" and
        // trimming the ends; a missing file is printed and gives an empty string.
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        FileInputStream stream = null;
        try {
            stream = App.getInstance().openFileInput("analyticsEvent.txt");
            reader = new BufferedReader(new InputStreamReader(stream));
            String line;
            while ((line = reader.readLine()) != null) {
                line.split(",");
                builder.append(line);
                builder.append("\n");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString().trim();
    }

    private static void saveFile(String content) {
        BufferedWriter writer = null;
        FileOutputStream stream = null;
        try {
            // MODE_PRIVATE replaces the file's whole content on each call rather than appending.
            // Write failures are printed, not thrown.
            stream = App.getInstance().openFileOutput("analyticsEvent.txt", Context.MODE_PRIVATE);
            writer = new BufferedWriter(new OutputStreamWriter(stream));
            try {
                writer.write(content);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Closing the writer also closes the stream beneath it; the second close that follows
            // is harmless.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean isFastClick() {
        // True when called within 1000 ms of the previous call. lastClickTime is updated on every
        // call, even a rejected one: calls 600 ms apart keep returning true, while a call 1100 ms
        // after the previous one returns false.
        long currentTime = System.currentTimeMillis();
        boolean isClick;
        if (currentTime - lastClickTime < FAST_CLICK_DELAY_TIME) {
            isClick = true;
        } else {
            isClick = false;
        }
        lastClickTime = currentTime;
        return isClick;
    }

    /**
     * 显示权限说明
     */
    public void showPermissionDialog(View.OnClickListener listener, int content, int... titles) {
        // Title strings are joined with commas: titles A and B build ",A,B", and substring(1)
        // drops the leading comma to give "A,B". With no titles the title view keeps its layout
        // text. The right button closes the dialog before running listener; the left one only
        // closes it.
        QMUIDialog dlg = new QMUIDialog(getContext());
        PermissionDialogBinding permissionBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.permission_dialog, null, false);
        dlg.addContentView(permissionBinding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        StringBuilder builder = new StringBuilder();
        for (int t : titles) {
            builder.append(",");
            builder.append(LangManager.getString(t));
        }
        if (builder.toString().length() > 0) {
            String title = builder.substring(1);
            permissionBinding.titleTv.setText(title);
        }
        permissionBinding.contentTv.setText(LangManager.getString(content));
        permissionBinding.leftBtn.setOnClickListener(view -> dlg.dismiss());
        permissionBinding.rightBtn.setOnClickListener(view -> {
            dlg.dismiss();
            if (listener != null) {
                listener.onClick(view);
            }
        });
        dlg.show();
    }

    public int getActionBarSize(Context context) {
        // Reads actionBarSize from the fragment's own context theme and gives 0 when the theme
        // does not define it; the typed array is recycled after reading.
        TypedArray styledAttributes = getContext().getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.actionBarSize});
        int actionBarSize = (int) styledAttributes.getDimension(0, 0);
        styledAttributes.recycle();
        return actionBarSize;
    }

    public static void countAnalytics(String countName, String eventName) {
        // Delegates with countName as the event id.
        countAnalytics(countName);
    }

    private static void countAnalytics(String eventId) {
        // Events are sent only after Constants.isXieyiOk is set; before that the call does
        // nothing.
        if (Constants.isXieyiOk) {
            CountEvent event = new CountEvent(eventId);
            event.checkEvent();
            JAnalyticsInterface.onEvent(App.getInstance(), event);
        }
    }
}
