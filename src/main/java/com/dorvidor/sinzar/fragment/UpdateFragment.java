package com.dorvidor.sinzar.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.dorvidor.base.helper.UIHelper;
import com.dorvidor.lang.LangManager;
import com.dorvidor.netdiag.ui.NetTestActivity;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.ShowFragAct;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.http.HttpUtil;
import com.dorvidor.sinzar.utils.ApkUpdateUtils;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzartv.utils.Downloader;
import com.dorvidor.sinzar.utils.InstallUtil;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzartv.utils.MyLogger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/***
 *  关于界面
 */
public class UpdateFragment extends BaseFragment implements ApkUpdateUtils.OnUpdateClickListener {
    @ViewInject(R.id.btnIcon)
    private View btnIcon;
    @ViewInject(R.id.verTv)
    TextView verTv;
    @ViewInject(R.id.progress_bar)
    ProgressBar progress_bar;
    @ViewInject(R.id.progressTv)
    TextView progressTv;
    @ViewInject(R.id.updateTv)
    TextView updateTv;
    @ViewInject(R.id.updateBtn)
    View updateBtn;
    @ViewInject(R.id.newBox)
    private View newBox;
    @ViewInject(R.id.userIdBox)
    private View userIdBox;
    @ViewInject(R.id.userIdTv)
    private TextView userIdTv;

    private Downloader mDownloader;

