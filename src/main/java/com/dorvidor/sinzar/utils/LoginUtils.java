/*
 * Turns login-related event strings into actions on a host BaseFragment and MainActivity. It
 * starts third-party authorizations (WeChat, QQ, Douyin, Google Sign-In and an external app
 * reached through a custom intent action) and posts the returned code or token to the backend.
 * Server outcomes are broadcast as further strings ("loginSuccess", "loginFail", "black_user") on
 * the default EventBus. Some branches call eventBusCall directly instead, so those steps run
 * synchronously. The phone-binding dialog, its captcha dialog, the SMS countdown and the recovery
 * YesNoDialog live in fields, are reused while open and are nulled on dismiss. refreshFragments
 * pushes fresh user data into the visible fragments after a refresh.
 */
package com.dorvidor.sinzar.utils;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.dorvidor.base.FontCache;
import com.dorvidor.base.helper.UIHelper;
import com.dorvidor.lang.LangManager;
import com.dorvidor.login.ui.QuickLoginLoginActivity;
import com.dorvidor.login.ui.ShanyanLoginLoginActivity;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.MainActivity;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.ShowFragAct;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.DownloadBean;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.dialog.XieyiDialog;
import com.dorvidor.sinzar.dialog.YesNoDialog;
import com.dorvidor.sinzar.download.DownloadDb;
import com.dorvidor.sinzar.fragment.BaseFragment;
import com.dorvidor.sinzar.fragment.BigFragment;
import com.dorvidor.sinzar.fragment.DetailFragment;
import com.dorvidor.sinzar.fragment.DownloadFragment;
import com.dorvidor.sinzar.fragment.DownloadingFragment;
import com.dorvidor.sinzar.fragment.PassLoginFragment;
import com.dorvidor.sinzar.fragment.PhoneLoginFragment;
import com.dorvidor.sinzar.fragment.UserFragment;
import com.dorvidor.sinzar.fragment.VipFragment;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.http.RetrofitHelper;
import com.dorvidor.sinzar.view.CaptchaDialog;
import com.dorvidor.sinzar.view.VipAnimView;
import com.dorvidor.sinzar.wxapi.WXEntryActivity;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.weikaiyun.fragmentation.ISupportFragment;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginUtils {
    /**
     * Set by init and cleared by destroy. Only refreshFragments checks these for null; every other
     * path dereferences them directly, so init must run first and nothing may run after destroy.
     */
    private MainActivity _mActivity;
    private QMUIDialog xinstallDialog;
    /**
     * Reused while it exists and set back to null by its dismiss listener, so a later send-code
     * click after a dismiss builds a new one.
     */
    private CaptchaDialog captchaDialog;
    private BaseFragment fg;
    /**
     * Non-null from construction in bindPhoneDialogInit until its dismiss listener runs.
     * bindPhoneDialogInit uses it to choose between building a new dialog and re-showing the
     * current one.
     */
    private QMUIDialog bindDialog;
    /**
     * Countdown labels of the most recently built bind dialog. codeTimer writes to both, so the
     * timer should only start after bindPhoneDialogInit has assigned them.
     */
    private TextView send_code_in_n_tv;
    private TextView send_code_in_s_tv;
    /**
     * Empty until a code-101 WeChat response supplies an id. bindRegisterPhone then passes it as
     * the bk_reg_id extra.
     */
    private String loginRegisterId = "";

    /**
     * Drops both references without touching dialogs or the timer. Any later eventBusCall would
     * dereference the nulled fields.
     */
    public void destroy(){
        fg = null;
        _mActivity = null;
    }
    /**
     * Dispatches on the exact event string; a string matching no branch does nothing. The
     * bindPhone and bindRegisterPhone branches share loginShowTime as a one-second debounce.
     */
    public void eventBusCall(String code){
        MyLogger.printStr("EventBus========" + code);
        // Logs the user out in App, then asks the child UserFragment, if present, to redraw its
        // user info from the cleared state.
        if (code.equals("logOut")) {
            App.getInstance().logout();
            UserFragment userFragment = fg.findChildFragment(UserFragment.class);
            if(userFragment != null) {
                userFragment.setUserInfo();
            }
        } else if (code.equals("login") || code.equals("login_true") || code.equals("from_other_login")) { //跳转到登录
            // Logs out first, so all three events open QuickLoginLoginActivity with no current
            // user left in App.
            App.getInstance().logout();
            Intent intent = new Intent(_mActivity, QuickLoginLoginActivity.class);
            _mActivity.startActivity(intent);
        } else if (code.equals("loginFail")) {
            // Delegates failure handling entirely to the fragment's loginFail.
            fg.loginFail();
        } else if (code.equals("bindPhone")) {
            // Debounce example: a first call at 5000 ms passes and stores 5000. A second call at
            // 5600 ms gives 600 < 1000 and is dropped. A call at 6200 ms gives 1200 and proceeds.
            long nowTime = System.currentTimeMillis();
            if((nowTime - loginShowTime) < 1000){
                MyLogger.printStr("bindPhone.重复1");
                return;
            }
            MyLogger.printStr("bindPhone.start1");
            loginShowTime = nowTime;
            bindPhoneDialogInit();
        } else if (code.equals("loginSuccess")) {
            // Notifies up to four places in turn: the activity's top fragment, fg's top fragment,
            // fg's top child fragment and the child UserFragment. Each lookup is type- or
            // null-checked on its own.
            BaseFragment activityTopFrag = (BaseFragment) _mActivity.getTopFragment();
            if (activityTopFrag != null){
                activityTopFrag.loginSuccess();
            }
            if(fg.getTopFragment() instanceof BaseFragment) {
                BaseFragment topFrag = (BaseFragment) fg.getTopFragment();
                if (topFrag != null){
                    topFrag.loginSuccess();
                }
            }
            if(fg.getTopChildFragment() instanceof BaseFragment){
                BaseFragment topFrag = (BaseFragment) fg.getTopChildFragment();
                if (topFrag != null){
                    topFrag.loginSuccess();
                }
            }

            UserFragment userFragment = fg.findChildFragment(UserFragment.class);
            if(userFragment != null) {
                userFragment.loginSuccess();
            }

            // A logged-in user with an empty mobile is sent straight into the bind-phone flow.
            // That call goes through the same debounce as a posted "bindPhone" event.
            UserModle user = App.getInstance().getUser_2();
            if(user != null){
                if(TextUtils.isEmpty(user.mobile)) {
                    eventBusCall("bindPhone");
                }
            }
            // Only when Constants.isNeidi is set does a successful login also call
            // requestConfig(true) on the activity.
            if(Constants.isNeidi){
                _mActivity.requestConfig(true);
            }

        } else if (code.equals("refresh")) {
            // Reloads user info from the server. Success also posts "check_gift" before refreshing
            // fragments. Failure still refreshes them, so the UI updates from whatever user data
            // is already held.
            fg.getRequest("/api/UserCenter/refreshInfo", new HttpCallback() {
                @Override
                public void onSuccess(BasePojo obj) {
                    // Skips everything, including the gift check and the refresh, once the
                    // fragment is no longer attached.
                    if (!fg.isAdded() || fg.isDetached()) {
                        return;
                    }
                    EventBus.getDefault().post("check_gift");
                    refreshFragments();

                }

                @Override
                public void onError(Throwable e) {
                    refreshFragments();
                }
            });
        } else if (code.equals("loginGuoyu")) {
            try {

                String uri = "dorvidor://auth/params" + "?package=" + _mActivity.getPackageName();
                Intent intent = new Intent("guoyu.action.login", Uri.parse(uri));
                _mActivity.startActivityForResult(intent, 666);
            } catch (Exception e) {
                return;
            }

        } else if (code.equals("loginWechat")) {
            // Without WeChat installed the user sees the not-installed notice, and no callback or
            // request is registered.
            if (!App.getInstance().api.isWXAppInstalled()) {
                App.getInstance().showNotInstallWechat(_mActivity);
                return;
            }
            // The code callback is registered before the auth request is sent, so it is in place
            // when the reply reaches WXEntryActivity. The received code goes to
            // requestWechatLogin.
            WXEntryActivity.wechatLogin(code1 -> {
                requestWechatLogin(code1);
            });
            // Asks for the snsapi_userinfo scope; the state string travels with the request and
            // comes back in the response.
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_login";
            App.getInstance().api.sendReq(req);
        } else if (code.equals("loginQQ")) {
            // Creates a fresh Tencent instance on every event. Login starts only when there is no
            // valid session, so with a valid one this branch does nothing. Results arrive on
            // qqListener.
            Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", _mActivity);
            if (!mTencent.isSessionValid()) {
                mTencent.login(_mActivity, "all", qqListener);
            }
        } else if (code.equals("loginDouyin")) {
            // Starts Douyin authorization with the user_info scope. The resulting code is expected
            // in Constants.DouyinCode before a later "douyinLoginCall" event.
            DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(_mActivity);
            Authorization.Request request = new Authorization.Request();

            request.scope = "user_info";
            request.state = "ww";
            douYinOpenApi.authorize(request);
        } else if (code.equals("douyinLoginCall")) {
            // Sends the code stored in Constants.DouyinCode. That field must have been set by the
            // authorization response before this event arrives.
            fg.startLoading();
            HashMap<String, Object> param = new HashMap<>();
            param.put("code", Constants.DouyinCode);
            fg.postRequest("/api/loginV2/DouYinLogin", param, new HttpCallback() {
                @Override
                public void onSuccess(BasePojo obj) {
                    // A detached fragment returns here before stopLoading, so the loading
                    // indicator is left to the fragment's own lifecycle.
                    if (!fg.isAdded() || fg.isDetached()) {
                        return;
                    }
                    fg.stopLoading();
                    // Codes 1 and 2 both count as success. Any other code posts loginFail first,
                    // and then either the blacklist path (-7) or a toast with the code and
                    // message.
                    if (obj.code == 1 || obj.code == 2) {
                        EventBus.getDefault().post("loginSuccess");
                    } else {
                        EventBus.getDefault().post("loginFail");
                        if (obj.code == -7) {
                            // The response data is kept as text in Constants.blackMessage before
                            // "black_user" is posted, so a subscriber can read it.
                            Constants.blackMessage = obj.data.toString();
                            EventBus.getDefault().post("black_user");
                        } else {
                            // The toast is wrapped so that a failure to show it cannot break the
                            // callback.
                            try {
                                Toast.makeText(App.getInstance(), "code:" + obj.code + "  msg:" + obj.msg, Toast.LENGTH_LONG).show();
                            } catch (Exception ignored) {

                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    EventBus.getDefault().post("loginFail");
                    fg.stopLoading();
                }
            });

        } else if (code.equals("passLogin")) {
            fg.start(new PassLoginFragment(), 1);
        } else if (code.equals("phoneLogin")) {
            fg.start(new PhoneLoginFragment(), 1);
        } else if(code.equals("bindRegisterPhone")){
            // Shares loginShowTime with the bindPhone branch, so either event within one second of
            // the other is dropped.
            long nowTime = System.currentTimeMillis();
            if((nowTime - loginShowTime) < 1000){
                MyLogger.printStr("bindStatus.重复");
                return;
            }
            MyLogger.printStr("bindStatus.start");
            loginShowTime = nowTime;
            // Hands the registration id saved from the WeChat response to the next activity,
            // together with a bk_from_type of 4.
            Intent intent = new Intent(_mActivity, ShanyanLoginLoginActivity.class);
            intent.putExtra("bk_from_type", 4);
            intent.putExtra("bk_reg_id", loginRegisterId);
            _mActivity.startActivity(intent);
        } else if (code.equals("intent_download")) {
            // Inside a DetailFragment this opens the in-progress list when downloads are running,
            // otherwise the finished-downloads page with its left icon shown. Without a
            // DetailFragment it opens the in-progress list only when something is downloading, and
            // otherwise does nothing.
            List<DownloadBean> downloadings = DownloadDb.getDownloadingInfo();
            DetailFragment detailFragment = fg.findFragment(DetailFragment.class);
            if (detailFragment != null) {
                if (downloadings.size() > 0) {
                    detailFragment.start(new DownloadingFragment());
                } else {
                    DownloadFragment downloadFragment = new DownloadFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isShowLeftIcon", true);
                    downloadFragment.setArguments(bundle);
                    detailFragment.start(downloadFragment);
                }
            } else {
                if (downloadings.size() > 0) {
                    fg.start(new DownloadingFragment());
                }
            }
        } else if (code.equals("zhuxiao_huifu")) {
            // Does nothing unless a user id is waiting in Constants.zhuxiao_huifu_user_id.
            if (TextUtils.isEmpty(Constants.zhuxiao_huifu_user_id)) {
                return;
            }
            if (zhuxiao_huifu == null) {
                zhuxiao_huifu = new YesNoDialog(fg.getContext(), "zhuxiao_huifu");
            }
            // The listeners are set again on every event, so a reused dialog always refers to the
            // current fields.
            zhuxiao_huifu.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    zhuxiao_huifu = null;
                }
            });
            zhuxiao_huifu.setOnItemClickListener(new YesNoDialog.OnItemClickListener() {
                @Override
                public void leftClick() {
                    zhuxiao_huifu.dismiss();
                }

                @Override
                public void rightClick() {
                    LoadingUtils.getInstance(fg.getContext()).startLoading();
                    // The user id is sent as a query parameter on a GET request. The server
                    // message is toasted whatever the result code.
                    RetrofitHelper.getInstance().getRequest("/api/index/recoveryAccount?user_id=" + Constants.zhuxiao_huifu_user_id, new HttpCallback() {
                        @Override
                        public void onSuccess(BasePojo obj) {
                            LoadingUtils.getInstance(fg.getContext()).stopLoading();

                            Toast.makeText(_mActivity, obj.msg, Toast.LENGTH_SHORT).show();
                            // Only code 1 clears the pending id and closes the dialog. Otherwise
                            // the dialog stays open so the user can retry.
                            if (obj.code == 1) {
                                Constants.zhuxiao_huifu_user_id = "";
                                zhuxiao_huifu.dismiss();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            LoadingUtils.getInstance(fg.getContext()).stopLoading();
                        }
                    });
                }
            });
            zhuxiao_huifu.show();
        } else if (code.equals("check_gift")) {
            MyLogger.printStr("check_gift");
            // Asks the server whether a gift is pending. This runs after every successful
            // "refresh".
            fg.getRequest("/api/UserCenter/checkMyGift", new HttpCallback() {
                @Override
                public void onSuccess(BasePojo obj) {
                    if (obj.code == 1) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(obj.data.toString());
                        } catch (JSONException ignored) {

                        }
                        if (jsonObject == null) {
                            return;
                        }
                        // The animation plays only when has_gift is 1 and a gift_user object is
                        // present. A missing name falls back to "" and a missing gift_day to 0.
                        if (jsonObject.optInt("has_gift") == 1) {
                            JSONObject gift_user = jsonObject.optJSONObject("gift_user");
                            if (gift_user != null) {
                                // One VipAnimView, built on fg's parent, is created lazily and
                                // reused for later gifts.
                                if (vipAnimView == null) {
                                    vipAnimView = new VipAnimView(fg.getParent());
                                }
                                String name = gift_user.optString("name", "");
                                int giftDay = jsonObject.optInt("gift_day", 0);
                                vipAnimView.show(3, name, giftDay);
                            }
                        }
                    }
                    // Logs the raw data even when the code is not 1.
                    MyLogger.printJson(obj.data.toString());
                }
            });
        }
    }

    private VipAnimView vipAnimView;
    /**
     * Must be called before any event is dispatched; stores the fragment whose requests and
     * navigation all branches use.
     */
    public void init(BaseFragment fg,MainActivity _mActivity) {
        this.fg = fg;
        this._mActivity = _mActivity;
    }

    /**
     * Time in ms of the last accepted bindPhone or bindRegisterPhone event; 0 lets the first event
     * through.
     */
    long loginShowTime = 0l;
    /**
     * Each flag records whether its field already has the large font, so the typeface and size
     * change only on the empty-to-non-empty transition, not on every keystroke.
     */
    boolean codeEdtSetFont = false;
    boolean phoneEdtSetFont = false;
    /**
     * Non-null while the recovery dialog exists; its dismiss listener resets it.
     */
    private YesNoDialog zhuxiao_huifu;

    /**
     * Builds a fresh dialog and content view only when no bind dialog is open; an open one is
     * shown again as it is. bindDialog is set to null on dismiss. Whatever FORCE_BIND_MOBILE says, the dialog
     * always ends up non-cancelable because of the setCancelable(false) call near the end.
     */
    private void bindPhoneDialogInit() {
        if (bindDialog == null) {
            bindDialog = new QMUIDialog(_mActivity, R.style.MyDialog);
        } else {
            bindDialog.show();
            return;
        }
        // A new view is inflated for each built dialog, and the countdown label fields are pointed
        // at this view's TextViews.
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.bindphone_dialog_lyt, null);
        TextView messageTv = view.findViewById(R.id.messageTv);
        ImageView avatarImg = view.findViewById(R.id.avatarImg);
        UserModle user = App.getInstance().getUser_2();
        if (user != null) {
            GlideUtils.load(avatarImg, user.avatar);
        }
        String bindPhoneMsg = LangManager.getString(R.string.bindPhoneMsg);
        messageTv.setText(bindPhoneMsg);
        CheckBox checkBox = view.findViewById(R.id.checkBox);
        EditText phoneEdt = view.findViewById(R.id.phoneEdt);
        EditText codeEdt = view.findViewById(R.id.codeEdt);
        TextView xieyiTv = view.findViewById(R.id.xieyi_tv);
        // Passing true gives both agreement links the green color.
        xieyi(xieyiTv, true);
        send_code_in_s_tv = view.findViewById(R.id.send_code_in_s_tv);
        send_code_in_n_tv = view.findViewById(R.id.send_code_in_n_tv);
        View btnClose = view.findViewById(R.id.btnClose);
        // With FORCE_BIND_MOBILE at 1 the close button is hidden. Inside this class the dialog
        // then closes only through a successful bind.
        if(Constants.FORCE_BIND_MOBILE == 1){
            btnClose.setVisibility(View.GONE);
            bindDialog.setCancelable(false);
        } else {
            btnClose.setOnClickListener(view1 -> bindDialog.dismiss());
        }
        view.findViewById(R.id.send_code_btn).setOnClickListener(view1 -> {
            // Without the agreement box ticked, the agreement dialog is shown instead. Its confirm
            // callback ticks the box and clicks this button again, so the flow resumes without a
            // second tap.
            if (!checkBox.isChecked()) {
                XieyiDialog xieyiDialog = XieyiDialog.create();
                xieyiDialog.show(_mActivity, () -> {
                    checkBox.setChecked(true);
                    view.findViewById(R.id.send_code_btn).performClick();
                });
                return;
            }
            String phone = phoneEdt.getText().toString().trim();
            // An empty phone field makes the click a no-op, with no message.
            if (phone.length() == 0) {
                return;
            }
            // Listeners are replaced on every click, so a reused captcha dialog sends the phone
            // number read on the latest click.
            if (captchaDialog == null) {
                captchaDialog = new CaptchaDialog(_mActivity);
            }
            captchaDialog.setOnDismissListener(dialog -> {
                captchaDialog = null;
            });
            // The captcha result (token and point data) goes with the phone number to the SMS
            // endpoint with type "bind".
            captchaDialog.setOnCodeListener((token, pointStr) -> {
                fg.startLoading();
                HashMap<String, Object> params = new HashMap<>();
                params.put("type", "bind");
                params.put("mobile", phone);
                params.put("token", token);
                params.put("pointJson", pointStr);
                fg.postRequest("/api/loginV2/sendSmsV2", params, new HttpCallback() {
                    @Override
                    public void onSuccess(BasePojo obj) {
                        if (!fg.isAdded() || fg.isDetached()) {
                            return;
                        }
                        fg.stopLoading();
                        // Code 1 starts the 60-second countdown. Any other result resets the
                        // countdown labels and shows the server message.
                        if (obj.code == 1) {
                            LoginUtils.this.startTimer();
                        } else {
                            LoginUtils.this.stopTimer();
                            UIHelper.showToast(_mActivity, "" + obj.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        fg.stopLoading();
                        // A network failure also resets the countdown so the user can ask again.
                        LoginUtils.this.stopTimer();
                    }
                });
            });
            captchaDialog.show();
        });
        view.findViewById(R.id.bindBtn).setOnClickListener(view1 -> {
            // Same agreement gate as the send-code button. Phone and code must both be non-empty,
            // or the click is ignored.
            if (!checkBox.isChecked()) {
                XieyiDialog xieyiDialog = XieyiDialog.create();
                xieyiDialog.show(_mActivity, () -> {
                    checkBox.setChecked(true);
                    view.findViewById(R.id.bindBtn).performClick();
                });
                return;
            }
            String phone = phoneEdt.getText().toString().trim();
            if (phone.length() == 0) {
                return;
            }
            String code = codeEdt.getText().toString().trim();
            if (code.length() == 0) {
                return;
            }
            fg.startLoading();
            HashMap<String, Object> params = new HashMap<>();
            params.put("mobile", phone);
            params.put("code", code);
            fg.postRequest("/api/UserCenter/bindMobile", params, new HttpCallback() {
                @Override
                public void onSuccess(BasePojo obj) {
                    if (!fg.isAdded() || fg.isDetached()) {
                        return;
                    }
                    fg.stopLoading();
                    // On success the keyboard is hidden and the dialog dismissed, which also stops
                    // the timer and clears bindDialog. User info is then refreshed directly
                    // through eventBusCall.
                    if (obj.code == 1) {
                        fg.hideKeyboard();
                        bindDialog.dismiss();
                        eventBusCall("refresh");
                    } else {
                        UIHelper.showToast(_mActivity, "" + obj.msg);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    fg.stopLoading();
                }
            });
        });
        // An empty field shows its placeholder in the alkatip font at size 12. The first character
        // switches it to the san font at size 26.
        phoneEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int length = phoneEdt.getText().toString().trim().length();
                if (length == 0) {
                    phoneEdtSetFont = false;
                    phoneEdt.setTypeface(FontCache.getInstance().getTypeface("fonts/" + fg.getResources().getString(R.string.font_name_alkatip_dorvidor), _mActivity));
                    phoneEdt.setTextSize(12);
                } else {
                    // The flag makes the switch happen once per empty-to-non-empty transition;
                    // clearing the field resets it.
                    if (!phoneEdtSetFont) {
                        phoneEdtSetFont = true;
                        phoneEdt.setTypeface(FontCache.getInstance().getTypeface("fonts/" + fg.getResources().getString(R.string.font_name_san), _mActivity));
                        phoneEdt.setTextSize(26);
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {}
        });
        codeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int length = codeEdt.getText().toString().trim().length();
                if (length == 0) {
                    codeEdtSetFont = false;
                    codeEdt.setTypeface(FontCache.getInstance().getTypeface("fonts/" + fg.getResources().getString(R.string.font_name_alkatip_dorvidor), _mActivity));
                    codeEdt.setTextSize(12);
                } else {
                    if (!codeEdtSetFont) {
                        codeEdtSetFont = true;
                        codeEdt.setTypeface(FontCache.getInstance().getTypeface("fonts/" + fg.getResources().getString(R.string.font_name_san), _mActivity));
                        codeEdt.setTextSize(26);
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {}
        });
        // Dismissal stops and resets the countdown and releases bindDialog, so the next bindPhone
        // event builds a new dialog.
        bindDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                LoginUtils.this.stopTimer();
                bindDialog = null;
            }
        });
        // The content is added without a title. The dialog is made non-cancelable and ignores
        // outside touches before it is shown.
        bindDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bindDialog.setCancelable(false);
        bindDialog.setCanceledOnTouchOutside(false);
        bindDialog.show();
    }

    /**
     * True while a countdown is running; startTimer uses it to avoid restarting one in progress.
     */
    private boolean codeIsSend = false;
    /**
     * 1000 × 60 = 60000 ms total, ticking every 1000 ms.
     */
    private long codeNum = 1000 * 60l;
    /**
     * A single timer shared by every bind dialog; start() always restarts it from the full 60000
     * ms.
     */
    CountDownTimer codeTimer = new CountDownTimer(codeNum, 1000) {
        @Override
        public void onTick(long l) {
            // Shows whole seconds left, truncated: 59400 ms remaining displays 59.
            send_code_in_n_tv.setText(String.valueOf(l / 1000));
            send_code_in_s_tv.setText(LangManager.getString(R.string.seknot));
        }

        @Override
        public void onFinish() {
            // Clears the number and shows the resend text. stopTimer calls this directly as well.
            codeIsSend = false;
            send_code_in_n_tv.setText("");
            send_code_in_s_tv.setText(LangManager.getString(R.string.chongxin_fasong));
        }
    };

    /**
     * Ignores calls while a countdown is running, so repeated SMS successes do not reset the
     * count.
     */
    private void startTimer() {
        if (codeIsSend) {
            return;
        }
        codeIsSend = true;
        if (codeTimer != null) {
            codeTimer.start();
        }
    }

    /**
     * CountDownTimer.cancel does not call onFinish, so it is called here by hand to put the labels
     * back into their resend state.
     */
    private void stopTimer() {
        codeIsSend = false;
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer.onFinish();
        }
    }

    /**
     * Builds the agreement sentence from five localized pieces and makes the second and fourth
     * pieces clickable and colored. The first link opens ShowFragAct with type "xieyi", the second
     * with type "zhengci".
     */
    private void xieyi(TextView xieyiTv, boolean isWebPage) {

        String tongyi = LangManager.getString(R.string.tongyi);
        String fuwuxieyi = LangManager.getString(R.string.fuwuxieyi);
        String he = LangManager.getString(R.string.he);
        String yincizhengce = LangManager.getString(R.string.yincizhengce);
        String ga_koxunldum = LangManager.getString(R.string.ga_koxunldum);

        // Span offsets come from the piece lengths. With lengths 3, 4, 1 and 4 for the first four
        // pieces, the first link covers characters 3 to 7 and the second 8 to 12.
        SpannableString spannableString = new SpannableString(tongyi + fuwuxieyi + he + yincizhengce + ga_koxunldum);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(_mActivity, ShowFragAct.class);
                intent.putExtra("type", "xieyi");
                _mActivity.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Turns off the default link underline, leaving only the color span to mark the
                // link.
                ds.setUnderlineText(false);
            }
        };
        // An exception from placing the first link is swallowed; the second link and the colors
        // are still applied.
        try {
            spannableString.setSpan(clickableSpan, tongyi.length(), tongyi.length() + fuwuxieyi.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        } catch (Exception e) {

        }
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {

                Intent intent = new Intent(_mActivity, ShowFragAct.class);
                intent.putExtra("type", "zhengci");
                _mActivity.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, tongyi.length() + fuwuxieyi.length() + he.length(),
                tongyi.length() + fuwuxieyi.length() + he.length() + yincizhengce.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what makes the ClickableSpans respond to taps in a TextView.
        xieyiTv.setMovementMethod(LinkMovementMethod.getInstance());

        // Both ternaries pick the same color for a given flag: true gives green_2FC122 and false
        // gives blue_0A84FF.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(_mActivity, isWebPage ? R.color.green_2FC122 : R.color.blue_0A84FF)), tongyi.length(), tongyi.length() + fuwuxieyi.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(_mActivity, !isWebPage ? R.color.blue_0A84FF : R.color.green_2FC122)),
                tongyi.length() + fuwuxieyi.length() + he.length(),
                tongyi.length() + fuwuxieyi.length() + he.length() + yincizhengce.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        xieyiTv.setText(spannableString);
    }

    /**
     * 刷新Fragment
     */
    public void refreshFragments() {
        // The only method that guards against a missing fragment or activity before working.
        if (fg == null) {
            return;
        }
        if (!fg.isAdded() && fg.isDetached()) {
            return;
        }
        if (_mActivity == null) {
            return;
        }

        // A VipFragment on top of the activity reloads its user data.
        ISupportFragment topFragment = _mActivity.getTopFragment();
        if (topFragment instanceof VipFragment) {
            ((VipFragment) topFragment).refreshUser();
        }
        // BigFragment refreshes its unread count. Its child UserFragment reloads VIP info, and any
        // exception in that lookup is ignored.
        BigFragment bigFragment = _mActivity.findFragment(BigFragment.class);
        if (bigFragment != null && !bigFragment.isDetached()) {
            bigFragment.getUserUnreadCount();
            try {
                UserFragment userFragment = bigFragment.findChildFragment(UserFragment.class);
                if (userFragment != null) {
                    userFragment.getRefreshVipInfo();
                }
            } catch (Exception e) {

            }
        }
        // Reloads each top-level BaseFragment of the activity's fragment manager that is still
        // added and attached; child fragments are not visited by this loop.
        List<Fragment> fragmentList = _mActivity.getSupportFragmentManager().getFragments();
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment fragment = fragmentList.get(i);
            if (fragment != null && fragment instanceof BaseFragment) {
                BaseFragment baseFragment = (BaseFragment) fragment;
                if (baseFragment.isAdded() && !baseFragment.isDetached()) {
                    baseFragment.onReload();
                }
            }
        }
        // fg's own child UserFragment is reloaded only while fg is visible.
        if (fg.isVisible() && fg.isVisible() && !fg.isDetached()) {
            UserFragment userFragment = fg.findChildFragment(UserFragment.class);
            if (userFragment != null && userFragment.isAdded() && !userFragment.isDetached()) {
                userFragment.onReload();
            }
        }
    }

    /**
     * Sends the WeChat auth code to the server. Code 1 is success, 101 means the account has to be
     * registered through phone binding, and -7 or anything else counts as failure.
     */
    public void requestWechatLogin(String code) {
        fg.startLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", code);
        fg.postRequest("/api/loginV2/wechatLogin", params, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo obj) {
                if (!fg.isAdded() || fg.isDetached()) {
                    return;
                }
                // Logs the response data before the code is checked.
                MyLogger.printJson(obj.data.toString());
                fg.stopLoading();
                if (obj.code == 1) {
                    EventBus.getDefault().post("loginSuccess");
                } else if (obj.code == 101) {
                    // A 101 response with unparsable data leaves the previous loginRegisterId in
                    // place. bindRegisterPhone still runs.
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(obj.data.toString());
                    } catch (JSONException ignored) {

                    }
                    if (jsonObject != null) {
                        loginRegisterId = jsonObject.optString("id");
                    }
                    eventBusCall("bindRegisterPhone");
                } else {
                    EventBus.getDefault().post("loginFail");
                    if (obj.code == -7) {
                        Constants.blackMessage = obj.data.toString();
                        EventBus.getDefault().post("black_user");
                    } else {
                        try {
                            Toast.makeText(App.getInstance(), "code:" + obj.code + "  msg:" + obj.msg, Toast.LENGTH_LONG).show();
                        } catch (Exception ignored) {

                        }
                    }

                }
            }

            @Override
            public void onError(Throwable e) {

                EventBus.getDefault().post("loginFail");
                fg.stopLoading();

            }
        });
    }

    /**
     * Sends the code returned by the external app's login. No loading indicator is started or
     * stopped here.
     */
    public void loginGuoyu(String code) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", code);
        fg.postRequest("/api/loginV2/authLogin", params, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo obj) {
                if (!fg.isAdded() || fg.isDetached()) {
                    return;
                }
                if (obj.code == 1 || obj.code == 2) {
                    EventBus.getDefault().post("loginSuccess");
                } else {
                    EventBus.getDefault().post("loginFail");

                    if (obj.code == -7) {
                        Constants.blackMessage = obj.data.toString();
                        EventBus.getDefault().post("black_user");
                    } else {
                        try {
                            Toast.makeText(App.getInstance(), "code:" + obj.code + "  msg:" + obj.msg, Toast.LENGTH_LONG).show();
                        } catch (Exception ignored) {

                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                EventBus.getDefault().post("loginFail");

            }
        });
    }

    /**
     * Does nothing without a Google sign-in client. The client is signed out first, so the sign-in
     * intent offers account selection again rather than reusing the last account; request code
     * 6676 marks the result.
     */
    public void googleLogin() {
        if(App.getInstance().getGoogleSignClient() == null){
            return;
        }
        App.getInstance().getGoogleSignClient().signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                Intent signInIntent = App.getInstance().getGoogleSignClient().getSignInIntent();
                _mActivity.startActivityForResult(signInIntent, 6676);
            }
        });

    }

    /**
     * A null account only stops loading; no failure event is posted.
     */
    public void googleResult(GoogleSignInAccount account) {
        if (account != null) {
            requestGoogle(account.getIdToken());
        }else{
            fg.stopLoading();
        }
    }

    /**
     * Uses RetrofitHelper directly rather than the fragment's request helper, and the success
     * callback runs without an attachment check.
     */
    public void requestGoogle(String idToken) {
        HashMap<String, Object> parms = new HashMap<>();
        parms.put("id_token", idToken);
        RetrofitHelper.getInstance().post("/api/LoginV2/loginWithGoogle", parms, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo obj) {
                fg.stopLoading();
                if (obj.code == 1 || obj.code == 2) {
                    EventBus.getDefault().post("loginSuccess");
                } else {
                    EventBus.getDefault().post("loginFail");
                    if (obj.code == -7) {
                        Constants.blackMessage = obj.data.toString();
                        EventBus.getDefault().post("black_user");
                    } else {
                        try {
                            Toast.makeText(App.getInstance(), "code:" + obj.code + "  msg:" + obj.msg, Toast.LENGTH_LONG).show();
                        } catch (Exception ignored) {

                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                fg.stopLoading();
                EventBus.getDefault().post("loginFail");
            }
        });
    }

    // ===============================================QQ===============================================
    public IUiListener qqListener = new IUiListener() {

        // Reads openid and access_token from the QQ response. A missing key becomes "", and both
        // are sent to the server.
        @Override
        public void onComplete(Object response) {
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                String openID = jsonObject.optString("openid");
                String access_token = jsonObject.optString("access_token");

                HashMap<String, Object> params = new HashMap<>();
                params.put("openid", openID);
                params.put("access_token", access_token);
                fg.postRequest("api/loginV2/QQLogin", params, new HttpCallback() {
                    @Override
                    public void onSuccess(BasePojo obj) {
                        // Same result handling as the other providers: 1 or 2 succeed, -7 takes
                        // the blacklist path, anything else shows a toast.
                        if (!fg.isAdded() || fg.isDetached()) {
                            return;
                        }
                        fg.stopLoading();
                        if (obj.code == 1 || obj.code == 2) {
                            EventBus.getDefault().post("loginSuccess");
                        } else {
                            EventBus.getDefault().post("loginFail");

                            if (obj.code == -7) {
                                Constants.blackMessage = obj.data.toString();
                                EventBus.getDefault().post("black_user");
                            } else {
                                try {
                                    Toast.makeText(App.getInstance(), "code:" + obj.code + "  msg:" + obj.msg, Toast.LENGTH_LONG).show();
                                } catch (Exception ignored) {

                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        EventBus.getDefault().post("loginFail");
                        fg.stopLoading();
                        UIHelper.showToast(_mActivity, "登录失败:"+e.getMessage());
                    }
                });


            } catch (JSONException e) {
                // Unparsable QQ response text only stops loading; no failure event is posted.
                fg.stopLoading();
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
            // SDK errors stop loading and show the SDK message. Cancel and warning only stop
            // loading.
            fg.stopLoading();
            Toast.makeText(_mActivity, "" + uiError.errorMessage, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            fg.stopLoading();
        }

        @Override
        public void onWarning(int code) {
            fg.stopLoading();
        }
    };
}
