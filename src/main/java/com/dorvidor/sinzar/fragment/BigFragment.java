/*
 * Runs a bottom tab bar whose tabs each show one child fragment, plus a side drawer with settings
 * popups, a server-built mode grid and a recently watched list. initView binds the layouts and
 * wires the drawer, then requestConfig asks for language strings and calls init. init reads
 * Constants flags to decide which tabs exist, fills mFragments in a fixed order, loads them all
 * into contentLayout and clicks the starting tab. Tab changes flow from onCheckedChanged to
 * selectTab, which matches fragments by their toString text. Drawer settings are saved in the
 * "Settings" SPUtils store and pushed to the two KinoBigFragment instances.
 */
package com.dorvidor.sinzar.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.ups.JPushUPSManager;
import cn.jpush.android.ups.TokenResult;
import cn.jpush.android.ups.UPSTurnCallBack;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorvidor.ai.GptFragment;
import com.dorvidor.lang.LangManager;
import com.dorvidor.lang.Tool.LangTool;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.BaseActivity;
import com.dorvidor.sinzar.MainActivity;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.adapter.RecentAdapter;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.CollectListBean;
import com.dorvidor.sinzar.bean.MiniAppModle;
import com.dorvidor.sinzar.bean.ModeBean;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.databinding.FragmentParentBinding;
import com.dorvidor.sinzar.databinding.LangPopupBinding;
import com.dorvidor.sinzar.databinding.ModeLayoutBinding;
import com.dorvidor.sinzar.databinding.QualityPoppupBinding;
import com.dorvidor.sinzar.databinding.SwitchPopupBinding;
import com.dorvidor.sinzar.dialog.ModePassDialog;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.http.RetrofitHelper;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzar.utils.TtsUtils;
import com.dorvidor.sinzar.view.CocoView;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.nex3z.flowlayout.FlowLayout;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.weikaiyun.fragmentation.ISupportFragment;
import com.weikaiyun.fragmentation.SupportFragment;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Acts as the listener for the tab group and as the touch listener of every tab button, so onTouch
 * can hold the user on the exquisite tab.
 */
public class BigFragment extends BigFragmentKt implements RadioGroup.OnCheckedChangeListener, View.OnTouchListener {
    public static final long TIME_INTERVAL = 400L;


    @ViewInject(R.id.tab_kino)
    RadioButton tab_kino;
    @ViewInject(R.id.tab_tiyatir)
    RadioButton tab_tiyatir;
    @ViewInject(R.id.tab_exquisite)
    RadioButton tab_exquisite;

    @ViewInject(R.id.tab_download)
    RadioButton tab_download;
    @ViewInject(R.id.tab_tv)
    RadioButton tab_tv;
    @ViewInject(R.id.tab_me)
    RadioButton tab_me;
    @ViewInject(R.id.cocoAnimView)
    private CocoView cocoAnimView;
    @ViewInject(R.id.animBox)
    private View animBox;
    @ViewInject(R.id.logoBox)
    private View logoBox;
    /**
     * While false and tab_exquisite is checked, onTouch consumes the down and up events of every
     * tab, so no other tab can be picked by touch.
     */
    public boolean changeExquisiteTab = true;
    @ViewInject(R.id.exquisiteImg)
    ImageView exquisiteImg;
    /**
     * Two instances of one class: the second gets the isJiemu argument in init and is reached only
     * through the "KinoBigFragment_" tab name.
     */
    private KinoBigFragment kinoBigFragment;
    private KinoBigFragment kinoJiemuBigFragment;
    private ExquisiteBigFragment exquisiteFragment;
    @ViewInject(R.id.main_radioGrp)
    RadioGroup main_radioGrp;
    @ViewInject(R.id.contentLayout)
    private FrameLayout contentLayout;
    @ViewInject(R.id.userCountView)
    private View userCountView;
    @ViewInject(R.id.mainTb)
    private View mainTb;
    @ViewInject(R.id.adminTab)
    private View adminTab;
    @ViewInject(R.id.adminNameTv)
    private TextView adminNameTv;
    @ViewInject(R.id.adminIdTv)
    private TextView adminIdTv;
    private int adminId;
    private FragmentParentBinding self;
    /**
     * Child fragments in tab order (kino, jiemu, exquisite, TV, download, user, keeping only the
     * enabled ones); rebuilt only when the tab count changes.
     */
    private SupportFragment[] mFragments = null;
    /**
     * Starts at -1 so the first init always allocates mFragments.
     */
    private int oldTabCount = -1;
    /**
     * Drawer panel inflated in initView; every method that touches it assumes initView bound it.
     */
    ModeLayoutBinding modeBinding = null;
    RecentAdapter recentAdapter;
    /**
     * Handle of the pending recent-list request, kept so a newer request or drawer movement can
     * cancel it.
     */
    Disposable recentRequest;
    /**
     * Handle of the pending mode-grid request, cancelled the same way as recentRequest.
     */
    Disposable modeRequest;
    /**
     * One animator reused by modeScrollingCenter; each call cancels it and replaces its listener.
     */
    ValueAnimator modeScrollAnim;
    private long mLastClickTime = 0L;
    private TVFragment tvFragment;
    private DownloadFragment downloadFragment;
    private UserFragment userFragment;
    boolean isFrist = true;

    @Override
    protected int getLayoutId() {
        // Hides the system bars and goes full screen as a side effect before the layout id is
        // returned.
        ImmersionBar.with(BigFragment.this).hideBar(BarHide.FLAG_HIDE_BAR).fullScreen(true).init();
        return R.layout.fragment_parent;
    }

    @Override
    protected void initData() {

    }

    /**
     * Handles a stored "jump_json" payload once: when it is not the "empty" marker and "isMain" is
     * false, it is reset to "empty" before parsing, so a bad payload is dropped and never retried.
     * Whatever the payload, a logged-in user triggers a "refresh" post on EventBus.
     */
    private void intentDetail() {
        boolean isMain = SPUtils.getBoolean(_mActivity, "app_provider", "isMain", false);
        String jump_json = SPUtils.getString(_mActivity, "app_provider", "jump_json", "empty");
        if (!jump_json.equals("empty") && !isMain) {
            SPUtils.saveString(_mActivity, "app_provider", "jump_json", "empty");
            BigFragment bigFrag = this;
            MiniAppModle miniApp = null;
            // Parse failures are ignored and leave miniApp null, so nothing is opened.
            try {
                miniApp = GsonUtils.parseJsonWithGson(jump_json, MiniAppModle.class);
            } catch (Exception ignored) {
            }
            if (miniApp != null) {
                bigFrag.intentFragment(bigFrag, miniApp.open_type, miniApp.url);
            }
        }
        if (App.getInstance().getUser_2() != null) {
            EventBus.getDefault().post("refresh");
        }
    }