    /**
     * Filled by the handler after a successful check and read by startUpdate, so they stay empty
     * until a check has reported a newer version.
     */
    private String url = "";
    private String md5 = "";
    /**
     * Chooses the update path in startUpdate: 1 downloads in-app, 2 opens the market, 3 opens url
     * externally. The default of 1 means the in-app path is used if no check has set it.
     */
    private int updateType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_update;
    }

    @Override
    protected void initView(View view) {
        // The version shown is this fixed string, not a value read from the installed package.
        verTv.setText("1.9.1.9");
        String year = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
            Date date = new Date(System.currentTimeMillis());
            year = simpleDateFormat.format(date);
        } catch (Exception ex) {
        }
        TextView copyrightTv = view.findViewById(R.id.copyrightTv);
        copyrightTv.setText(String.format("Copyright © %s Example Studio All Rights Reserved.\n保留所有权利", year));

        // The same flag makes checkUpdate skip its network request.
        if (Constants.isNeidi) {
            newBox.setVisibility(View.GONE);
        }
        UserModle user = App.getInstance().getUser_2();
        if (user != null) {
            userIdBox.setVisibility(View.VISIBLE);
            userIdTv.setText("UID: " + user.id);
        } else {
            userIdBox.setVisibility(View.GONE);
        }
        // Tap counter: a tap more than 450 ms after the previous one resets clickCount to 4 before
        // decrementing. The first tap (time is -1) gives 3, three quick taps bring it to 0, and a
        // fifth quick tap shows the toast. time is not updated on that toast tap, so the reset is
        // measured from the fourth tap.
        btnIcon.setOnClickListener(v -> {
            if ((System.currentTimeMillis() - time) > 450) {
                clickCount = 4;
            }
            if (clickCount == 0) {
                MyToast("huawei");
                return;
            }
            //判断下次点击时间
            time = System.currentTimeMillis();
            clickCount--;
            MyLogger.printStr("FLAVOR:::", "");
        });
        initData();
    }

    /**
     * State for the icon tap counter; time is -1 until the first tap, so that first tap always
     * takes the reset branch.
     */
    private long time = -1;
    private long clickCount = 5;


    @Override
    protected void initData() {
        // A download started earlier may still be running in the ApkUpdateUtils singleton. The
        // listener is re-registered so its progress and result callbacks reach this fragment
        // instance instead of starting a second check.
        if (ApkUpdateUtils.getInstance().isDownload) {
            updateBtn.setVisibility(View.VISIBLE);
            updateTv.setVisibility(View.GONE);
            progressTv.setVisibility(View.VISIBLE);
            ApkUpdateUtils.getInstance().setDownloadListener(this);
        } else {
            checkUpdate();
        }
    }

    private void checkUpdate() {
        // Puts the views into the idle state before the request, so a stale update button from an
        // earlier result is hidden.
        updateBtn.setVisibility(View.GONE);
        updateTv.setVisibility(View.VISIBLE);
        progressTv.setVisibility(View.GONE);
        if (!Constants.isNeidi) {
            HttpUtil.checkUpdate(handler);
        }
    }

    /**
     * Receives the update-check result posted by HttpUtil.checkUpdate. Only messages with what
     * 12234 are handled, and msg.obj is turned into text and parsed as JSON.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Runs for every message, so the loading state started by the updateBox click always
            // ends, whatever the result.
            stopLoading();
            if (msg.what == 12234) {
                try {
                    stopLoading();
                    if (msg.obj == null) {
                        UIHelper.showToast(_mActivity, LangManager.getString(R.string.hatalik_koruldi));
                        return;
                    }
                    JSONObject response = new JSONObject(String.valueOf(msg.obj));
                    MyLogger.printStr("---------------updateApk-updateFg-start------------");
                    MyLogger.printJson(response.toString());
                    MyLogger.printStr("---------------updateApk-updateFg-end------------");

                    int code = response.optInt("code");
                    JSONObject data = response.optJSONObject("data");
                    // A newer version exists only when code is 1, data is present and versioncode
                    // is above 18849. For example, 18850 stores the download fields and shows
                    // updateBtn, while 18849 clears the splash_update preference and shows the
                    // no-update toast. Any other code, or missing data, falls through without
                    // changing the UI.
                    if (code == 1) {
                        if (data != null) {
                            int versioncode = data.optInt("versioncode");
                            if (versioncode > 18849) {
                                url = data.optString("url");
                                // Relative paths get Constants.BASE_RES prepended; the "http"
                                // prefix test also matches https URLs.
                                if (!url.startsWith("http")) {
                                    url = Constants.BASE_RES + url;
                                } else {
                                    url = data.optString("url");
                                }
                                // optInt gives 0 when type is missing, and startUpdate has no
                                // branch for 0, so the update button would then do nothing.
                                updateType = data.optInt("type");
                                md5 = data.optString("md5");
                                updateBtn.setVisibility(View.VISIBLE);
                            } else {
                                SPUtils.saveString(_mActivity, "splash_update", "splash_update", "");
                                updateBtn.setVisibility(View.GONE);
                                UIHelper.showToast(_mActivity, LangManager.getString(R.string.no_update));
                            }
                            return;
                        }
                    }
                } catch (JSONException e) {
                    // Reached when msg.obj is not valid JSON text; the update button is hidden and
                    // the generic error toast is shown.
                    updateBtn.setVisibility(View.GONE);
                    UIHelper.showToast(_mActivity, LangManager.getString(R.string.hatalik_koruldi));
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * xUtils binds clicks on all listed ids to this method, and the view id chooses the branch.
     */
    @Event({R.id.commentsBox,R.id.xieyiBox, R.id.netBox,R.id.newBox,R.id.yinsiBox, R.id.kefuBox, R.id.left_img, R.id.userIdBox, R.id.updateBox, R.id.updateTv})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.commentsBox://去打分
                countAnalytics("btn_guanyu_pingjia", "关于页-打分评价");
                try {
                    // If no app can handle the market URI, startActivity throws, and the exception
                    // is caught and turned into a toast.
                    Uri uri = Uri.parse("market://details?id=com.dorvidor.sinzar");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(_mActivity, "您的手机未安装应用市场", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            case R.id.kefuBox://联系客服
                // Without a logged-in user the support page is not opened; the login flow runs
                // instead.
                if (App.getInstance().getUser_2() == null) {
                    login();
                } else {
                    countAnalytics("btn_guanyu_feedback", "关于页-客服");
                    goFragment(this, new KefuFragment());
                }
                break;
            case R.id.xieyiBox:
                countAnalytics("btn_guanyu_xieyi", "关于页-协议");
                Intent intent = new Intent(_mActivity, ShowFragAct.class);
                intent.putExtra("type", "xieyi");
                startActivity(intent);
                break;

            case R.id.netBox:
                Intent intent12 = new Intent(_mActivity, NetTestActivity.class);
                startActivity(intent12);
                break;
            case R.id.yinsiBox:
                countAnalytics("btn_guanyu_yinsi", "关于页-隐私");
                Intent intent2 = new Intent(_mActivity, ShowFragAct.class);
                intent2.putExtra("type", "zhengci");
                startActivity(intent2);
                break;
            case R.id.left_img:
                // When this fragment is hosted alone in ShowFragAct, back closes that activity;
                // otherwise it pops the fragment stack.
                if (getActivity() instanceof ShowFragAct) {
                    getActivity().finish();
                } else {
                    pop();
                }
                break;
            case R.id.updateBox://检查更新
                // Unlike checkUpdate, this manual check calls the server even when
                // Constants.isNeidi is set.
                startLoading();
                HttpUtil.checkUpdate(handler);
                countAnalytics("btn_guanyu_check_update", "关于页-检查更新");
                break;
            case R.id.updateTv://开始更新
                countAnalytics("btn_guanyu_start-update", "关于页-开始更新按钮");
                startUpdate();
                break;
            case R.id.userIdBox://点击复制userid
                UserModle user = App.getInstance().getUser_2();
                if (user != null) {
                    // Appending "" turns the id into a string for the clipboard.
                    copy(user.id + "");
                    MyToast(1);
                    countAnalytics("btn_guanyu_userid", "关于页-复制用户ID按钮");
                }
                break;
            case R.id.newBox://功能介绍
                countAnalytics("btn_guanyu_gongnengjieshao", "关于页-功能介绍");
                start(new UpdateHistory());
                break;
        }
    }

    /**
     * Types 2 and 3 fall back to the in-app download by setting updateType to 1 and calling
     * itself. That branch does not recurse, so it goes at most one level deep. Values other than
     * 1, 2 or 3 do nothing.
     */
    private void startUpdate() {
        if (updateType == 1) {
            ApkUpdateUtils.getInstance().startUpdate(url, md5, this);
        } else if (updateType == 2) {
            try {
                Uri uri = Uri.parse("market://details?id=com.dorvidor.sinzar");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                updateType = 1;
                startUpdate();
            }
        } else if (updateType == 3) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // resolveActivity returns null when no installed app can open the URL, which
                // triggers the in-app fallback.
                if (intent.resolveActivity(_mActivity.getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    updateType = 1;
                    startUpdate();
                }
            } catch (Exception e) {
                updateType = 1;
                startUpdate();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void progress(int progress) {
        // progress is used both as the bar value and as the label; for example 42 shows "42%".
        // updateTv is also hidden here, so it stays hidden while callbacks arrive.
        progress_bar.setProgress(progress);
        updateTv.setVisibility(View.GONE);
        progressTv.setVisibility(View.VISIBLE);
        progressTv.setText(progress + "%");
    }

    @Override
    public void install(File file) {
        // A null file skips installation, but the completion toast and the UI reset still happen.
        if (file != null) {
            new InstallUtil(_mActivity, file.getPath()).install();
        }
        showToast(LangManager.getString(R.string.download_complete));
        updateTv.setVisibility(View.VISIBLE);
        progressTv.setText("");
        progressTv.setVisibility(View.GONE);
        progress_bar.setProgress(0);
    }

    @Override
    public void fail() {
        updateTv.setVisibility(View.VISIBLE);
        progressTv.setText("");
        progressTv.setVisibility(View.GONE);
        progress_bar.setProgress(0);
        showToast(LangManager.getString(R.string.download_failed));
    }

    @Override
    public void cancel() {
        // Unlike fail, the progress label text is not cleared here, only hidden.
        updateTv.setVisibility(View.VISIBLE);
        progressTv.setVisibility(View.GONE);
        progress_bar.setProgress(0);
        showToast(LangManager.getString(R.string.download_cancel));
    }

    private void showToast(String message) {
        UIHelper.showToast(_mActivity, message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any running downloader before the view goes away and drops the reference.
        if (mDownloader != null) {
            mDownloader.cancelDownload();
        }
        mDownloader = null;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        statusBlackNavBlack();
    }
}
