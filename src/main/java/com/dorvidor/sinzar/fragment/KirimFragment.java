/*
 * Runs the invite screen: it loads the invite summary, shows a QR code, totals and today's earning
 * rows, and offers saving, sharing and a tixian request. initData fetches /home and fills the
 * shared fields (qr_code, share_url, share_img, help_url, balanceF, is_bind_wechat, wx_name,
 * wx_avatar), which the click handlers, share dialog and save routine read later. Tapping the
 * balance box needs a loaded balance; if no WeChat account is bound, goWechat runs first. After a
 * successful bind, isIntentWx makes the following initData open the tixian dialog.
 */
package com.dorvidor.sinzar.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorvidor.base.helper.UIHelper;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.utils.BitmapUtils;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.GlideUtils;
import com.dorvidor.sinzar.utils.RxUtils;
import com.dorvidor.sinzar.wxapi.WXEntryActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class KirimFragment extends BaseFragment {

    @ViewInject(R.id.codeImg)
    ImageView codeImg;
    @ViewInject(R.id.inviteCountTv)
    TextView inviteCountTv;
    @ViewInject(R.id.balanceTv)
    TextView balanceTv;
    @ViewInject(R.id.totalAmountTv)
    TextView totalAmountTv;
    @ViewInject(R.id.amountTv)
    TextView amountTv;
    @ViewInject(R.id.countTv)
    TextView countTv;
    @ViewInject(R.id.itemBox)
    LinearLayout itemBox;
    @ViewInject(R.id.countBox)
    View countBox;
    /**
     * Filled from the /home response in initData and read later by saveImageToGallery, shareApp,
     * the share dialog and the help link; until that response arrives they hold their initial
     * values.
     */
    private String qr_code;
    private QMUIBottomSheet shareDialog;
    private String share_img = "";
    private String share_url = "";
    /**
     * -1 marks "not loaded yet": initData resets it to -1 before each request and sets it only
     * after a successful parse, so blanceBox taps are ignored while a load is pending or has
     * failed.
     */
    private float balanceF = -1f;
    private String help_url = "";
    /**
     * Chooses what a blanceBox tap does: false sends the user through goWechat, true opens
     * showTixianDialog directly.
     */
    private boolean is_bind_wechat = false;
    private String wx_avatar;
    private String wx_name;


    @Override
    protected void initView(View view) {

        // The share sheet is built once, before any data arrives; its buttons read share_url and
        // share_img at click time, so they pick up whatever the latest initData stored.
        shareDialog();

        initData();
    }

    /**
     * xUtils binds the clicks of these view ids to this method; an id added here also needs a case
     * below or its tap does nothing.
     */
    @Event({R.id.saveBtn, R.id.shreBtn, R.id.kirimBox, R.id.gengduoBox, R.id.kirimHisBox, R.id.blanceBox})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.saveBtn:
                saveImageToGallery();
                break;
            case R.id.shreBtn:
                shareDialog.show();
                break;

            case R.id.kirimBox://合作方式
                UpdateWebFragment helpFragment = new UpdateWebFragment();
                Bundle helpArgs = new Bundle();
                helpArgs.putString("type", "help");
                // help_url comes from the last /home response and is empty until then;
                // Constants.getUrl turns it into the URL the web fragment loads.
                helpArgs.putString("url", Constants.getUrl(help_url));
                helpFragment.setArguments(helpArgs);
                start(helpFragment);
                break;
            case R.id.gengduoBox://更多

                KirimListFragment friendsFragment = new KirimListFragment();
                // KirimListFragment reads the "type" argument: "share_fiends" selects the user
                // list, and any other value such as "his" selects the withdrawList endpoint.
                goFragment(KirimFragment.this, friendsFragment, "type", "share_fiends");
                break;
            case R.id.kirimHisBox://提现记录
                KirimListFragment historyFragment = new KirimListFragment();
                goFragment(KirimFragment.this, historyFragment, "type", "his");
                break;

            case R.id.blanceBox://提现

                // Blocks the tap until initData has parsed a balance (see balanceF).
                if (balanceF == -1) {
                    return;
                }

                if (!is_bind_wechat) {
                    goWechat();
                    return;
                }
                showTixianDialog();
                break;
        }
    }

    /**
     * A new dialog is built on every call and shows the wx_name and wx_avatar stored by the last
     * initData. The left button dismisses it and restarts the WeChat bind. The right button sends
     * the tixian request.
     */
    private void showTixianDialog() {
        QMUIDialog tixianDialog = new QMUIDialog(_mActivity);
        View v = LayoutInflater.from(_mActivity).inflate(R.layout.kirim_tixian_lyt, null);

        TextView nameTv = v.findViewById(R.id.nameTv);
        nameTv.setText(wx_name);

        ImageView avatarImg = v.findViewById(R.id.avatarImg);
        GlideUtils.load(avatarImg, wx_avatar);

        View lBtn = v.findViewById(R.id.leftBtn);
        lBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tixianDialog.dismiss();

                goWechat();
            }
        });
        View rghtBtn = v.findViewById(R.id.rightBtn);
        rghtBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoading();
                // The server message is toasted whether or not the request succeeds. Only code 1
                // triggers initData, which reloads the balance and the rows.
                getRequest("/api/UserInviteController/tixian", new HttpCallback() {
                    @Override
                    public void onSuccess(BasePojo response) {
                        // The response can arrive after the fragment has left its activity;
                        // returning early keeps _mActivity and the views from being touched then.
                        if (!isAdded() || isDetached()) {
                            return;
                        }
                        stopLoading();
                        tixianDialog.dismiss();
                        if (response.code == 1) {
                            initData();
                        }
                        UIHelper.showToast(_mActivity, response.msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLoading();
                    }
                });

            }
        });
        tixianDialog.addContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tixianDialog.show();
    }

    /**
     * Stops with a notice when WeChat is not installed. Otherwise it hands a Login callback to
     * WXEntryActivity.wechatLogin and then sends a SendAuth request. The code passed to call() is
     * posted to bindWechat. On success it sets isIntentWx and reloads, so the tixian dialog opens
     * once fresh data arrives.
     */
    private void goWechat() {
        //判断是否安装微信
        if (!App.getInstance().api.isWXAppInstalled()) {
            App.getInstance().showNotInstallWechat(_mActivity);
            return;
        }
        WXEntryActivity.wechatLogin(new WXEntryActivity.Login() {
            @Override
            public void call(String code) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("code", code);
                postRequest("/api/UserInviteController/bindWechat", params, new HttpCallback() {
                    @Override
                    public void onSuccess(BasePojo response) {
                        if (!isAdded() || isDetached()) {
                            return;
                        }
                        if (response.code == 1) {
                            // Set on a successful bind so the next initData opens the withdrawal
                            // dialog automatically.
                            isIntentWx = true;
                            initData();
                        } else {
                            UIHelper.showToast(_mActivity, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
            }
        });
        SendAuth.Req req = new SendAuth.Req();
        // The scope asks for user info; the state string travels with the auth request.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        App.getInstance().api.sendReq(req);
    }

    /**
     * One-shot flag: set only after a successful bindWechat and cleared by initData just before it
     * opens the tixian dialog, so the dialog opens once per bind.
     */
    boolean isIntentWx = false;

    /**
     * Fetches /home and parses response.data as JSON. It stores the link and image fields, then
     * fills the totals from "info" and today's figures and rows from "today". Any JSONException is
     * printed and ends the update, leaving the remaining views unchanged.
     */
    @Override
    protected void initData() {
        startLoading();
        // Resetting here disables the balance tap until this request's data has been parsed.
        balanceF = -1;
        getRequest("/api/UserInviteController/home", new HttpCallback() {
            @Override
            public void onSuccess(BasePojo response) {
                if (!isAdded() || isDetached()) {
                    return;
                }
                stopLoading();
                try {
                    if (response.code == 1) {
                        // response.data is re-serialised to text so org.json can parse it as an
                        // object.
                        String dataStr = response.data.toString();
                        JSONObject object = new JSONObject(dataStr);
                        qr_code = object.optString("qr_code");
                        help_url = object.optString("help_url");
                        share_url = object.optString("share_url");
                        share_img = object.optString("share_img");

                        JSONObject info = object.optJSONObject("info");
                        String balance = info.optString("balance");
                        String total_amount = info.optString("total_amount");
                        String invite_count = info.optString("invite_count");

                        is_bind_wechat = info.optBoolean("is_bind_wechat");
                        wx_avatar = info.optString("wx_avatar");
                        wx_name = info.optString("wx_name");


                        // Parsed before the views are set, so a balance string such as "12.50"
                        // gives 12.5 and unlocks the blanceBox tap.
                        balanceF = Float.parseFloat(balance);
                        inviteCountTv.setText(invite_count);//邀请好友
                        balanceTv.setText("￥" + balance);//余额
                        totalAmountTv.setText("￥" + total_amount);//累计收益

                        // The QR image is loaded from qr_code as received, while
                        // saveImageToGallery loads it through Constants.getUrl.
                        GlideUtils.load(codeImg, qr_code);

                        JSONObject today = object.optJSONObject("today");
                        String count = today.optString("count");
                        String amount = today.optString("amount");

                        amountTv.setText("￥" + amount);//今日收益
                        countTv.setText("+" + count);//收益笔数
                        // A count of "0" hides countBox; a count of "3" shows it with the text
                        // "+3".
                        if (Integer.parseInt(count) == 0) {
                            countBox.setVisibility(View.GONE);
                        } else {
                            countBox.setVisibility(View.VISIBLE);
                        }
                        JSONArray ar = today.optJSONArray("list");
                        // Clearing first means repeated initData calls replace the rows instead of
                        // appending a second copy.
                        itemBox.removeAllViews();
                        for (int i = 0; i < ar.length(); i++) {
                            // Inflated with attachToRoot false so the layout params come from
                            // itemBox while the view is added explicitly below.
                            View v = LayoutInflater.from(_mActivity).inflate(R.layout.kirim_item_layout, itemBox, false);
                            ImageView avatarImg = v.findViewById(R.id.avatarImg);
                            TextView nameTv = v.findViewById(R.id.nameTv);
                            TextView timeTv = v.findViewById(R.id.timeTv);
                            TextView priceTv = v.findViewById(R.id.priceTv);
                            JSONObject item = ar.optJSONObject(i);
                            String avatar = item.optString("avatar");
                            String name = item.optString("name");
                            String amount2 = item.optString("amount");
                            String time = item.optString("time");

                            priceTv.setText("￥" + amount2);//单笔收益
                            // "time" is expected as a numeric epoch string; getTime handles both
                            // seconds and milliseconds.
                            timeTv.setText(getTime(Long.parseLong(time)));
                            nameTv.setText(name);
                            GlideUtils.load(avatarImg, avatar);
                            itemBox.addView(v);
                        }

                        // Runs only after the views are filled, so the dialog shows the wx_name
                        // and wx_avatar just parsed.
                        if (isIntentWx) {
                            isIntentWx = false;
                            showTixianDialog();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
            }
        });
    }

    //保存二维码到本地
    public void saveImageToGallery() {

        // When the storage permission check returns false, nothing is loaded or saved.
        if (!RxUtils.getInstance().getPermissions1("存储")) {
            return;
        }

        startLoading();
        // Glide decodes the full QR URL into a Bitmap. The Bitmap is written to a JPEG in the
        // public DCIM directory and registered with the media store. A load failure only stops the
        // spinner and toasts.
        Glide.with(_mActivity).asBitmap().load(Constants.getUrl(qr_code)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                stopLoading();

                // 首先保存图片
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    UIHelper.showToast(_mActivity, "sdcard未使用");
                    return;
                }
                // The file is written straight into the public DCIM directory, without a
                // subfolder.
                File boxCar = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsoluteFile();
                if (!boxCar.exists()) {
                    boxCar.mkdir();
                }


                // Naming by the current millisecond count keeps each save as a new file instead of
                // overwriting an earlier one.
                String fileName = System.currentTimeMillis() + ".jpg";

                File file = new File(boxCar, fileName);

                FileOutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(file);
                    // Quality 100 is the JPEG maximum the Bitmap API accepts.
                    resource.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                    // Clearing the reference after a normal close stops the finally block from
                    // closing the stream a second time.
                    outputStream = null;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Reached only after the file was written; both write failures return above
                // without a toast.
                UIHelper.showToast(_mActivity, LangManager.getString(R.string.baocunchenggong));

                try {

                    // insertImage adds an entry for the file to the image media store, using
                    // fileName as its title.
                    MediaStore.Images.Media.insertImage(App.getInstance().getContentResolver(),
                            file.getAbsolutePath(), fileName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                //通知媒体库扫描
                App.getInstance().sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                stopLoading();
                UIHelper.showToast(_mActivity, LangManager.getString(R.string.download_failed));
            }
        });
    }

    /**
     * Builds the bottom share sheet once; each button dismisses it after acting. circleBtn and
     * wechatBtn call shareApp with scene 1 and scene 0, and qitaBtn passes the full share URL to
     * xitongShareString.
     */
    private void shareDialog() {
        shareDialog = new QMUIBottomSheet(_mActivity);
        shareDialog.getRootView().setBackgroundColor(Color.TRANSPARENT);
        View v = LayoutInflater.from(_mActivity).inflate(R.layout.share_dialog, null);
        TextView TitleTv = v.findViewById(R.id.TitleTv);
        TitleTv.setText(LangManager.getString(R.string.yaoqingma));
        View closeImg = v.findViewById(R.id.closeImg);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
            }
        });

        View circleBtn = v.findViewById(R.id.circleBtn);
        circleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp(1);
                shareDialog.dismiss();
            }
        });

        View qitaBtn = v.findViewById(R.id.qitaBtn);
        qitaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xitongShareString(Constants.getUrl(share_url));
                shareDialog.dismiss();
            }
        });

        View wechatBtn = v.findViewById(R.id.wechatBtn);
        wechatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp(0);
                shareDialog.dismiss();
            }
        });

        shareDialog.addContentView(v);
    }

    /**
     * Exits early when WeChat is missing, or when share_url or share_img is still empty, as before
     * the first /home load. Otherwise it waits for the share_img bitmap, then sends a webpage
     * message for share_url to the given scene. In the SDK, scene 0 is WXSceneSession and 1 is
     * WXSceneTimeline. The thumbnail bytes come from the app_icon mipmap.
     */
    private void shareApp(int scene) {
        //判断是否安装微信
        if (!App.getInstance().api.isWXAppInstalled()) {
            App.getInstance().showNotInstallWechat(_mActivity);
            return;
        }
        if (share_url.isEmpty()) {
            return;
        }
        if (share_img.isEmpty()) {
            return;
        }
        Glide.with(_mActivity).asBitmap().load(Constants.getUrl(share_img)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                // The Glide callback can fire after the fragment is detached, and getContext() is
                // needed below for resources.
                if (!isAdded() || getContext() == null) {
                    return;
                }
                ///加载到微信
                String url = Constants.getUrl(share_url);
                Bitmap a = BitmapFactory.decodeResource(getContext().getResources(),
                        R.mipmap.app_icon);
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                WXMediaMessage wxMediaMessage = new WXMediaMessage(webpage);
                wxMediaMessage.title = LangManager.getString(R.string.yaoqingma);
                wxMediaMessage.description = "";
                wxMediaMessage.thumbData = BitmapUtils.bmpToByteArrayWeb(a, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();

                req.transaction = buildTransaction("webpage");
                req.message = wxMediaMessage;
                req.scene = scene;//WXSceneTimeline    WXSceneSession
                App.getInstance().api.sendReq(req);
            }
        });
    }


    /**
     * A 10-digit value is taken as seconds and scaled, so 1234567890 becomes 1234567890000 ms;
     * other lengths are used as milliseconds. The result is formatted as HH:mm:ss in the default
     * time zone, with one leading zero removed, so "09:05:07" shows as "9:05:07".
     */
    private String getTime(long timelong) {
        int length = String.valueOf(timelong).length();
        if (length == 10) {
            timelong *= 1000;
        }
        Date date = new Date(timelong);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String time = sdf.format(date);
        if (time.startsWith("0")) {
            return time.substring(1);
        }
        return time;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kirmi_fragment;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        //设置状态栏
        statusTranslutWhite();
    }
}