    @Override
    protected void initView(View view) {
        // bind returns null when the view is not a data-binding layout; the early return then
        // leaves the drawer, popups and tabs unwired.
        self = DataBindingUtil.bind(view);
        if (self == null) {
            return;
        }
        self.setLifecycleOwner(getViewLifecycleOwner());
        LinearLayout homeBox = self.drawer.findViewById(R.id.homeBox);
        // Inflated with homeBox only for layout params; it is attached after setUserInfo has
        // filled it in.
        final View modeView = LayoutInflater.from(requireContext()).inflate(R.layout.mode_layout, homeBox, false);
        modeBinding = DataBindingUtil.bind(modeView);
        modeBinding.btnSettings.setOnClickListener(v -> {
            goFragment(BigFragment.this, new SettingsFragment());
        });
        modeBinding.btnLang.setOnClickListener(v -> {
            // Centres the tapped button in the strip first; the popup below is posted 100 ms
            // later, matching the 100 ms scroll animation, so it anchors at the final position.
            modeScrollingCenter(v);
            showLangPopup(v, null);
        });
        modeBinding.btnFeedback.setOnClickListener(v -> {
            // Feedback needs a login; when logged out only login() runs and no page opens.
            if (!App.getInstance().isLogin()) {
                login();
                return;
            }
            start(new KefuFragment());
        });
        modeBinding.btnHomeTab.setOnClickListener(v -> {
            start(new SelectDefTabFragment());
        });
        modeBinding.btnYiqikan.setOnClickListener(v -> {
            // Same login gate as feedback before the room code page.
            if (!App.getInstance().isLogin()) {
                login();
                return;
            }
            goFragment(BigFragment.this, new RoomCodeFragment());
        });
        modeBinding.btnShop.setOnClickListener(v -> {
            start(new OrderFragment());
        });
        modeBinding.btnCC.setOnClickListener(v -> {
            showSubtitlePopup(v);
        });
        modeBinding.btnQuality.setOnClickListener(v -> {
            modeScrollingCenter(v);
            showQualityPopup(v, null);
        });
        // Builds the switch popup fresh on each tap, loads every switch from SPUtils, then
        // attaches listeners that save changes back.
        modeBinding.btnSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                modeScrollingCenter(v);
                final SwitchPopupBinding switchPopupBinding = SwitchPopupBinding.inflate(getLayoutInflater());
                // With isNeidi set, the mikaddima and autoplay rows and their divider lines are
                // hidden.
                if (Constants.isNeidi) {
                    switchPopupBinding.mikaddimaBox.setVisibility(View.GONE);
                    switchPopupBinding.mikaddimaBoxLine.setVisibility(View.GONE);
                    switchPopupBinding.playBox.setVisibility(View.GONE);
                    switchPopupBinding.playBoxLine.setVisibility(View.GONE);
                } else {
                    switchPopupBinding.mikaddimaBox.setVisibility(View.VISIBLE);
                    switchPopupBinding.mikaddimaBoxLine.setVisibility(View.VISIBLE);
                    switchPopupBinding.playBox.setVisibility(View.VISIBLE);
                    switchPopupBinding.playBoxLine.setVisibility(View.VISIBLE);
                }
                // Push defaults to on; each time the popup opens the stored value is re-applied to
                // JPush, even if the user changes nothing.
                boolean isPush = SPUtils.getBoolean(_mActivity, "Settings", "isPush", true);
                switchPopupBinding.pushSwitch.setChecked(isPush);
                if (isPush) {
                    JPushUPSManager.turnOnPush(requireContext(), new UPSTurnCallBack() {
                        @Override
                        public void onResult(TokenResult tokenResult) {

                        }
                    });

                } else {
                    JPushUPSManager.turnOffPush(requireContext(), new UPSTurnCallBack() {
                        @Override
                        public void onResult(TokenResult tokenResult) {

                        }
                    });
                }
                // Stored as isMute but shown inverted: the switch is checked when the trailer is
                // not muted, and its listener saves the negation.
                boolean isMute = SPUtils.getBoolean(_mActivity, "Settings", "isMute", false);
                switchPopupBinding.muteSwitch.setChecked(!isMute);
                boolean mukaddima = SPUtils.getBoolean(_mActivity, "Settings", "mukaddima", true);
                switchPopupBinding.mukaddimaSwitch.setChecked(mukaddima);
                boolean isUiNew = SPUtils.getBoolean(_mActivity, "Settings", "newUiShow", true);
                switchPopupBinding.newUISwitch.setChecked(isUiNew);
                boolean isAutoNext = SPUtils.getBoolean(_mActivity, "Settings", "autoNext", true);
                switchPopupBinding.playSwitch.setChecked(isAutoNext);
                // Non-WiFi downloading defaults to off, unlike the other switches, which default
                // to on.
                boolean mobilDownload = SPUtils.getBoolean(_mActivity, "Settings", "mobilDownload", false);
                switchPopupBinding.wifiSwitch.setChecked(mobilDownload);
                // Dark rounded popup with an arrow, kept 16 dp from the side edges and dismissed
                // on an outside touch.
                QMUIPopup switchPopup = QMUIPopups.popup(requireContext())
                        .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
                        .view(switchPopupBinding.getRoot())  // 直接使用生成的binding的根View
                        .edgeProtection(DensityUtil.dip2px(requireContext(), 16), 0, DensityUtil.dip2px(requireContext(), 16), 0)
                        .shadow(true)
                        .dismissIfOutsideTouch(true)
                        .borderWidth(0)
                        .borderColor(Color.parseColor("#E6252525"))
                        .shadowElevation(DensityUtil.dip2px(requireContext(), 10), 1)
                        .arrow(true)
                        .radius(DensityUtil.dip2px(requireContext(), 10))
                        .bgColor(Color.parseColor("#E6252525"))
                        .arrowSize(DensityUtil.dip2px(requireContext(), 20), DensityUtil.dip2px(requireContext(), 10));
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        switchPopup.show(v);
                    }
                }, 100);

                // Listeners are attached only after every setChecked above, so restoring stored
                // values saves nothing and logs no analytics event.
                switchPopupBinding.pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The new value is saved before JPush is switched, so the stored flag
                        // matches the switch even if the push call fails.
                        SPUtils.saveBoolean(_mActivity, "Settings", "isPush", isChecked);
                        if (isChecked) {
                            JPushUPSManager.turnOnPush(requireContext(), new UPSTurnCallBack() {
                                @Override
                                public void onResult(TokenResult tokenResult) {

                                }
                            });

                        } else {
                            JPushUPSManager.turnOffPush(requireContext(), new UPSTurnCallBack() {
                                @Override
                                public void onResult(TokenResult tokenResult) {


                                }
                            });
                        }

                    }
                });
                switchPopupBinding.muteSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Saves the negation, so a checked switch (sound on) stores isMute =
                        // false.
                        SPUtils.saveBoolean(_mActivity, "Settings", "isMute", !isChecked);
                        if (isChecked) {
                            countAnalytics("btn_settings_mute_open", "设置页-预告片静音-打开");
                        } else {
                            countAnalytics("btn_settings_mute_close", "设置页-预告片静音-关闭");
                        }
                        // Both kino fragments are created lazily in init, so either may still be
                        // null here.
                        if (kinoBigFragment != null) {
                            kinoBigFragment.notifyUI();
                        }
                        if (kinoJiemuBigFragment != null) {
                            kinoJiemuBigFragment.notifyUI();
                        }
                    }
                });
                switchPopupBinding.mukaddimaSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        SPUtils.saveBoolean(_mActivity, "Settings", "mukaddima", isChecked);
                        if (isChecked) {
                            countAnalytics("btn_settings_skip_open", "设置页-跳过片头片尾-打开");
                        } else {
                            countAnalytics("btn_settings_skip_close", "设置页-跳过片头片尾-关闭");
                        }
                    }
                });
                switchPopupBinding.playSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        SPUtils.saveBoolean(_mActivity, "Settings", "autoNext", isChecked);
                        if (isChecked) {
                            countAnalytics("btn_settings_play_open", "设置页-剧集连续播放-打开");
                        } else {
                            countAnalytics("btn_settings_play_close", "设置页-剧集连续播放-关闭");
                        }
                    }
                });
                // The theme switch refreshes the same two fragments as the mute switch.
                switchPopupBinding.newUISwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        SPUtils.saveBoolean(_mActivity, "Settings", "newUiShow", isChecked);
                        if (isChecked) {
                            countAnalytics("btn_settings_theme_new", "设置页-新主题");
                        } else {
                            countAnalytics("btn_settings_theme_old", "设置页-旧主题");
                        }
                        if (kinoBigFragment != null) {
                            kinoBigFragment.notifyUI();
                        }
                        if (kinoJiemuBigFragment != null) {
                            kinoJiemuBigFragment.notifyUI();
                        }
                    }
                });
                switchPopupBinding.wifiSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        SPUtils.saveBoolean(_mActivity, "Settings", "mobilDownload", isChecked);
                        if (isChecked) {
                            countAnalytics("btn_settings_wifi_open", "设置页-非WIFI持续下载-打开");
                        } else {
                            countAnalytics("btn_settings_wifi_close", "设置页-非WIFI持续下载-关闭");
                        }
                    }
                });
            }
        });
        // Tapping the header opens user info when logged in, else starts login.
        modeBinding.headerBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.getInstance().isLogin()) {
                    start(new UserInfoFragment());
                } else {
                    login();
                }
            }
        });
        // Fills the header before the panel is attached, so it never shows stale or empty user
        // data.
        setUserInfo();
        homeBox.addView(modeView);
        self.drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                // Rounds the main box as the drawer slides: the radius grows from 0 to 20 dp. With
                // 20 dp = 60 px on a 3x screen, slideOffset 0.5 gives 30 px of radius and shadow
                // elevation, and shadow alpha 0.5.
                int px = (int) (DensityUtil.dip2px(requireContext(), 20) * slideOffset);
                try {
                    self.mainBox.setRadius(px);
                    self.mainBox.setShadowAlpha(slideOffset);
                    self.mainBox.setShadowElevation(px);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Refreshes the header only while resumed, so a drawer opened behind another page
                // does not update it.
                if (!isResumed()) {
                    return;
                }


                setUserInfo();

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

                // Only while the drawer counts as open: settling to idle loads the mode grid and
                // recent list, and any drag or settle cancels both pending requests; the next idle
                // state asks for them again.
                if (self.drawer.isOpen()) {
                    if (newState == DrawerLayout.STATE_IDLE) {
                        getDrawerMode();
                        getRecentList();
                    } else {
                        cancelRequest(recentRequest);
                        cancelRequest(modeRequest);
                    }
                }
                MyLogger.printStr("onDrawerStateChanged::", " newState=" + newState);
            }
        });
        refreshNavigationHeight();
        // Shows the splash overlay and gives CocoView the view it fades out and the logo it
        // animates.
        animBox.setVisibility(View.VISIBLE);
        cocoAnimView.setAlphaZeroView(animBox);
        cocoAnimView.setAnimationView(logoBox);
        // Removes itself first so it runs once with the measured height; returning false cancels
        // that first draw pass.
        animBox.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                animBox.getViewTreeObserver().removeOnPreDrawListener(this);
                int height = animBox.getHeight();
                cocoAnimView.setScreenHeight(height);
                return false;
            }
        });
        // Runs last, after every view is wired, because it also calls init, which needs the tab
        // buttons.
        requestConfig();
    }

    /**
     * Rebuilds the drawer's mode grid from the server: one FlowLayout per returned group, one tile
     * per item. Any earlier request is cancelled first so only the newest reply fills the grid.
     */
    private void getDrawerMode() {
        cancelRequest(modeRequest);
        getRequest("/api/index/getModesV4", new HttpCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                modeRequest = disposable;
            }

            @Override
            public void onSuccess(BasePojo pojo) {
                stopLoading();
                // Only code 1 changes the grid; other codes and errors leave the old tiles in
                // place.
                if (pojo.code == 1) {
                    modeBinding.modeHeader.setVisibility(View.VISIBLE);
                    modeBinding.flowBox.setVisibility(View.VISIBLE);
                    // A body that does not parse as an array is treated as empty, which clears the
                    // grid below.
                    String jsonStr = pojo.data.toString();
                    MyLogger.printJson(jsonStr);
                    JSONArray jsonArray = null;
                    try {
                        jsonArray = new JSONArray(jsonStr);
                    } catch (JSONException ignored) {
                        jsonArray = new JSONArray();
                    }
                    // Clears old rows so repeated drawer openings do not stack duplicates.
                    modeBinding.flowBox.removeAllViews();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.optJSONObject(i);
                        String key = item.optString("key");
                        // With isNeidi set, only the group whose key is "mode" is shown.
                        if (Constants.isNeidi && !key.equals("mode")) {
                            continue;
                        }
                        JSONArray list = item.optJSONArray("list");
                        // Layout direction follows the current language; 16 dp between tiles and
                        // at both sides.
                        FlowLayout flowLayout = new FlowLayout(_mActivity);


                        flowLayout.setRtl(LangManager.getInstance().isRtl());
                        flowLayout.setFlow(true);
                        flowLayout.setChildSpacing(DensityUtil.dip2px(requireContext(), 16));
                        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                        layoutParams.setMarginStart(DensityUtil.dip2px(requireContext(), 16));
                        layoutParams.setMarginEnd(DensityUtil.dip2px(requireContext(), 16));
                        flowLayout.setLayoutParams(layoutParams);
                        modeBinding.flowBox.addView(flowLayout);

                        List<ModeBean> modeBeanList = GsonUtils.parseJsonArrayWithGson(list.toString(), ModeBean.class);
                        for (int j = 0; j < modeBeanList.size(); j++) {
                            ModeBean bean = modeBeanList.get(j);
                            // With isNeidi set, only items with id 1 or 2 get a tile.
                            if (Constants.isNeidi && bean.id != 1 && bean.id != 2) {
                                continue;
                            }
                            final View item1 = LayoutInflater.from(_mActivity).inflate(R.layout.home_drawer_menu_item_lyt, flowLayout, false);
                            ImageView imgView = item1.findViewById(R.id.img);
                            ViewGroup.LayoutParams layoutParams1 = imgView.getLayoutParams();
                            // "collection" and "time_machine" tiles get a coloured background and
                            // a 30 dp icon; others let the icon fill the tile.
                            if (key.equals("collection")) {
                                item1.findViewById(R.id.img_bg).setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.yellow_EFC43A));
                                layoutParams1.width = DensityUtil.dip2px(requireContext(), 30);
                                layoutParams1.height = DensityUtil.dip2px(requireContext(), 30);
                            } else if (key.equals("time_machine")) {
                                item1.findViewById(R.id.img_bg).setBackgroundColor(Color.parseColor("#31C94A"));
                                layoutParams1.width = DensityUtil.dip2px(requireContext(), 30);
                                layoutParams1.height = DensityUtil.dip2px(requireContext(), 30);
                            } else {
                                layoutParams1.width = ViewGroup.MarginLayoutParams.MATCH_PARENT;
                                layoutParams1.height = ViewGroup.MarginLayoutParams.MATCH_PARENT;
                            }
                            imgView.setLayoutParams(layoutParams1);
                            TextView tv = item1.findViewById(R.id.tv);
                            MyLogger.printStr("ali", "url=" + Constants.getUrl(bean.icon));
                            GlideUtils.load(imgView, bean.icon);
                            // Items without a text_key show their raw name; others show the
                            // localized string for text_key.
                            if (TextUtils.isEmpty(bean.text_key)) {
                                tv.setText(bean.name);

                            } else {
                                tv.setText(LangManager.getString(bean.text_key));
                            }
                            // An empty text_key marks a mode tile that switches mode; any other
                            // tile opens a page by its path.
                            item1.setOnClickListener(v -> {
                                if (TextUtils.isEmpty(bean.text_key)) {
                                    // Without isNeidi, a mode tile switches at once with no
                                    // password.
                                    if (!Constants.isNeidi) {
                                        goMode(bean);
                                        return;
                                    }
                                    // Current mode id 2 is password-locked: tapping id 2 again
                                    // only shows a toast, and leaving needs the saved password.
                                    // Input shorter than 4 characters is ignored, no saved
                                    // password lets the user through, and a wrong one shows an
                                    // error and keeps the dialog open.
                                    Object homeMode = SPUtils.getObject(_mActivity, "home_mode");

                                    if (homeMode != null && ((ModeBean) homeMode).id == 2) {
                                        if (bean.id == 2) {
                                            Toast.makeText(requireContext(), "当前您已经在青少年模式中", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        ModePassDialog modePassDialog = new ModePassDialog(_mActivity);
                                        modePassDialog.setOnItemClickListener(pass -> {
                                            if (!TextUtils.isEmpty(pass) && pass.length() >= 4) {
                                                String mode_pass = SPUtils.getString(_mActivity, "Settings", "mode_pass", "");
                                                if (TextUtils.isEmpty(mode_pass)) {
                                                    modePassDialog.dismiss();
                                                    goMode(bean);
                                                    return;
                                                }
                                                if (!pass.equals(mode_pass)) {
                                                    modePassDialog.setErrorMsg(LangManager.getString(R.string.mode_pass_err));
                                                    return;
                                                }
                                                modePassDialog.dismiss();
                                                goMode(bean);
                                            }
                                        });
                                        modePassDialog.show();
                                    } else {
                                        // Entering mode 2 from another mode sets the password:
                                        // input of 4 or more characters is saved as mode_pass,
                                        // then the mode changes. "12" is ignored; "1234" is saved.
                                        if (bean.id == 2) {
                                            ModePassDialog modePassDialog = new ModePassDialog(_mActivity);
                                            modePassDialog.setOnItemClickListener(pass -> {
                                                if (TextUtils.isEmpty(pass) || pass.length() < 4) {
                                                    return;
                                                }

                                                SPUtils.saveString(_mActivity, "Settings", "mode_pass", pass);
                                                modePassDialog.dismiss();
                                                goMode(bean);
                                            });
                                            modePassDialog.show();
                                        } else {
                                            goMode(bean);
                                        }
                                    }
                                } else {
                                    // time_machine tiles pass their key, others their text_key;
                                    // for example path "list" with text_key "top" becomes
                                    // "list?text_key=top".
                                    SupportFragment fragment = getIntentFragment(bean.path + (key.equals("time_machine") ? ("?key=" + bean.key) : ("?text_key=" + bean.text_key)));
                                    MyLogger.printStr("fragment=" + fragment);
                                    // A path with no matching page opens nothing, but the
                                    // analytics event is still counted.
                                    if (fragment != null)
                                        start(fragment);
                                    countAnalytics("btn_mode_" + key + "_" + bean.text_key, "模式页面-片单-" + LangManager.getString(bean.text_key) + "按钮");
                                }

                            });
                            flowLayout.addView(item1);
                        }

                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
            }
        });
    }

    /**
     * Switches the home mode: the cached default mode is cleared and the bean is saved as
     * "home_mode" so later reads pick it up. Both kino fragments are told to reload, then the
     * drawer closes.
     */
    private void goMode(ModeBean bean) {
        Constants.defMode = null;
        SPUtils.saveObject(_mActivity, bean, "home_mode");
        RetrofitHelper.getInstance().getOkHttpClient();
        countAnalytics("btn_mode_" + bean.key + "_" + bean.id, "模式页面-模式-" + bean.name + "按钮");
        if (kinoBigFragment != null) {
            kinoBigFragment.changeMode();
        }
        if (kinoJiemuBigFragment != null) {
            kinoJiemuBigFragment.changeMode();
        }

        closeDrawer();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Null or already disposed handles are ignored, so callers can pass a field that was never
     * set.
     */
    public void cancelRequest(Disposable recentRequest) {
        if (recentRequest != null && !recentRequest.isDisposed()) {
            recentRequest.dispose();
        }
    }

    /**
     * Loads the first page of recently watched items into the drawer's horizontal list; logged-out
     * users get the section hidden and no request.
     */
    private void getRecentList() {
        if (!App.getInstance().isLogin()) {
            modeBinding.recentHeader.setVisibility(View.GONE);
            modeBinding.recentRec.setVisibility(View.GONE);
            return;
        }
        cancelRequest(recentRequest);
        getRequest("/api/UserMovieControl/getRecentListMore?movie_type=0&page=1", new HttpCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                recentRequest = disposable;
            }

            @Override
            public void onSuccess(BasePojo pojo) {
                // Only code 1 updates the list; other codes and errors keep whatever is shown.
                if (pojo.code == 1) {
                    JSONObject data = null;
                    try {
                        // A body that is not a JSON object is logged and hides the section below.
                        data = new JSONObject(pojo.data.toString());
                        MyLogger.printJson("RECENT::::", data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (data == null) {
                        modeBinding.recentHeader.setVisibility(View.GONE);
                        modeBinding.recentRec.setVisibility(View.GONE);
                        return;
                    }
                    List<CollectListBean> collectLists = GsonUtils.parseJsonArrayWithGson(data.optJSONArray("data").toString(), CollectListBean.class);
                    modeBinding.recentHeader.setVisibility(View.VISIBLE);
                    modeBinding.recentRec.setVisibility(View.VISIBLE);
                    // The layout manager, adapter, click handler and spacing are set up once on
                    // the first success; later calls only replace the data.
                    if (recentAdapter == null) {
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, LangManager.getInstance().isRtl());
                        modeBinding.recentRec.setLayoutManager(linearLayoutManager);
                        recentAdapter = new RecentAdapter();
                        modeBinding.recentRec.setAdapter(recentAdapter);
                        recentAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                CollectListBean collectListBean = recentAdapter.getData().get(position);
                                // Type 5 items open DuanjuDetailFragment with the id under
                                // "param"; all other types open DetailFragment under "id".
                                if (collectListBean.type == 5) {
                                    goFragment(BigFragment.this, new DuanjuDetailFragment(), "param", String.valueOf(collectListBean.id));
                                } else {
                                    goFragment(BigFragment.this, new DetailFragment(), "id", String.valueOf(collectListBean.id));
                                }
                            }
                        });
                        modeBinding.recentRec.addItemDecoration(new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                                // The first item gets 16 dp on its leading side and the others 10
                                // dp; the last also gets 10 dp trailing. With three items in
                                // left-to-right order the left margins are 16, 10, 10, and item 2
                                // also has 10 on the right. In RTL the sides swap.
                                int adapterPosition = parent.getChildAdapterPosition(view);
                                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                                layoutParams.leftMargin = 0;
                                layoutParams.rightMargin = 0;
                                if (LangManager.getInstance().isRtl()) {
                                    layoutParams.rightMargin = DensityUtil.dip2px(requireContext(), adapterPosition == 0 ? 16 : 10);
                                    // The last item's trailing margin uses the adapter's current
                                    // item count, so each new list is measured against its own
                                    // length.
                                    if (adapterPosition == parent.getAdapter().getItemCount() - 1) {
                                        layoutParams.leftMargin = DensityUtil.dip2px(requireContext(), 10);
                                    }
                                } else {
                                    layoutParams.leftMargin = DensityUtil.dip2px(requireContext(), adapterPosition == 0 ? 16 : 10);
                                    if (adapterPosition == parent.getAdapter().getItemCount() - 1) {
                                        layoutParams.rightMargin = DensityUtil.dip2px(requireContext(), 10);

                                    }
                                }
                                // Spacing lives in the layout params; super leaves outRect at
                                // zero.
                                view.setLayoutParams(layoutParams);
                                super.getItemOffsets(outRect, view, parent, state);
                            }
                        });
                    }
                    // Re-set on each success; the "more" button opens the full list page.
                    modeBinding.gengduoBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goFragment(BigFragment.this, new CollectBigFragment());
                        }
                    });
                    ((LinearLayoutManager) modeBinding.recentRec.getLayoutManager()).setReverseLayout(LangManager.getInstance().isRtl());
                    // Swaps in the new list; the reverse-layout flag above is reapplied on each
                    // load so a language change since the adapter was built is honoured.
                    recentAdapter.setNewInstance(collectLists);

                    recentAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * After login the header shows the user, and an open drawer reloads the recent list; errors
     * are swallowed, since self may be unbound.
     */
    @Override
    public void loginSuccess() {
        super.loginSuccess();
        setUserInfo();
        try {
            if (self.drawer.isOpen()) {
                getRecentList();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Fills the drawer header from the logged-in user, or a placeholder avatar, name and subscribe
     * prompt when there is none.
     */
    private void setUserInfo() {
        UserModle user = App.getInstance().getUser_2();
        if (user != null) {
            GlideUtils.load(modeBinding.avatarImg, user.avatar);
            modeBinding.userImg.setVisibility(View.GONE);
            modeBinding.avatarImg.setVisibility(View.VISIBLE);
            modeBinding.nameTv.setText(user.name);
            if (user.isVip) {
                modeBinding.vipBox.setVisibility(View.VISIBLE);
                modeBinding.noVipTv.setVisibility(View.GONE);
                modeBinding.noVipTv.setText("");
                // Shows at least one day left: a vip_day of 0 is shown as 1.
                modeBinding.vipTimeTv.setText(String.format(LangManager.getString(R.string.ali_aza_wahti), Math.max(1, user.vip_day)));
            } else {
                modeBinding.noVipTv.setVisibility(View.VISIBLE);
                modeBinding.vipBox.setVisibility(View.GONE);
                modeBinding.noVipTv.setText(LangManager.getString(R.string.dingyuehou_xinshang));
            }
        } else {
            modeBinding.avatarImg.setVisibility(View.GONE);
            modeBinding.userImg.setVisibility(View.VISIBLE);
            modeBinding.nameTv.setText(LangManager.getString(R.string.kirmidingiz));
            modeBinding.vipBox.setVisibility(View.GONE);
            modeBinding.noVipTv.setVisibility(View.VISIBLE);
            modeBinding.noVipTv.setText(LangManager.getString(R.string.dingyuehou_xinshang));
        }
    }

    /**
     * A non-empty stored "lang" is a one-time override that is cleared once read; otherwise the
     * current LangManager language is requested. init runs straight away without waiting for the
     * reply, and the reply only relabels the tabs.
     */
    public void requestConfig() {
        String lang = SPUtils.getString(_mActivity, "Settings", "lang", "");
        if (TextUtils.isEmpty(lang)) {
            lang = LangManager.getInstance().lang;
        } else {
            SPUtils.saveString(_mActivity, "Settings", "lang", "");
        }
        requestLang(lang, true, null);
        init(mainView);
    }

    /**
     * Sizes and fills mFragments from the Constants flags, loads the children and selects the
     * starting tab; it can run again, reusing fragments already created.
     */
    private void init(View mainView) {
        MyLogger.printStr("GOOOOO:", "bigFrag.init.isNeidi=" + Constants.isNeidi);
        if (Constants.MOVIE_TAB == 1) {
            tab_kino.setVisibility(View.VISIBLE);
        } else {
            tab_kino.setVisibility(View.GONE);
        }

        // the user tab is always present
        int i = 1;
        // i starts at 1 for the user tab. Exactly one of TV or tiyatir is counted, so the total
        // runs from 2 to 5: without isNeidi and with MOVIE_TAB 1, JUJI_TAB_ENABLED 1 and
        // DOWNLOAD_TAB 0 it is 4.
        if (!Constants.isNeidi) {
            i++;
            tab_tv.setVisibility(View.VISIBLE);
        } else {
            tab_tv.setVisibility(View.GONE);
        }
        if (Constants.isNeidi) {
            i++;
            tab_tiyatir.setVisibility(View.VISIBLE);
        } else {
            tab_tiyatir.setVisibility(View.GONE);
        }
        if (Constants.JUJI_TAB_ENABLED == 1) {
            tab_exquisite.setVisibility(View.VISIBLE);
        } else {
            tab_exquisite.setVisibility(View.GONE);
        }

        if (Constants.DOWNLOAD_TAB == 1) {
            tab_download.setVisibility(View.VISIBLE);
        } else {
            tab_download.setVisibility(View.GONE);
        }

        if (Constants.MOVIE_TAB == 1) {
            i++;
        }

        if (Constants.JUJI_TAB_ENABLED == 1) {
            i++;
            // When a custom icon is set, the downloaded bitmap goes into exquisiteImg, which is
            // shown while tab_exquisite is hidden; click() forwards the image's clicks to the
            // hidden tab.
            if (!TextUtils.isEmpty(Constants.jingcai_tab_icon)) {
                Glide.with(_mActivity).asBitmap().load(Constants.getUrl(Constants.jingcai_tab_icon)).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                        tab_exquisite.setCompoundDrawables(null, bitmapDrawable, null, null);
                        exquisiteImg.setImageBitmap(bitmap);
                        exquisiteImg.setVisibility(View.VISIBLE);
                        tab_exquisite.setVisibility(View.GONE);
                    }
                });
            }
        }

        if (Constants.JUJI_TAB_ENABLED == 1 && !TextUtils.isEmpty(Constants.jingcai_tab_icon)) {
            Glide.with(_mActivity).asBitmap().load(Constants.getUrl(Constants.jingcai_tab_icon)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                    tab_exquisite.setCompoundDrawables(null, bitmapDrawable, null, null);
                    exquisiteImg.setImageBitmap(bitmap);
                    exquisiteImg.setVisibility(View.VISIBLE);
                    tab_exquisite.setVisibility(View.GONE);
                }
            });
        }

        if (Constants.DOWNLOAD_TAB == 1) {
            i++;
        }
        // The array is reallocated only when the count changes; otherwise its slots are
        // overwritten with the same instances.
        if (oldTabCount != i) {
            oldTabCount = i;
            mFragments = new SupportFragment[i];
        }

        i = 0;

        if (Constants.MOVIE_TAB == 1) {
            // Each child is created once and kept; later init calls ask the existing one to
            // refresh instead.
            if (kinoBigFragment == null) {
                kinoBigFragment = new KinoBigFragment();
            } else {
                kinoBigFragment.refreshViews();
            }
            mFragments[i] = kinoBigFragment;
            i++;
        }

        if (Constants.isNeidi) {
            if (kinoJiemuBigFragment == null) {
                kinoJiemuBigFragment = new KinoBigFragment();
            } else {
                kinoJiemuBigFragment.refreshViews();
            }
            // The isJiemu flag is set again on each pass, replacing the instance's arguments.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isJiemu", true);
            kinoJiemuBigFragment.setArguments(bundle);
            mFragments[i] = kinoJiemuBigFragment;
            i++;
        }

        if (Constants.JUJI_TAB_ENABLED == 1) {
            if (exquisiteFragment == null) {
                exquisiteFragment = new ExquisiteBigFragment();
            } else {
                exquisiteFragment.refreshViews();
            }
            mFragments[i] = exquisiteFragment;
            i++;
        }


        if (!Constants.isNeidi) {
            if (tvFragment == null) {
                tvFragment = new TVFragment();
            }
            mFragments[i] = tvFragment;
            i++;
        }


        if (Constants.DOWNLOAD_TAB == 1) {
            if (downloadFragment == null) {
                downloadFragment = new DownloadFragment();
            } else {
                downloadFragment.refreshView();
            }
            mFragments[i] = downloadFragment;
            i++;
        }

        // The user fragment is always last, so after this i is the last index, one less than the
        // tab count.
        if (userFragment == null) {
            userFragment = new UserFragment();
        } else {
            userFragment.refreshViews(true);
        }
        mFragments[i] = userFragment;
        MyLogger.printStr("tab======i=" + i);

        // DEFAULT_TAB is ignored when past the last index: with 4 tabs (i = 3), 4 becomes 0 and 3
        // stays 3.
        int tabIndex = Constants.DEFAULT_TAB > i ? 0 : Constants.DEFAULT_TAB;

        int tabChildIndex = -1;
        // The saved default tab is "N" or "N_M", and "-1" means none; "1_2" gives tab 1 with child
        // tab 2, and a tab past the last index falls back to 0.
        String defTab = SPUtils.getString(_mActivity, "Settings", "deftab", "-1");
        if (!defTab.equals("-1")) {
            if (defTab.contains("_")) {
                String[] defTabParts = defTab.split("_");
                tabIndex = Integer.parseInt(defTabParts[0]);
                tabChildIndex = Integer.parseInt(defTabParts[1]);
            } else {
                tabIndex = Integer.parseInt(defTab);
            }
            if (tabIndex > i) {
                tabIndex = 0;
            }

        }

        main_radioGrp.setOnCheckedChangeListener(BigFragment.this);
        tab_kino.setOnTouchListener(BigFragment.this);
        tab_tiyatir.setOnTouchListener(BigFragment.this);
        tab_exquisite.setOnTouchListener(BigFragment.this);
        tab_download.setOnTouchListener(BigFragment.this);
        tab_tv.setOnTouchListener(BigFragment.this);
        tab_me.setOnTouchListener(BigFragment.this);

        tab_kino.setTypeface(Constants.TYPE_FACE);
        tab_tiyatir.setTypeface(Constants.TYPE_FACE);
        tab_tv.setTypeface(Constants.TYPE_FACE);
        tab_exquisite.setTypeface(Constants.TYPE_FACE);
        tab_download.setTypeface(Constants.TYPE_FACE);
        tab_me.setTypeface(Constants.TYPE_FACE);
        // Every child is loaded now with slot 0 shown; the real starting tab is picked below by a
        // click or selectTab.
        loadMultipleRootFragment(R.id.contentLayout, 0, mFragments);

        // The splash animation is off here, so the tab already checked keeps its fragment: it is
        // shown again, and exquisiteImg is dimmed unless its tab is the checked one.
        if (Constants.isStopSplashAnim) {
            for (int j = 0; j < main_radioGrp.getChildCount(); j++) {
                if (main_radioGrp.getChildAt(j) instanceof RadioButton) {
                    RadioButton radioButton = (RadioButton) main_radioGrp.getChildAt(j);
                    exquisiteImg.setAlpha(.5f);
                    if (radioButton.isChecked()) {
                        if (radioButton == tab_kino) {
                            selectTab("KinoBigFragment");
                        } else if (radioButton == tab_tiyatir) {
                            // Without isNeidi a checked tiyatir tab maps to the kino page and
                            // tab_kino is checked instead.
                            selectTab(Constants.isNeidi ? "KinoBigFragment_" : "KinoBigFragment");
                            if (!Constants.isNeidi) {
                                tab_kino.setChecked(true);
                            }
                        } else if (radioButton == tab_exquisite) {
                            exquisiteImg.setAlpha(1.0f);
                            selectTab("ExquisiteBigFragment");
                        } else if (radioButton == tab_tv) {
                            selectTab("TVFragment");
                        } else if (radioButton == tab_download) {
                            selectTab("DownloadFragment");
                        } else if (radioButton == tab_me) {
                            selectTab("UserFragment");
                        }
                    }
                }
            }
        } else {
            // The child tab from the saved default goes to CHILD_TAB for tab 0 or JINGCAI_TAB for
            // tab 1; JINGCAI_TAB is reset first so an older value doesn't linger.
            Constants.JINGCAI_TAB = -1;
            if (tabIndex == 0) {
                if (tabChildIndex != -1) {
                    Constants.CHILD_TAB = tabChildIndex;
                }
            } else if (tabIndex == 1) {
                if (tabChildIndex != -1) {
                    Constants.JINGCAI_TAB = tabChildIndex;
                }
                exquisiteImg.setAlpha(.5f);
            }
            // Clicks the tabIndex-th RadioButton child. Visibility is not checked, so hidden
            // buttons count in the index.
            i = 0;
            for (int j = 0; j < main_radioGrp.getChildCount(); j++) {
                if (main_radioGrp.getChildAt(j) instanceof RadioButton) {
                    if (tabIndex == i) {
                        ((RadioButton) main_radioGrp.getChildAt(j)).performClick();
                        break;
                    }
                    i++;
                }

            }
        }
        for (SupportFragment fragment : mFragments) {
            MyLogger.printStr("LOADFRAGMENT=====", fragment.toString());
        }

        // Work deferred until CocoView reports its animation done: visible BaseFragment children
        // and every GptFragment child make their first requests, then stored jump payloads are
        // handled and the activity is handed this fragment.
        cocoAnimView.setAnimListener(() -> {
            if (!isAdded()) {
                return;
            }
            for (Fragment childFragment : getChildFragmentManager().getFragments()) {
                if (childFragment instanceof BaseFragment) {
                    if (childFragment.isVisible()) {
                        ((BaseFragment) childFragment).initFirstRequest();
                    }
                } else if (childFragment instanceof GptFragment) {
                    ((GptFragment) childFragment).initFirstRequest();
                }
            }
            intentDetail();
            // A stored splash click is cleared after its fields are read and before it opens, so
            // it fires once.
            String splashClick = SPUtils.getString(_mActivity, "SplashConfig", "click", "");
            MyLogger.printJson("splashClick=" + splashClick);
            if (!splashClick.isEmpty()) {
                MyLogger.printJson(splashClick);
                try {
                    JSONObject jsonObject = new JSONObject(splashClick);
                    int openType = jsonObject.optInt("open_type");
                    String link = jsonObject.optString("link_path");
                    SPUtils.saveString(_mActivity, "SplashConfig", "click", "");
                    intentFragment(this, openType, link);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            UserModle user_ = App.getInstance().getUser_2();
            // A logged-in user with an empty mobile gets a "bindPhone" event.
            if (user_ != null && user_.mobile.isEmpty()) {
                EventBus.getDefault().post("bindPhone");
            }
            ((MainActivity) getActivity()).widgetParams(this);
        });

    }


    /**
     * Adds every child not yet added in one transaction, tagged with its class name; already added
     * ones are skipped, so calling init again creates no duplicates. Children other than
     * showPosition are hidden and capped at STARTED, so only the shown one reaches RESUMED. The
     * commit runs at once and tolerates saved state.
     */
    @Override
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment fragment = (Fragment) toFragments[i];
            MyLogger.printStr("loadMultipleRootFragment", fragment.isAdded() + "  to=" + fragment);
            if (!fragment.isAdded()) {
                // 所以只会add一次
                // show一个Fragment,其他的会被hide
                ISupportFragment iSupport = (ISupportFragment) fragment;

                // Root tabs cannot be popped off the back stack.
                iSupport.getSupportDelegate().setCanPop(false);
                // 设置为使用startFragment启动
                iSupport.getSupportDelegate().setStartByFragmentation(true);

                Bundle args = fragment.getArguments();
                if (args == null) {
                    args = new Bundle();
                    fragment.setArguments(args);
                }
                // 设置容器ID
                args.putInt("fragmentation_arg_container", containerId);
                // Both KinoBigFragment instances get the same tag, so a lookup by tag finds only
                // one.
                ft.add(containerId, fragment, fragment.getClass().getName());
                try {
                    // Any exception from hide or setMaxLifecycle is swallowed and the add still
                    // commits.
                    if (i != showPosition) {
                        ft.hide(fragment);
                        ft.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
                    } else {
                        ft.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
                    }
                } catch (Exception e) {

                }

            }

        }
        ft.commitNowAllowingStateLoss();
    }

    /**
     * Starts the CocoView animation set up in initView, whose listener is set in init.
     */
    public void startSplashAnim() {
        cocoAnimView.startAnim();
    }

    /**
     * Consuming the event (true) stops the tab from checking; see changeExquisiteTab.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
            if (tab_exquisite.isChecked() && !changeExquisiteTab) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public boolean isSelectJingcaiTab() {
        return tab_exquisite.isChecked();
    }

    /**
     * False when the exquisite page is not currently a child.
     */
    public boolean isPlayingJingcaiTv() {
        ExquisiteBigFragment exquisiteBig = findChildFragment(ExquisiteBigFragment.class);
        if (exquisiteBig != null) {
            return exquisiteBig.isPlayingTv();
        }
        return false;
    }

    /**
     * False when the exquisite page is not currently a child.
     */
    public boolean isJingCaiControlDialogShowTv() {
        ExquisiteBigFragment exquisiteBig = findChildFragment(ExquisiteBigFragment.class);
        if (exquisiteBig != null) {
            return exquisiteBig.isShowDialog();
        }
        return false;
    }

    /**
     * The text is taken as a language key; with isNeidi set, a fixed string replaces it.
     */
    public void setExquiteText(String str) {
        str = LangManager.getString(str);
        MyLogger.printStr("setExquiteText=" + str);
        if (Constants.isNeidi) {
            str = LangManager.getString(R.string.sarhil);
        }
        tab_exquisite.setText(str);
    }

    /**
     * The text is taken as a language key and looked up before use.
     */
    public void setHomeText(String str) {
        str = LangManager.getString(str);

        tab_kino.setText(str);
    }

    /** The language popup at v (the drawer's button, the settings page's row); after runs in the new language. */
    public void showLangPopup(View v, Runnable after) {
        // "zh" selects the zh button; any other language selects ug.
        final LangPopupBinding langPopupBinding = LangPopupBinding.inflate(getLayoutInflater());
        if (LangManager.getInstance().getLang().equals("zh")) {
            langPopupBinding.zhBtn.setSelected(true);
            langPopupBinding.ugBtn.setSelected(false);
        } else {
            langPopupBinding.zhBtn.setSelected(false);
            langPopupBinding.ugBtn.setSelected(true);
        }
        QMUIPopup langPopup = QMUIPopups.popup(requireContext())
                .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
                .view(langPopupBinding.getRoot())  // 直接使用生成的binding的根View
                .edgeProtection(DensityUtil.dip2px(requireContext(), 16), 0, DensityUtil.dip2px(requireContext(), 66), 0)
                .shadow(true)
                .dismissIfOutsideTouch(true)
                .borderWidth(0)
                .borderColor(Color.parseColor("#E6252525"))
                .shadowElevation(DensityUtil.dip2px(requireContext(), 10), 1)
                .arrow(true)
                .radius(DensityUtil.dip2px(requireContext(), 10))
                .bgColor(Color.parseColor("#E6252525"))
                .arrowSize(DensityUtil.dip2px(requireContext(), 20), DensityUtil.dip2px(requireContext(), 10));
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                langPopup.show(v);
            }
        }, 100);
        // Picking a language shows loading and asks for its strings. The callback closes the
        // popup, relabels both kino fragments, reloads the drawer grid, recent list and header in
        // the new language, then runs after. Because isCall is true, a network error still runs
        // the callback.
        langPopupBinding.ugBtn.setOnClickListener(v2 -> {
            startLoading();
            requestLang("ug", true, new LangCall() {
                @Override
                public void call() {
                    langPopup.dismiss();
                    stopLoading();
                    if (kinoBigFragment != null) {
                        kinoBigFragment.changeLang();
                    }
                    if (kinoJiemuBigFragment != null) {
                        kinoJiemuBigFragment.changeLang();
                    }
                    getDrawerMode();
                    getRecentList();
                    setUserInfo();
                    if (after != null) after.run();
                }
            });
        });
        // Same flow as the ug button, for "zh".
        langPopupBinding.zhBtn.setOnClickListener(v2 -> {
            startLoading();
            requestLang("zh", true, new LangCall() {
                @Override
                public void call() {
                    langPopup.dismiss();
                    stopLoading();
                    if (kinoBigFragment != null) {
                        kinoBigFragment.changeLang();
                    }
                    if (kinoJiemuBigFragment != null) {
                        kinoJiemuBigFragment.changeLang();
                    }
                    getDrawerMode();
                    getRecentList();
                    setUserInfo();
                    if (after != null) after.run();
                }
            });
        });
    }

    /** The quality popup at v (the drawer's button, the settings page's row); after runs on each pick. */
    public void showQualityPopup(View v, Runnable after) {
        // Five choices, matched to buttons by id name: "2K" looks up "btn2k". The stored value is
        // lowercase and defaults to "480p".
        final QualityPoppupBinding qualityPoppupBinding = QualityPoppupBinding.inflate(getLayoutInflater());
        final String[] ss = new String[]{"480P", "720P", "1080P", "2K", "4K"};
        QMUIPopup qualityPopup = QMUIPopups.popup(requireContext())
                .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
                .view(qualityPoppupBinding.getRoot())  // 直接使用生成的binding的根View
                .edgeProtection(DensityUtil.dip2px(requireContext(), 16), 0, DensityUtil.dip2px(requireContext(), 66), 0)
                .shadow(true)
                .dismissIfOutsideTouch(true)
                .borderWidth(0)
                .borderColor(Color.parseColor("#E6252525"))
                .shadowElevation(DensityUtil.dip2px(requireContext(), 10), 1)
                .arrow(true)
                .radius(DensityUtil.dip2px(requireContext(), 10))
                .bgColor(Color.parseColor("#E6252525"))
                .arrowSize(DensityUtil.dip2px(requireContext(), 20), DensityUtil.dip2px(requireContext(), 10));
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                qualityPopup.show(v);
            }
        }, 100);
        String quality = SPUtils.getString(_mActivity, "Settings", "quality", "480p");
        for (int i = 0; i < ss.length; i++) {
            String text = ss[i];
            int id = getResources().getIdentifier("btn" + text.toLowerCase(), "id", requireContext().getPackageName());

            View viewById = qualityPoppupBinding.getRoot().findViewById(id);
            viewById.setSelected(quality.equals(text.toLowerCase()));
            // A pick clears every button, selects the tapped one, saves its lowercase label and
            // runs after; the popup stays open.
            viewById.setOnClickListener(v2 -> {
                for (String string : ss) {
                    int id2 = getResources().getIdentifier("btn" + string.toLowerCase(), "id", requireContext().getPackageName());
                    View viewById2 = qualityPoppupBinding.getRoot().findViewById(id2);
                    viewById2.setSelected(false);
                }

                viewById.setSelected(true);
                SPUtils.saveString(_mActivity, "Settings", "quality", text.toLowerCase());
                if (after != null) after.run();
            });
        }
    }

    /**
     * Callback run after requestLang has applied the new strings, or after a failed request when
     * isCall is true.
     */
    public interface LangCall {
        void call();
    }

    /**
     * Posted to the tab's queue so it runs after pending layout; the flag is set before the click
     * so the exquisite page can read it.
     */
    public void selectExquisite() {
        tab_exquisite.post(new Runnable() {
            @Override
            public void run() {
                Constants.isSelectQanal = true;
                // a checked tab's click calls no listener: the shown exquisite page takes the flag
                if (tab_exquisite.isChecked() && exquisiteFragment != null) exquisiteFragment.selectQanal();
                tab_exquisite.performClick();

            }
        });

    }

    /**
     * Scrolls the drawer's button strip over 100 ms so view sits in the middle. Offset = left +
     * width/2 - strip width/2: a button at left 400, 120 wide, in a 1080 px strip gives 400 + 60 -
     * 540 = -80.
     */
    @Override
    protected void modeScrollingCenter(final View view) {
        // A running scroll is cancelled so two animations never drive the strip at once.
        if (modeScrollAnim != null) {
            modeScrollAnim.cancel();
        }
        if (modeScrollAnim == null) {
            modeScrollAnim = new ValueAnimator();
        }
        int max = modeBinding.scrollView.getWidth();
        int offset = view.getLeft() + ((view.getWidth() / 2) - (max / 2));
        MyLogger.printStr("scrollingCenterItem", "offset=" + offset + " xx=" + modeBinding.scrollView.getScrollX() + "  max=" + max);
        modeScrollAnim.setIntValues(modeBinding.scrollView.getScrollX(), offset);
        modeScrollAnim.setDuration(100);
        // The animator is reused, so old listeners are removed before the new one is added.
        modeScrollAnim.removeAllUpdateListeners();
        modeScrollAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                modeBinding.scrollView.scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        modeScrollAnim.start();
    }

    /**
     * With isNeidi set, the mode grid and five buttons are hidden before opening; a successful
     * getDrawerMode shows the grid and its header again.
     */
    public void openDrawer() {
        if (Constants.isNeidi) {
            modeBinding.modeHeader.setVisibility(View.GONE);
            modeBinding.flowBox.setVisibility(View.GONE);
        }

        modeBinding.btnHomeTab.setVisibility(Constants.isNeidi ? View.GONE : View.VISIBLE);
        modeBinding.btnYiqikan.setVisibility(Constants.isNeidi ? View.GONE : View.VISIBLE);
        modeBinding.btnQuality.setVisibility(Constants.isNeidi ? View.GONE : View.VISIBLE);
        modeBinding.btnCC.setVisibility(Constants.isNeidi ? View.GONE : View.VISIBLE);
        modeBinding.btnShop.setVisibility(Constants.isNeidi ? View.GONE : View.VISIBLE);

        self.drawer.setHome(true);
        self.drawer.openDrawer(Gravity.LEFT);
    }

    /**
     * Does nothing before initView has bound the layout, and swallows any exception.
     */
    public void closeDrawer() {
        try {
            if (self != null) {
                self.drawer.closeDrawer(Gravity.LEFT);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Asks for a language's strings, sending the cached version. Code 1 stores the version and
     * strings when a "lang" object is returned, applies the language through App with the
     * activity's inflater factory, runs langCall and relabels two tabs. Any other code skips all
     * of this; on error, isCall decides whether langCall runs.
     */
    private void requestLang(String lang, boolean isCall, LangCall langCall) {
        getRequest("/api/LangController/getLang?lang=" + lang + "&version=" + LangTool.getVersion(lang), new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                // The reply is dropped if the fragment was removed meanwhile.
                if (!isAdded() || isDetached()) return;
                stopLoading();
                try {
                    if (pojo.code == 1) {
                        MyLogger.printStr(pojo.data.toString());
                        JSONObject jsonObject = new JSONObject(pojo.data.toString());

                        String key = jsonObject.optString("lang_key");
                        int version = jsonObject.optInt("version");
                        JSONObject data = jsonObject.optJSONObject("lang");
                        if (data != null) {
                            LangTool.setVersion(key, version);
                            LangTool.setLangJson(key, data.toString());
                        }
                        if (getActivity() instanceof BaseActivity) {
                            BaseActivity baseActivity = (BaseActivity) getActivity();
                            App.getInstance().setLang(key, baseActivity.layoutInflaterFactory);
                        }
                        if (langCall != null) {
                            langCall.call();
                        }
                        setExquiteText(Constants.jingcai_tab_text);
                        tab_kino.setText(LangManager.getString(R.string.shouye));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                MyLogger.printStr("goMain()=big-frag=3");
                stopLoading();
                if (isCall) {
                    if (langCall != null) {
                        langCall.call();
                    }
                    setExquiteText(Constants.jingcai_tab_text);
                    tab_kino.setText(LangManager.getString(R.string.shouye));
                }
            }
        });
    }


    /**
     * Swaps the tab bar for the admin bar; the id is kept for the adminXiaJiaTab action.
     */
    public void showAdminTab(int admin_id, String admin_name) {
        adminId = admin_id;
        adminNameTv.setText(admin_name);
        adminIdTv.setText("ID=" + admin_id);
        mainTb.setVisibility(View.GONE);
        adminTab.setVisibility(View.VISIBLE);
    }

    /**
     * Bound by xUtils to the admin bar buttons and the image that stands in for the exquisite tab.
     */
    @Event({R.id.adminCancelTab, R.id.adminXiaJiaTab, R.id.exquisiteImg})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.adminCancelTab:
                mainTb.setVisibility(View.VISIBLE);
                adminTab.setVisibility(View.GONE);
                break;
            case R.id.adminXiaJiaTab:
                mainTb.setVisibility(View.VISIBLE);
                adminTab.setVisibility(View.GONE);
                // Restores the normal tab bar before sending the request with the saved admin id.
                requestAdminShowYeXiaJia(adminId);
                break;
            case R.id.exquisiteImg:
                tab_exquisite.performClick();
                break;
        }
    }

    /**
     * On any tab change: resets the content bottom margin, dims exquisiteImg, pauses TTS speech,
     * then maps the checked id to a fragment name. An unknown id leaves the name empty and
     * switches nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        MyLogger.printStr("onCheckedChanged=" + checkedId);
        String name = "";
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams1.bottomMargin = 0;
        exquisiteImg.setAlpha(.5f);
        switch (group.getCheckedRadioButtonId()) {
            case R.id.tab_tiyatir:
                if (TtsUtils.getInstance().isPlaying()) {
                    TtsUtils.getInstance().pause();
                }
                name = "KinoBigFragment_";
                break;
            case R.id.tab_kino:

                if (TtsUtils.getInstance().isPlaying()) {
                    TtsUtils.getInstance().pause();
                }
                name = "KinoBigFragment";
                break;
            case R.id.tab_tv:
                if (TtsUtils.getInstance().isPlaying()) {
                    TtsUtils.getInstance().pause();
                }
                name = "TVFragment";

                break;
            case R.id.tab_download:
                if (TtsUtils.getInstance().isPlaying()) {
                    TtsUtils.getInstance().pause();
                }
                name = "DownloadFragment";


                break;
            case R.id.tab_me:
                if (TtsUtils.getInstance().isPlaying()) {
                    TtsUtils.getInstance().pause();
                }
                name = "UserFragment";
                break;
            case R.id.tab_exquisite:
                if (TtsUtils.getInstance().isPlaying()) {
                    TtsUtils.getInstance().pause();
                }
                // Only the exquisite tab lights the image back to full opacity.
                exquisiteImg.setAlpha(1f);
                name = "ExquisiteBigFragment";
                break;
        }

        if (!name.isEmpty()) {
            selectTab(name);
        }
        contentLayout.setLayoutParams(layoutParams1);
    }

    /**
     * Shows the child whose toString contains tabName; androidx fragments start toString with
     * their class name. "KinoBigFragment" matches both kino instances and the first in the array
     * wins, so the jiemu page is shown through the separate "KinoBigFragment_" name.
     */
    public void selectTab(String tabName) {
        if (tabName.equals("KinoBigFragment_")) {
            showHideFragment(kinoJiemuBigFragment);
            return;
        }
        // Leaving for any other tab tears down the TV player.
        if (!tabName.equals("TVFragment")) {
            TVFragment tvFragment = findChildFragment(TVFragment.class);
            if (tvFragment != null) {
                tvFragment.destroyTvPlayer();
            }
        }
        for (int i = 0; i < mFragments.length; i++) {
            if (mFragments[i].toString().contains(tabName)) {
                showHideFragment(mFragments[i]);
                return;
            }
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A successful result for request 666 refreshes the user page.
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            UserFragment userFragment = findChildFragment(UserFragment.class);
            if (userFragment != null) userFragment.autoRefresh();


        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (isFrist) {
            isFrist = false;
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // refreshNavigationHeight has an empty body here.
        refreshNavigationHeight();
        // The pushed jump payload is read 500ms after becoming visible and cleared before parsing,
        // so it is handled once. open_type 4 opens AppLoadFragment on this root's stack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String jp_json = SPUtils.getString(_mActivity, "jp_json", "jp_json", "");
                MyLogger.printStr("jp_json=" + jp_json);
                if (!jp_json.isEmpty()) {
                    SPUtils.saveString(_mActivity, "jp_json", "jp_json", "");
                    MiniAppModle miniApp = null;
                    try {
                        miniApp = GsonUtils.parseJsonWithGson(jp_json, MiniAppModle.class);
                    } catch (Exception ignored) {
                    }
                    if (miniApp == null) {
                        return;
                    }
                    if (miniApp.open_type == 4) {
                        AppLoadFragment appLoadFragment = new AppLoadFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("img", miniApp.icon);
                        bundle.putString("name", miniApp.name);
                        bundle.putString("param", miniApp.params);
                        bundle.putString("url", miniApp.url);
                        appLoadFragment.setArguments(bundle);
                        start(appLoadFragment);
                    } else
                        intentFragment(BigFragment.this, miniApp.open_type, miniApp.url);
                }
            }
        }, 500);
        // Reads the cached unread count that getUserUnreadCount stores.
        userCountView.setVisibility(Constants.kefuUnReadCount > 0 ? View.VISIBLE : View.GONE);
        tab_kino.setText(LangManager.getString(R.string.shouye));
        setExquiteText(Constants.jingcai_tab_text);
        try {
            // An open drawer gets fresh user info and recent items; exceptions are swallowed,
            // since self may be unbound.
            if (self.drawer.isOpen()) {
                setUserInfo();

                getRecentList();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Fetches the unread support message count. A body that is not an integer counts as 0 and
     * hides the dot; the count is also cached in Constants for onVisible and passed to the user
     * page.
     */
    public void getUserUnreadCount() {
        getRequest("/api/userCenter/getKefuUnreadCount", new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                if (pojo.code == 1) {
                    int i = 0;
                    try {
                        i = Integer.parseInt(pojo.data.toString());
                    } catch (Exception ignored) {
                    }

                    Constants.kefuUnReadCount = i;
                    userCountView.setVisibility(i > 0 ? View.VISIBLE : View.GONE);
                    UserFragment userFragment = findChildFragment(UserFragment.class);
                    if (userFragment != null) {
                        userFragment.setUnreadCount(i);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }


    public void tab(int i) {
    }

    @Override
    public void onPause() {
        // Pauses TTS speech when the page leaves the foreground.
        super.onPause();
        if (TtsUtils.getInstance().isPlaying()) {
            TtsUtils.getInstance().pause();
        }
    }

    private void refreshNavigationHeight() {
    }


}
