/*
 * Shows the signed-in user's profile screen and lets the user change its avatar, name, gender and
 * default address, bind or unbind WeChat, reset the password, list devices, log out or close the
 * account. initView fills the views from App's cached user, builds the avatar bottom sheet once
 * and, when a mobile number exists, loads the WeChat bind state; onVisible reloads the default
 * address each time the screen shows. Each edit opens a dialog and then POSTs to changeUserInfo;
 * on success the matching view updates, Constants.UserRefresh is set and the string "refresh" is
 * posted on EventBus. Avatar changes run permission checks, then the sheet, then a gallery pick or
 * a camera capture into outFileUri, and later uploadAvatarFile followed by changeAvatar.
 */
package com.dorvidor.sinzar.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.dorvidor.base.helper.UIHelper;
import com.dorvidor.lang.LangManager;
import com.dorvidor.login.ui.DeviceListActivity;
import com.dorvidor.login.ui.ResetPwdActivity;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.databinding.UserInfoFragmentBinding;
import com.dorvidor.sinzar.dialog.YesNoDialog;
import com.dorvidor.sinzar.dialog.ZhuxiaoDialog;
import com.dorvidor.sinzar.dialog.ZhuxiaoKefuDialog;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.http.RetrofitHelper;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.sinzar.wxapi.WXEntryActivity;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.soundcloud.android.crop.Crop;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class UserInfoFragment extends BaseFragment {

    @ViewInject(R.id.avatarImg)
    private QMUIRadiusImageView avatarImg;
    @ViewInject(R.id.nameTv)
    private TextView nameTv;
    @ViewInject(R.id.genderTv)
    private TextView genderTv;
    @ViewInject(R.id.titleTv)
    private TextView titleTv;
    @ViewInject(R.id.phoneTv)
    private TextView phoneTv;
    @ViewInject(R.id.passBox)
    private View passBox;
    @ViewInject(R.id.nameBgTv)
    private TextView nameBgTv;
    @ViewInject(R.id.addressBgBox)
    private View addressBgBox;
    @ViewInject(R.id.addressTv)
    private TextView addressTv;

    /**
     * Bound in initView onto the already inflated root view, so it points at the same view tree as
     * the injected fields.
     */
    private UserInfoFragmentBinding bind;
    /**
     * Built once in initView; the click handler and the cameralaunch callback call show() on it,
     * so they rely on initView having run.
     */
    private QMUIBottomSheet avatarDialog;
    /**
     * Holds the URI passed to the camera as EXTRA_OUTPUT; it keeps its last value until the next
     * capture replaces it.
     */
    public Uri outFileUri = null;
    private ZhuxiaoDialog zhuxiaoDialog;
    /**
     * Created on the first avatar tap and cleared in onDestroyView, so each view lifetime gets its
     * own instance.
     */
    private RxPermissions rxPermissions;
    /**
     * Opens the all-files access settings page on Android 11 through 12L; its callback reopens the
     * avatar sheet once that access is held.
     */
    private ActivityResultLauncher<Intent> cameralaunch;
    private ZhuxiaoKefuDialog zhuxiaoKefuDialog;
    private YesNoDialog heBingZhangHaoDialog;
    /**
     * -1 means no default address is known; the address click uses it to decide whether
     * AddAddressFragment gets an "id" argument.
     */
    private int address_id = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.user_info_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here while the fragment is still in the created state, as AndroidX requires;
        // registering later, for example inside a click, throws IllegalStateException.
        cameralaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // The sheet opens on RESULT_OK, or when all-files access is held on return
                        // from the settings screen; otherwise the avatar change is cancelled.
                        if (storageAccessHeld(result)) {
                            avatarDialog.show();
                        }
                    }
                });
        // The view itself comes from the superclass; the launcher only has to exist before the
        // first click.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        // Attaches a binding to the view that is already inflated rather than inflating a new one.
        bind = DataBindingUtil.bind(view);
        // With no cached user the views keep their layout defaults, but the avatar sheet is still
        // built below.
        UserModle u = App.getInstance().getUser_2();
        if (u != null) {
            GlideUtils.load(avatarImg, u.avatar);
            nameTv.setText(u.name);
            nameBgTv.setText(u.name);
            // Only sex == 1 shows R.string.nan; any other value, 0 included, shows R.string.nv.
            genderTv.setText(LangManager.getString(u.sex == 1 ? R.string.nan : R.string.nv));
            // The numeric user id is shown as text, so an id of 42 becomes "42".
            titleTv.setText(String.valueOf(u.id));
            phoneTv.setText(u.mobile);
            // TextUtils.isEmpty treats null and "" alike, so the password row and the bind-state
            // request both need a non-empty mobile number.
            passBox.setVisibility(TextUtils.isEmpty(u.mobile) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(u.mobile)) {
                refreshBindStatus();
            }
        }
        // Building the sheet here means avatarDialog is non-null before any click can reach it.
        avatarDialog();

    }


    /**
     * GETs the WeChat bind state and, on code 1, sets the button icon, its label, its selected
     * flag and its visibility; the click handler reads the selected flag to choose between
     * unbinding and binding. stopLoading runs first, so this call also ends the loading state that
     * the bind and unbind requests leave on after they succeed.
     */
    private void refreshBindStatus() {
        getRequest("/api/userCenter/getBindStatus", new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                stopLoading();
                if (pojo.code == 1) {
                    JSONObject dataObject = null;
                    try {
                        // If parsing fails, dataObject stays null; the next block then throws, the
                        // broad catch swallows it, and the button keeps its earlier state.
                        dataObject = new JSONObject(pojo.data.toString());
                    } catch (JSONException e) {
                    }
                    try {
                        JSONObject wxObject = dataObject.optJSONObject("wx");
                        // optBoolean gives false when "bind" is missing, so a missing flag shows
                        // the unbound icon and label.
                        boolean bindFlag = wxObject.optBoolean("bind");
                        bind.bindWechatImg.setImageResource(bindFlag ? R.drawable.ic_minus : R.drawable.ic_home_add);
                        bind.bindWechatTv.setText(LangManager.getString(bindFlag ? R.string.unBind : R.string.bind));
                        bind.bindWechatBtn.setSelected(bindFlag);
                        bind.bindWechatBtn.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                    }
                }
                // Runs whatever the code is; a null data field is logged as "null".
                MyLogger.printStr(String.valueOf(pojo.data));
            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
            }
        });
    }

    /**
     * xUtils routes taps on each listed view id into this method, and the switch then dispatches
     * on v.getId().
     */
    @Event({R.id.avatarImg, R.id.addressBgBox, R.id.avatarBgBox, R.id.nameBgBox, R.id.genderBgBox, R.id.zhuxiaoBtn, 2131363297, 2131363283, R.id.logOutBtn, R.id.bindWechatBtn, R.id.deviceBox})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.avatarImg:
            case R.id.avatarBgBox:
                if (rxPermissions == null) {
                    rxPermissions = new RxPermissions(_mActivity);
                }
                // Collects string resource ids for the rationale text shown by
                // showPermissionDialog, not permission names.
                List<Integer> mPermissionList = new ArrayList<>();
                boolean gotRequestPermission = false;
                String[] requestedPermissions;
                // A missing camera grant adds both rationale strings and forces a request, even if
                // storage access is already held.
                if (!rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                    mPermissionList.add(R.string.per_camera);
                    mPermissionList.add(R.string.per_read);
                    gotRequestPermission = true;
                }

                // API 30 to 32 request only CAMERA at runtime because storage goes through
                // all-files access; API 33 and up add READ_MEDIA_IMAGES; older versions add
                // READ_EXTERNAL_STORAGE. For example, on API 33 with the camera granted but media
                // images denied, a request is still made while ints stays empty.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    requestedPermissions = new String[]{Manifest.permission.CAMERA};
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    requestedPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES};
                    if (!rxPermissions.isGranted(Manifest.permission.READ_MEDIA_IMAGES)) {
                        gotRequestPermission = true;
                    }
                } else {
                    requestedPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
                    if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        gotRequestPermission = true;
                    }
                }

                // Unboxes the collected ids into the int array that showPermissionDialog takes.
                int[] ints = new int[mPermissionList.size()];
                for (int i = 0; i < mPermissionList.size(); i++) {
                    ints[i] = mPermissionList.get(i);
                }

                // The rationale dialog comes first, and its callback runs the actual runtime
                // request.
                if (gotRequestPermission) {
                    showPermissionDialog(
                            aVoid -> rxPermissions
                                    .request(requestedPermissions)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean granted) {
                                            // This branch ignores the granted flag: on Android 11
                                            // through 12L the sheet opens only if all-files access
                                            // is already held, and otherwise the system settings
                                            // page opens through cameralaunch, whose callback
                                            // shows the sheet once that access is held.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                                                if (Environment.isExternalStorageManager()) {
                                                    avatarDialog.show();
                                                } else {
                                                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                                    intent.setData(Uri.parse("package:" + _mActivity.getPackageName()));
                                                    cameralaunch.launch(intent);
                                                }
                                            } else {
                                                // Below Android 11 and from 13 on, the sheet opens
                                                // only when every requested permission was granted.
                                                if (granted) {
                                                    avatarDialog.show();
                                                }
                                            }
                                        }
                                    }),
                            R.string.per_cunchu_avatar_msg,
                            ints);
                } else {
                    // Even with nothing to request, Android 11 through 12L still need all-files
                    // access before the sheet opens.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                        if (Environment.isExternalStorageManager()) {
                            avatarDialog.show();
                        } else {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                            intent.setData(Uri.parse("package:" + _mActivity.getPackageName()));
                            cameralaunch.launch(intent);
                        }
                    } else {
                        avatarDialog.show();
                    }
                }
                break;
            case R.id.nameBgBox:
                changeName();
                break;
            case R.id.genderBgBox:
                changeGender();
                break;
            case R.id.passBox:
                Intent resetPwdIntent = new Intent(_mActivity, ResetPwdActivity.class);
                // ResetPwdActivity receives bk_from_type = 2 as its only extra.
                resetPwdIntent.putExtra("bk_from_type", 2);
                startActivity(resetPwdIntent);
                break;
            case R.id.logOutBtn:
                logOut();
                break;
            case R.id.deviceBox:
                Intent deviceListIntent = new Intent(_mActivity, DeviceListActivity.class);
                startActivity(deviceListIntent);
                break;
            case R.id.zhuxiaoBtn:
                // The dialog is kept and reused; the listener is set again on each tap, with the
                // same behaviour each time.
                if (zhuxiaoDialog == null) {
                    zhuxiaoDialog = new ZhuxiaoDialog(_mActivity);
                }
                zhuxiaoDialog.setOnZhuxiaoListener(new ZhuxiaoDialog.ZhuxiaoListener() {

                    @Override
                    public void zhuxiao() {
                        zhuxiaoDialog.dismiss();
                        pop();
                        EventBus.getDefault().post("logOut");
                    }

                    @Override
                    public void huifu() {
                        zhuxiaoDialog.dismiss();
                        pop();
                        login();
                    }

                });
                zhuxiaoDialog.show();
                break;
            case R.id.addressBgBox:
                // With no known address, an empty AddAddressFragment opens; otherwise the id goes
                // in as the String argument "id", for example "17".
                if (address_id == -1) {
                    goFragment(this, new AddAddressFragment());
                } else {
                    goFragment(this, new AddAddressFragment(), "id", String.valueOf(address_id));
                }
                break;
            case R.id.bindWechatBtn:
                // A selected button means the account is bound, so this branch unbinds; on success
                // refreshBindStatus redraws the button and ends the loading state.
                if (bind.bindWechatBtn.isSelected()) {
                    startLoading();
                    getRequest("/api/userCenter/unBindWechat", new HttpCallback() {
                        @Override
                        public void onSuccess(BasePojo pojo) {
                            if (pojo.code == 1) {
                                refreshBindStatus();
                            } else {
                                stopLoading();
                                UIHelper.showToast(getContext(), pojo.msg);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            stopLoading();
                        }
                    });
                } else {
                    // The callback is registered before the auth request goes out, so the code
                    // WeChat returns reaches call().
                    WXEntryActivity.wechatLogin(new WXEntryActivity.Login() {
                        @Override
                        public void call(String code) {
                            startLoading();
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("code", code);
                            postRequest("/api/userCenter/bindWechat", map, new HttpCallback() {
                                @Override
                                public void onSuccess(BasePojo pojo) {
                                    if (pojo.code == 1) {
                                        refreshBindStatus();
                                    } else if (pojo.code == 102) {
                                        stopLoading();
                                        JSONObject dataObject = null;
                                        try {
                                            dataObject = new JSONObject(pojo.data.toString());
                                        } catch (JSONException e) {
                                        }
                                        if (dataObject == null) {
                                            return;
                                        }
                                        String main_id = dataObject.optString("main_id");
                                        String new_id = dataObject.optString("new_id");
                                        // The dialog is built only when none exists and is set to
                                        // null on dismiss, so each 102 reply formats a new message
                                        // with its own ids.
                                        if (heBingZhangHaoDialog == null) {
                                            // The two ids fill the placeholders of
                                            // hebingzhanghao_msg in order: main_id first, then
                                            // new_id.
                                            heBingZhangHaoDialog = new YesNoDialog(getContext(), "heBingZhangHao", String.format(LangManager.getString(R.string.hebingzhanghao_msg), main_id, new_id));
                                        }
                                        heBingZhangHaoDialog.setOnItemClickListener(new YesNoDialog.OnItemClickListener() {
                                            @Override
                                            public void rightClick() {
                                                heBingZhangHaoDialog.dismiss();
                                            }
                                        });
                                        heBingZhangHaoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialogInterface) {
                                                heBingZhangHaoDialog = null;
                                            }
                                        });
                                        heBingZhangHaoDialog.show();
                                    } else {
                                        stopLoading();
                                        UIHelper.showToast(getContext(), pojo.msg);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    stopLoading();
                                }
                            });
                        }
                    });
                    // Asks WeChat for an auth code with user-info scope; the state string comes
                    // back with the reply.
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_login";
                    App.getInstance().api.sendReq(req);
                }
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only request code 666 with RESULT_OK re-reads the mobile number from the cached user and
        // shows the password row.
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            phoneTv.setText(App.getInstance().getUser_2().mobile);
            passBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks for confirmation first: the left button only closes the dialog, while the right one
     * sets UserRefresh, logs out through App and leaves the screen.
     */
    private void logOut() {
        YesNoDialog dialog = new YesNoDialog(_mActivity, "logOut");
        dialog.setOnItemClickListener(new YesNoDialog.OnItemClickListener() {
            @Override
            public void leftClick() {
                dialog.dismiss();
            }

            @Override
            public void rightClick() {
                Constants.UserRefresh = true;
                App.getInstance().logout();
                pop();
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * The sheet has three buttons (gallery, camera and cancel), and each one dismisses the sheet
     * after it acts.
     */
    private void avatarDialog() {
        avatarDialog = new QMUIBottomSheet(_mActivity);
        avatarDialog.getRootView().setBackgroundColor(Color.TRANSPARENT);
        View sheetView = LayoutInflater.from(_mActivity).inflate(R.layout.avatar_dialog, null);
        sheetView.findViewById(R.id.albomBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is started from the activity, so its result goes to the activity and
                // not to this fragment.
                Crop.pickImage(_mActivity);
                avatarDialog.dismiss();
            }
        });
        sheetView.findViewById(R.id.cameraBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fixed file name in the external cache directory is deleted and recreated on
                // each capture; an IOException is only logged, and the camera still launches.
                File outputImage = new File(_mActivity.getExternalCacheDir(), "avatar.jpg");
                try {
                    if (outputImage.exists()) {
                        outputImage.delete();
                    }
                    outputImage.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    outFileUri = FileProvider.getUriForFile(_mActivity, _mActivity.getPackageName() + ".fileProvider", outputImage);
                } else {
                    outFileUri = Uri.fromFile(outputImage);
                }
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outFileUri);
                // Started from the activity with request code 555, so the activity's
                // onActivityResult receives the capture.
                _mActivity.startActivityForResult(intent, 555);
                avatarDialog.dismiss();
            }
        });
        sheetView.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatarDialog.dismiss();
            }
        });
        avatarDialog.addContentView(sheetView);
    }

    /**
     * Opens the name-edit dialog; the name is handled in editSuccess, and rightClick does nothing.
     */
    private void changeName() {
        YesNoDialog dialog = new YesNoDialog(_mActivity, "changeName");
        dialog.setOnItemClickListener(new YesNoDialog.OnItemClickListener() {
            @Override
            public void leftClick() {
                dialog.dismiss();
            }

            @Override
            public void editSuccess(EditText editText) {
                String nameStr = editText.getText().toString().trim();
                // A name that is blank after trimming leaves the dialog open and sends nothing.
                if (nameStr.length() == 0) {
                    return;
                }
                dialog.dismiss();
                requestChangeName(nameStr);
            }

            @Override
            public void rightClick() {

            }
        });
        dialog.show();
    }

    /**
     * Sends the new name; on code 1 both name views update and the app-wide refresh is flagged. If
     * the fragment is no longer added when the reply arrives, the reply is ignored.
     */
    private void requestChangeName(final String name) {
        startLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", name);
        postRequest("/api/UserCenter/changeUserInfo", map, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                if (isAdded() && !isDetached()) {
                    stopLoading();
                    if (pojo.code == 1) {
                        nameTv.setText(name);
                        nameBgTv.setText(name);
                        Constants.UserRefresh = true;
                        EventBus.getDefault().post("refresh");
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
     * The left button sends 0 and the right button sends 1, which matches the display rule where 1
     * shows nan.
     */
    private void changeGender() {
        YesNoDialog dialog = new YesNoDialog(_mActivity, "gender");
        dialog.setOnItemClickListener(new YesNoDialog.OnItemClickListener() {
            @Override
            public void leftClick() {
                requestChangeGender(0);
                dialog.dismiss();
            }

            @Override
            public void rightClick() {
                requestChangeGender(1);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void requestChangeGender(final int gender) {
        startLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("sex", gender);
        postRequest("/api/UserCenter/changeUserInfo", map, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                // The label is set from the value that was sent, not from the server reply.
                if (isAdded() && !isDetached()) {
                    stopLoading();
                    if (pojo.code == 1) {
                        Constants.UserRefresh = true;
                        genderTv.setText(LangManager.getString(gender == 1 ? R.string.nan : R.string.nv));
                        EventBus.getDefault().post("refresh");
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
     * Uploads a local image and, on code 1, passes the server's data.path to changeAvatar, so the
     * loading state covers both requests.
     */
    public void uploadAvatarFile(String filePath) {
        startLoading();
        RetrofitHelper.getInstance().uploadAvatar("/api/UserCenter/uploadUserAvatar", filePath, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                if (isAdded() && !isDetached()) {
                    // When the code is not 1, or the JSON fails to parse, stopLoading is called
                    // here; otherwise changeAvatar closes the loading state.
                    if (pojo.code == 1) {
                        try {
                            JSONObject object = new JSONObject(pojo.data.toString());
                            // optString returns "" when "path" is missing, and changeAvatar is
                            // still called with it.
                            String avatarPath = object.optString("path");
                            changeAvatar(avatarPath);
                        } catch (JSONException e) {
                            stopLoading();
                            e.printStackTrace();
                        }
                    } else {
                        stopLoading();
                        UIHelper.showToast(_mActivity, pojo.msg);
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
     * Saves the uploaded path as the avatar and, on success, loads that same path into the avatar
     * view.
     */
    public void changeAvatar(String path) {
        startLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("avatar", path);
        postRequest("/api/UserCenter/changeUserInfo", map, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                if (isAdded() && !isDetached()) {
                    stopLoading();
                    if (pojo.code == 1) {
                        GlideUtils.load(avatarImg, path);
                        Constants.UserRefresh = true;
                        EventBus.getDefault().post("refresh");
                    } else {
                        UIHelper.showToast(_mActivity, pojo.msg);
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
     * Runs each time the screen becomes visible, so the default address is fetched again after
     * AddAddressFragment returns.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        statusTranslutWhite();
        // When isNeidi is set the address row is hidden and no address request is made.
        if(!Constants.isNeidi){
            addressBgBox.setVisibility(View.VISIBLE);
            getRequest("/api/ShoppingUserController/getDefaultAddr", new HttpCallback() {
                @Override
                public void onSuccess(BasePojo pojo) {
                    // Logs the raw data before the code is checked, and skips logging when data is
                    // null.
                    if (pojo.data != null) {
                        MyLogger.printJson(pojo.data.toString());
                    }
                    if(pojo.code == 1){
                        JSONObject dataObject = null;
                        try {
                            dataObject = new JSONObject(pojo.data.toString());
                        } catch (JSONException e) {
                        }
                        if (dataObject == null) {
                            return;
                        }
                        JSONObject addressObject = dataObject.optJSONObject("address");
                        // A response with no address clears the text and resets address_id.
                        if(addressObject == null){
                            addressTv.setText("");
                            address_id = -1;
                            return;
                        }
                        // optInt gives 0 when "id" is missing. The two text parts are joined with
                        // no separator, so "A" and "B" show as "AB".
                        address_id = addressObject.optInt("id");
                        String address_str = addressObject.optString("address_str");
                        String address_detail = addressObject.optString("address_detail");
                        addressTv.setText(address_str+address_detail);
                    }
                }
            });
        }else{
            addressBgBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next avatar tap creates a fresh RxPermissions for the current activity.
        if (rxPermissions != null) {
            rxPermissions = null;
        }
    }

    /**
     * Empty; all loading happens in initView and onVisible.
     */
    @Override
    protected void initData() {

    }
}
