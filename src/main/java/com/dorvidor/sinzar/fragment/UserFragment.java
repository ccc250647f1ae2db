/*
 * Drives a user profile screen: a pull-to-refresh header with avatar, name, id and VIP day count,
 * a set of menu entries whose visibility follows global flags in Constants, and a share bottom
 * sheet. Every profile redraw goes through setUserInfo, which re-posts the one vipRun task on
 * uiHandler after 500 ms, so triggers from login, reload, visibility changes and the VIP refresh
 * request collapse into a single redraw that reads the current user from App at run time. The VIP
 * digit animation starts only while the fragment is visible; otherwise isVipAnimDone is cleared
 * and the next onVisible posts another redraw. Menu clicks do nothing while a
 * LoginFragmentWithRecently is found, and most entries need a logged-in user, otherwise calling
 * login().
 */
package com.dorvidor.sinzar.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.ShowFragAct;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.utils.BitmapUtils;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.sinzar.view.DigitCounter;
import com.dorvidor.sinzar.view.VipAnimView;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.weikaiyun.fragmentation.SupportFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class UserFragment extends BaseFragment {
    @ViewInject(R.id.xieyiBigBox)
    private View xieyiBigBox;

    @ViewInject(R.id.refreshView)
    private SmartRefreshLayout refreshView;

    @ViewInject(R.id.buyVipBtn)
    private TextView buyVipBtn;

    @ViewInject(R.id.avatarImg)
    private QMUIRadiusImageView avatarImg;

    @ViewInject(R.id.userImg)
    private ImageView userImg;

    @ViewInject(R.id.boxVip)
    private LinearLayout boxVip;

    @ViewInject(R.id.nameTv)
    private TextView nameTv;

    @ViewInject(R.id.userIdTv)
    private TextView userIdTv;

    @ViewInject(R.id.vipAnimTv)
    private DigitCounter vipAnimTv;

    @ViewInject(R.id.shopBgBox)
    private View shopBgBox;

    @ViewInject(R.id.kirimBgBox)
    private View kirimBgBox;

    @ViewInject(R.id.vipBgBox)
    private View vipBgBox;

    @ViewInject(R.id.shareBgBox)
    private View shareBgBox;

    @ViewInject(R.id.orderBgBox)
    private View orderBgBox;

    @ViewInject(R.id.collectBgBox)
    private View collectBgBox;

    @ViewInject(R.id.numBox)
    private View numBox;

    @ViewInject(R.id.numTv)
    private TextView numTv;

    @ViewInject(R.id.settinsBgBox)
    private View settinsBgBox;

    @ViewInject(R.id.yiqikanBgBox)
    private View yiqikanBgBox;

    /**
     * Built once in initView by shareDialog() and shown by the shareBgBox click, so initView must
     * run before that click can work.
     */
    private QMUIBottomSheet shareDialog;

    /**
     * A Handler built with no arguments binds to the Looper of the thread that constructs the
     * fragment; vipRun changes views, so it must be the main thread.
     */
    Handler uiHandler = new Handler();
    /**
     * Reads the user on each run rather than capturing it, so a delayed run always shows the
     * latest state; it ends any pull-to-refresh spinner first, whatever the user state.
     */
    Runnable vipRun = new Runnable() {
        @Override
        public void run() {
            MyLogger.printStr("setUserInfo==================");
            refreshView.finishRefresh();
            UserModle user = App.getInstance().getUser_2();
            if (user != null) {
                setUserTime = System.currentTimeMillis();
                GlideUtils.load(avatarImg, user.avatar);
                userImg.setVisibility(View.GONE);
                avatarImg.setVisibility(View.VISIBLE);

                nameTv.setText(user.name);
                userIdTv.setText("(" + user.id + ")");
                // When isNeidi is set, the global VIP_ENABLED flag is forced to 0 here, which also
                // affects every later reader of that flag.
                if (Constants.isNeidi) {
                    Constants.VIP_ENABLED = 0;
                }
                if (Constants.VIP_ENABLED == 1) {
                    buyVipBtn.setVisibility(View.VISIBLE);
                }
                if (user.isVip) {
                    if (Constants.VIP_ENABLED == 1) {
                        boxVip.setVisibility(View.VISIBLE);
                    }
                    buyVipBtn.setText(LangManager.getString(R.string.xufei));
                    vipAnimTv.setTextSize(30);
                    vipAnimTv.setTextColorRes(R.color.yellow_vip_FED430);
                    // Clamps the shown day count to at least 1, e.g. vip_day 0 shows 1 and vip_day
                    // 45 shows 45.
                    final int days = Math.max(1, user.vip_day);
                    // setNumber runs the counter animation only when the fragment is on screen;
                    // when hidden the flag records the skipped animation for onVisible to replay.
                    if (isVisible()) {
                        isVipAnimDone = true;
                        vipAnimTv.setNumber(days);
                    } else {
                        isVipAnimDone = false;
                    }
                } else {
                    boxVip.setVisibility(View.GONE);
                    buyVipBtn.setText(LangManager.getString(R.string.vip_boliman));
                }
            } else {
                // With no user, the header falls back to the placeholder image and the localized
                // "kirmidingiz" text, and all VIP controls are hidden.
                avatarImg.setVisibility(View.GONE);
                userImg.setVisibility(View.VISIBLE);
                userIdTv.setText("");
                nameTv.setText(LangManager.getString("kirmidingiz"));
                boxVip.setVisibility(View.GONE);
                buyVipBtn.setVisibility(View.GONE);
            }
        }
    };

    /**
     * False only while a VIP animation was skipped because the fragment was hidden; onVisible sets
     * it back to true and posts a redraw.
     */
    boolean isVipAnimDone = true;
    /**
     * Wall-clock milliseconds of the last redraw that had a logged-in user.
     */
    long setUserTime = 0L;

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment;
    }

    @Override
    protected void initView(View view) {
        // Logs milliseconds elapsed since the start mark kept in Constants.TIME.
        MyLogger.printStr("COCO::::", "User.initView.time="+(System.currentTimeMillis()-Constants.TIME));

        String currentYear = "";
        try {
            currentYear = new SimpleDateFormat("yyyy").format(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
        }
        TextView copyrightTv = view.findViewById(R.id.copyrightTv);
        copyrightTv.setText(String.format("Copyright © %s Sinzar All Rights Reserved.\n保留所有权利", currentYear));

        // Passing false only sets menu visibility; the user header is filled later, when a refresh
        // or visibility change calls setUserInfo.
        refreshViews(false);
        // Pulling posts the plain string "refresh" on the default EventBus; with no user the
        // spinner is ended here right away, while with a user it stays until vipRun calls
        // finishRefresh.
        refreshView.setOnRefreshListener(refreshLayout -> {
            EventBus.getDefault().post("refresh");
            if (App.getInstance().getUser_2() == null) {
                refreshLayout.finishRefresh();
            }
        });
        shareDialog();
        // If the splash animation is already stopped, the refresh starts at once; otherwise
        // preData asks BigFragment to start the splash animation.
        if (Constants.isStopSplashAnim) {
            refreshView.autoRefresh();
        } else {
            preData();
        }
    }

    /**
     * In the isNeidi branch xieyiBigBox is shown and six entries are hidden, while collectBgBox
     * and settinsBgBox keep their current visibility; otherwise each flag-driven entry is shown
     * only when its flag equals 1.
     */
    public void refreshViews(boolean isRefresh) {
        if (Constants.isNeidi) {
            xieyiBigBox.setVisibility(View.VISIBLE);

            shopBgBox.setVisibility(View.GONE);
            vipBgBox.setVisibility(View.GONE);
            kirimBgBox.setVisibility(View.GONE);
            orderBgBox.setVisibility(View.GONE);
            yiqikanBgBox.setVisibility(View.GONE);
            shareBgBox.setVisibility(View.GONE);
        } else {
            xieyiBigBox.setVisibility(View.GONE);
            shopBgBox.setVisibility(Constants.ANDROID_STORE_ENABLED == 1 ? View.VISIBLE : View.GONE);
            vipBgBox.setVisibility(Constants.VIP_ENABLED == 1 ? View.VISIBLE : View.GONE);
            orderBgBox.setVisibility(Constants.VIP_ENABLED == 1 ? View.VISIBLE : View.GONE);
            kirimBgBox.setVisibility(Constants.KIRIM_ENABLED == 1 ? View.VISIBLE : View.GONE);
            collectBgBox.setVisibility(View.VISIBLE);
            yiqikanBgBox.setVisibility(View.VISIBLE);
            settinsBgBox.setVisibility(View.VISIBLE);
            shareBgBox.setVisibility(View.VISIBLE);
        }
        // True also schedules a header redraw through the coalescing setUserInfo.
        if (isRefresh) {
            setUserInfo();
        }
    }

    @Override
    public void preData() {
        super.preData();
        MyLogger.printStr("COCO::::", "User.preData.time="+(System.currentTimeMillis()-Constants.TIME));
        // Looks up BigFragment in the activity's fragment stack; the splash animation is skipped
        // when it is not found.
        BigFragment findFragment = _mActivity.findFragment(BigFragment.class);
        if (findFragment != null) {
            findFragment.startSplashAnim();
        }
    }

    @Override
    public void initFirstRequest() {
        super.initFirstRequest();
        // Sets the status bar style, then autoRefresh shows the spinner and fires the pull
        // listener registered in initView.
        statusBlack();
        refreshView.autoRefresh();
    }

    @Override
    protected void initData() {

    }

    /**
     * Each id listed here routes to this one handler; an id missing from the annotation is never
     * dispatched to it.
     */
    @Event({R.id.buyVipBtn, R.id.boxVip, R.id.shopBgBox, R.id.vipBgBox, R.id.kirimBgBox, R.id.xieyiBox, R.id.yinsiBox, R.id.orderBgBox, R.id.wakalatqiBgBox, R.id.messageBgBox, R.id.collectBgBox, R.id.headerBox, R.id.yiqikanBgBox, R.id.settinsBgBox, R.id.shareBgBox})
    private void click(View v) {
        // While a LoginFragmentWithRecently is present, every menu click is ignored.
        LoginFragmentWithRecently login = findFragment(LoginFragmentWithRecently.class);
        if (login != null) {
            return;
        }
        switch (v.getId()) {
            case R.id.boxVip: {
                // boxVip and buyVipBtn open the same VipFragment but pass different boolean
                // arguments, "go" here and "isShowBuyDialog" below.
                Bundle bd = new Bundle();
                bd.putBoolean("go", true);
                // The parent fragment is cast to SupportFragment, so this fragment must be a child
                // of one or the cast throws ClassCastException.
                goFragment((SupportFragment) getParentFragment(), new VipFragment(), bd);
            }
            break;
            case R.id.buyVipBtn: {
                countAnalytics("btn_user_xugou_vip", "我的页-续购会员按钮");
                Bundle bd = new Bundle();
                bd.putBoolean("isShowBuyDialog", true);
                goFragment((SupportFragment) getParentFragment(), new VipFragment(), bd);
            }
            break;
            case R.id.shopBgBox: {
                countAnalytics("btn_user_shop", "我的页-芯赞盒子按钮");
                if (App.getInstance().isLogin()) {
                    OrderFragment orderFragment = new OrderFragment();
                    ((SupportFragment) getParentFragment()).start(orderFragment);
                } else {
                    login();
                }
            }
            break;
            case R.id.kirimBgBox: {
                countAnalytics("btn_user_kirim", "我的页-收入按钮");
                if (App.getInstance().isLogin()) {
                    ((SupportFragment) getParentFragment()).start(new KirimFragment());
                } else {
                    login();
                }
            }
            break;
            case R.id.xieyiBox: {
                countAnalytics("btn_user_xieyi", "我的页-协议按钮");
                Intent intent = new Intent(_mActivity, ShowFragAct.class);
                intent.putExtra("type", "xieyi");
                startActivity(intent);
            }
            break;
            case R.id.yinsiBox: {
                countAnalytics("btn_user_yinsi", "我的页-隐私按钮");
                Intent intent = new Intent(_mActivity, ShowFragAct.class);
                intent.putExtra("type", "zhengci");
                startActivity(intent);
            }
            break;
            case R.id.vipBgBox: {
                // Unlike the other entries this one needs the parent to be a BigFragment, and
                // starts VipFragment for a result with request code 666.
                countAnalytics("btn_user_vip", "我的页-会员按钮");
                ((BigFragment) getParentFragment()).startForResult(new VipFragment(), 666);
            }
            break;
            case R.id.orderBgBox: {
                countAnalytics("btn_user_order", "我的页-订单按钮");
                if (App.getInstance().isLogin()) {
                    ((SupportFragment) getParentFragment()).start(new VipOrderFragment());
                } else {
                    login();
                }
            }
            break;
            case R.id.shareBgBox: {
                countAnalytics("btn_user_share", "我的页-分享按钮");
                // Relies on shareDialog having been built in initView.
                shareDialog.show();
            }
            break;
            case R.id.wakalatqiBgBox: {
                countAnalytics("btn_user_daili", "我的页-代理按钮");
                // Launches a mini program through the shared API object in App, at the fixed index
                // page path with miniprogramType 0.
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID";
                req.path = "/pages/index/index";
                req.miniprogramType = 0;
                App.getInstance().api.sendReq(req);
            }
            break;
            case R.id.messageBgBox: {
                countAnalytics("btn_user_feedback", "我的页-客服按钮");
                if (App.getInstance().isLogin()) {
                    ((SupportFragment) getParentFragment()).start(new KefuFragment());
                } else {
                    login();
                }
            }
            break;
            case R.id.collectBgBox: {
                countAnalytics("btn_user_collect", "我的页-最近播放按钮");
                if (App.getInstance().isLogin()) {
                    ((SupportFragment) getParentFragment()).start(new CollectBigFragment());
                } else {
                    login();
                }
            }
            break;
            // Settings, the agreement and privacy pages, the share sheet and the mini program open
            // without a login check; headerBox is the only entry with no analytics event.
            case R.id.settinsBgBox:
                countAnalytics("btn_user_settings", "我的页-设置按钮");
                ((SupportFragment) getParentFragment()).start(new SettingsFragment());
                break;
            case R.id.headerBox:
                if (App.getInstance().isLogin()) {
                    ((SupportFragment) getParentFragment()).start(new UserInfoFragment());
                } else {
                    login();
                }
                break;
            case R.id.yiqikanBgBox:
                countAnalytics("btn_user_yiqikan", "我的页-一起看按钮");
                if (App.getInstance().isLogin()) {
                    RoomCodeFragment roomCodeFragment = new RoomCodeFragment();
                    ((SupportFragment) getParentFragment()).start(roomCodeFragment);
                } else {
                    login();
                }
                break;
        }
    }

    @Override
    public void loginSuccess() {
        // A successful login redraws the header after the usual 500 ms delay.
        super.loginSuccess();
        setUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending vipRun so it cannot touch views after the fragment is destroyed.
        uiHandler.removeCallbacks(vipRun);
        if (vipAnimView != null) {
            vipAnimView.cancel();
        }
    }

    @Override
    public void onReload() {
        super.onReload();
        setUserInfo();
    }

    public void autoRefresh() {
        // refreshView is injected only once the view exists, so calls made before that, or with no
        // view, do nothing.
        if (refreshView != null) {
            refreshView.autoRefresh();
        }
    }

    // Coalesces repeated calls into a single delayed UI update.
    public void setUserInfo() {
        // Removing before posting keeps at most one pending run: three calls 100 ms apart produce
        // a single redraw 500 ms after the third call.
        uiHandler.removeCallbacks(vipRun);
        uiHandler.postDelayed(vipRun, 500);
    }

    private VipAnimView vipAnimView;

    private void shareDialog() {
        // The sheet's root background is made transparent so the inflated share_dialog layout
        // supplies the visible background.
        shareDialog = new QMUIBottomSheet(_mActivity);
        shareDialog.getRootView().setBackgroundColor(Color.TRANSPARENT);
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.share_dialog, null);
        view.findViewById(R.id.closeImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        view.findViewById(R.id.wechatBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countAnalytics("btn_user_share_wechat", "我的页-分享-微信");
                // The int becomes the request scene in shareApp: 0 sends to a WeChat chat, 1 to
                // the Moments timeline, matching the analytics labels.
                shareApp(0);
                shareDialog.dismiss();
            }
        });
        view.findViewById(R.id.circleBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countAnalytics("btn_user_share_circle", "我的页-分享-朋友圈");
                shareApp(1);
                shareDialog.dismiss();
            }
        });
        view.findViewById(R.id.qitaBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the link to xitongShareString instead of the WeChat SDK, and records no
                // analytics event.
                xitongShareString("https://share.example/common/JumpControl/jumpAppDetail");
                shareDialog.dismiss();
            }
        });
        shareDialog.addContentView(view);
    }

    private void shareApp(int type) {
        // Without WeChat installed, a notice is shown and no request is built.
        if (!App.getInstance().api.isWXAppInstalled()) {
            App.getInstance().showNotInstallWechat(_mActivity);
            return;
        }

        // The app icon is decoded on each share and encoded into thumbData by
        // BitmapUtils.bmpToByteArrayWeb.
        Bitmap icon = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.app_icon);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "https://share.example/common/JumpControl/jumpAppDetail";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = LangManager.getString(R.string.app_name);
        msg.description = LangManager.getString(R.string.share_app_des);
        Bitmap thumb = icon;
        msg.thumbData = BitmapUtils.bmpToByteArrayWeb(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // buildTransaction tags the request with the "webpage" type so its response can be matched
        // to this request.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = type;

        App.getInstance().api.sendReq(req);
    }

    private boolean isVisibleToUser = true;

    @Override
    public void onVisible() {
        super.onVisible();
        // LANG_CHANGE is a comma-joined marker string; the first visible call after the "user"
        // marker is missing redraws once and appends it, so later calls skip this branch until the
        // string is reset.
        if (!Constants.LANG_CHANGE.contains("user")) {
            setUserInfo();
            Constants.LANG_CHANGE += ",user";
        }

        // UserRefresh is a one-shot flag: it is cleared here before the redraw so one request
        // causes one redraw.
        if (Constants.UserRefresh) {
            Constants.UserRefresh = false;
            setUserInfo();
        }

        // Replays the VIP animation skipped while hidden; all three triggers above still yield a
        // single vipRun because setUserInfo coalesces them.
        if (!isVipAnimDone) {
            isVipAnimDone = true;
            setUserInfo();
        }

        // user_type is consumed once: it is cleared whether or not it equals "start_kefu", and
        // also when the check or the parent cast throws, for example on a null value.
        try {
            String userType = Constants.user_type;
            if (!userType.isEmpty() && userType.equals("start_kefu")) {
                ((SupportFragment) getParentFragment()).start(new KefuListFragment());
            }
            Constants.user_type = "";
        } catch (Exception e) {
            Constants.user_type = "";
        }

        if (Constants.isStopSplashAnim) {
            statusBlack();
        }
        // Re-applies the latest service unread count from Constants each time the screen becomes
        // visible.
        setUnreadCount(Constants.kefuUnReadCount);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
    }

    public void setUnreadCount(int kefuUnReadCount) {
        // Counts of zero or below hide the badge; above 99 the text caps at "99+", e.g. 150 shows
        // "99+" and 7 shows "7".
        numBox.setVisibility(kefuUnReadCount > 0 ? View.VISIBLE : View.GONE);
        if (kefuUnReadCount > 99) {
            numTv.setText(99 + "+");
        } else {
            numTv.setText(String.valueOf(kefuUnReadCount));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void getRefreshVipInfo() {
        // Does nothing without a logged-in user; the captured user object is updated in place by
        // the callback.
        UserModle user = App.getInstance().getUser_2();
        if (user == null) {
            return;
        }

        getRequest("/api/UserCenter/refreshVipInfo", new HttpCallback() {
            @Override
            public void onSuccess(BasePojo b) {
                MyLogger.printStr("/api/UserCenter/refreshVipInfo");
                String data = b.data.toString();
                MyLogger.printJson(data);
                // Only a response with code 1 is applied; any other code leaves the user
                // unchanged.
                if (b.code == 1) {
                    JSONObject obj = null;
                    try {
                        // A data string that is not a JSON object leaves obj null and ends the
                        // callback without changes.
                        obj = new JSONObject(data);
                    } catch (JSONException e) {
                    }
                    if (obj == null) {
                        return;
                    }
                    // isVip is written into the in-memory user on every successful response, but
                    // only a VIP user whose vip_day differs is saved through setUser and redrawn,
                    // e.g. 30 cached and 29 received.
                    user.isVip = obj.optBoolean("isVip");
                    if (user.isVip) {
                        int vip_day = obj.optInt("vip_day");
                        if (user.vip_day != vip_day) {
                            user.vip_day = vip_day;
                            App.getInstance().setUser(user);
                            setUserInfo();
                        }
                    }
                }
            }

            // Request failures are ignored, leaving the displayed VIP state as it was.
            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
