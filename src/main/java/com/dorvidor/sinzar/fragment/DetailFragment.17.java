package com.dorvidor.sinzar.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.BatteryManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.bytedance.playerkit.player.PlayerException;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.ui.layer.DlnaLayer;
import com.bytedance.playerkit.player.ui.layer.FullScreenLayer;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.DownloadBean;
import com.dorvidor.sinzar.bean.UserModle;
import com.dorvidor.sinzar.dialog.WeihuTsDialog;
import com.dorvidor.sinzar.dlna.dialog.DlnaSearchDialog;
import com.dorvidor.sinzar.download.DownloadDb;
import com.dorvidor.sinzar.download.M3U8Downloader;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.http.RetrofitHelper;
import com.dorvidor.sinzar.player.MusicPlayer;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.ResourceStreamLoader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class DetailFragment extends BaseFragment implements MusicPlayer.MyPrepareListener, MusicPlayer.MyCompletionListener, MusicPlayer.MyErrorListener, M3U8Downloader.OnDownloadListener {
    @ViewInject(R.id.downloadStateBox)
    View downloadStateBox;
    @ViewInject(R.id.downloadCountTv)
    TextView downloadCountTv;
    @ViewInject(R.id.downloadImg)
    ImageView downloadImg;
    @ViewInject(R.id.downloadDoneImg) ImageView downloadDoneImg;

    @ViewInject(R.id.downloadTv) TextView downloadTv;

    @ViewInject(R.id.videoView)
    public VideoView videoView;
    private VideoLayerHost layerHost;
    @ViewInject(R.id.introVideoView)
    public VideoView introVideoView;
    private long currentPosition;

    private String pageId = "";
    private int currentPlayPosition;
    private boolean isFangke;
    private WeihuTsDialog weihuTsDialog;
    private String errReceiverUrl;
    private APNGDrawable webpDrawable;

    @Override
    protected int getLayoutId() {
        return R.layout.detail_fragment;
    }

    public void windowPermissionOk() {

    }

    private void banAppBarScroll(boolean isBan) {

    }

    private void getCurrentUrl(UrlCall call) {


        getSubTitles();

        // The movie id, episode index and quality in this query must match the values that
        // getHttpErrorMessage and sendErrMsg2Server send for the same item.
        String url = "/api/MovieController/getUrlV4?movie_id=" + pageId + "&set_index=" + getCurrentKisimIndex() + "&quality=" + getCurrentQuality();
        String rlp = "";
        // In room mode the signing id comes from the room's user_id; otherwise it comes from the
        // logged-in user. With no user it stays empty.
        if (isFangke) {
            rlp = roomData.optString("user_id");
        } else {
            UserModle user = App.getInstance().getUser_2();
            if (user != null)
                rlp = String.valueOf(user.id);
        }
        String urlSigned = Constants.yiqi_rlP(url, pageId, rlp);

        MyLogger.printStr("LOADING:::", "startLoading.getCurrentUrl");
        startLoading();
        RetrofitHelper.getInstance().getRequest(urlSigned, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                if (videoView != null) {
                    int playScene = videoView.getPlayScene();
                    if (playScene == 5) {
                        hidenStatusBar();
                    }
                }
                stopLoading();
                MyLogger.printJson("getUrlV4:::", pojo.data.toString());

                // When the code is not 1, only the message is kept. The callback is not invoked
                // and no error notice is fetched.
                if (pojo.code != 1) {
                    errMsg = pojo.msg;
                    return;
                }

                JSONObject obj = null;
                try {
                    obj = new JSONObject(pojo.data.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (obj == null)
                    return;


                // The error notice is fetched only after a URL has been returned successfully, and
                // it is requested before the URL is handed to the caller.
                getHttpErrorMessage();

                String urlstr = obj.optString("url");
                if (call != null) {
                    MyLogger.printStr("getCurrentUrl=" + urlstr);
                    call.call(urlstr);
                }
            }

            @Override
            public void onError(Throwable error) {
                stopLoading();
                // Unlike onSuccess, this branch does not check videoView for null.
                if (videoView.getPlayScene() == 5) {
                    hidenStatusBar();
                }
            }
        });
    }

    private JSONObject roomData;

    private interface UrlCall {
        void call(String url);
    }

    private void dismissDlnaLayer() {
        DlnaLayer dlnaLayer = layerHost.findLayer(DlnaLayer.class);
        if (dlnaLayer != null) {
            dlnaLayer.animateDismiss();
        }
    }

    private void showDlnaLayer() {
        DlnaLayer dlnaLayer = layerHost.findLayer(DlnaLayer.class);
        if (dlnaLayer != null) {
            dlnaLayer.animateShow(false);
        }

        // The local player is paused while the cast layer shows. stopDlna seeks to the cast
        // position only when it is positive and then resumes.
        pausePlay();
    }

    private void stopDlna() {
        dismissDlnaLayer();
        if (dlnaSearchDialog != null) {
            int seekPosition = dlnaSearchDialog.getCurrentPlayPosition();
            if (seekPosition > 0 && videoView != null)
                videoView.seekTo(seekPosition);
        }

        resumePlay();
    }

    private DlnaSearchDialog dlnaSearchDialog;

    @Override
    public void pending(String downloadId) {
        // Download ids that belong to this title contain pageId followed by "_". Events for any
        // other title are dropped, and the view update is posted to the UI thread.
        if (!downloadId.contains(pageId + "_"))
            return;

        _mActivity.runOnUiThread(() -> updateDownloadCountAndState());
    }

    boolean isFristDownloadUpdate;
    /**
     * The flag is reset and the views are refreshed before this fragment registers as the download
     * listener, so the first callback finds the views already current.
     */
    public void startRefreshDownloadState() {
        isFristDownloadUpdate = false;
        updateDownloadCountAndState();
        M3U8Downloader.getInstance().setOnDownloadListener(this);
    }

    @Override
    public void prepare(String downloadId) {

        if (!downloadId.contains(pageId + "_"))
            return;

        _mActivity.runOnUiThread(() -> updateDownloadCountAndState());
    }

    @Override
    public void pause(String downloadId) {
        if (!downloadId.contains(pageId + "_"))
            return;

        _mActivity.runOnUiThread(() -> updateDownloadCountAndState());
    }

    @Override
    public void progress(String downloadId, long downloadLength, int entryLength, String totalSize) {
        MyLogger.printStr("MAINDOWNLOAD::::", "detail-fragment.progress");
    }

    @Override
    public void success(String downloadId) {
        if (!downloadId.contains(pageId + "_"))
            return;

        _mActivity.runOnUiThread(() -> updateDownloadCountAndState());

    }

    @Override
    public void error(String downloadId, Throwable e) {
        if (!downloadId.contains(pageId + "_"))
            return;

        _mActivity.runOnUiThread(() -> updateDownloadCountAndState());

    }

    public void updateDownloadCountAndState() {

        // This returns early only when the fragment is both detached and not added; any other
        // state goes on to touch the views.
        if (this.isDetached() && !this.isAdded()) {
            return;
        }

        if (TextUtils.isEmpty(pageId)) {
            return;
        }


        MyLogger.printStr("Download-Detail===startDownloadRun");
        // pageId must be a numeric string here, because Integer.parseInt throws on anything else.
        List<DownloadBean> actionBeans = DownloadDb.getItems(Integer.parseInt(pageId), false);

        boolean isDone = false;
        boolean isPending = false;
        int downloadingCount = 0;
        // A title counts as in progress when any of its entries has a status other than 3; the
        // same list can set both isPending and isDone.
        for (int i = 0; i < actionBeans.size(); i++) {
            DownloadBean bean = actionBeans.get(i);
            // status 3 marks a finished download
            if (bean.dw_status != 3) {
                downloadingCount++;
                isPending = true;
            } else {
                isDone = true;
            }
        }

        MyLogger.printStr("Download-Detail===downloadingCount=" + downloadingCount);

        if (downloadingCount > 0) {
            if (isPending) {
                Object tag = downloadImg.getTag();

                // The "ok"/"no" tag keeps the animated icon from being rebuilt on every callback;
                // it is loaded again only after a "no" branch has reset the tag.
                if (tag == null || tag.equals("no")) {
                    downloadImg.setImageDrawable(null);

                    MyLogger.printStr("Download-Detail===setApng");

                    downloadImg.setTag("ok");

                    int margin = DensityUtil.dip2px(requireContext(), 10);
                    downloadImg.setPadding(margin, margin, margin, margin);

                    ResourceStreamLoader loader = new ResourceStreamLoader(downloadImg.getContext(), R.mipmap.download_apng);
                    // The APNG drawable is created once and reused, so switching back to the
                    // downloading state does not decode it again.
                    if (webpDrawable == null)
                        webpDrawable = new APNGDrawable(loader);
                    downloadImg.setImageDrawable(webpDrawable);

                    downloadDoneImg.setVisibility(View.GONE);
                    downloadTv.setText(LangManager.getString(R.string.xiazai_zhong));
                }
            }

            // The badge shows at most two digits, so a count of 100 or more is shown as 99.
            if (downloadingCount >= 100)
                downloadingCount = 99;

            downloadStateBox.setVisibility(View.VISIBLE);
            downloadStateBox.setBackgroundColor(Color.RED);
            downloadCountTv.setText(String.valueOf(downloadingCount));
        } else {
            MyLogger.printStr("Download-Detail===isDone=" + isDone);

            int margin = DensityUtil.dip2px(requireContext(), 12);
            if (isDone) {
                downloadImg.setTag("no");

                downloadDoneImg.setVisibility(View.VISIBLE);
                downloadStateBox.setVisibility(View.VISIBLE);

                downloadImg.setPadding(margin, margin, margin, margin);
                downloadImg.setImageResource(R.drawable.tab_download);

                downloadStateBox.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.green_2FC122));
                downloadTv.setText(LangManager.getString(R.string.download_complete));

                downloadCountTv.setText("");
            } else {
                downloadImg.setTag("no");

                downloadImg.setPadding(margin, margin, margin, margin);
                downloadImg.setImageResource(R.drawable.tab_download);

                downloadDoneImg.setVisibility(View.GONE);
                downloadStateBox.setVisibility(View.GONE);
                downloadStateBox.setBackgroundColor(Color.RED);
            }
        }
    }

    private String errMsg;
    private void getHttpErrorMessage() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("movie_id", pageId);
        data.put("set_index", getCurrentKisimIndex());
        data.put("quality", getCurrentQuality());
        postRequest("api/index/showErrorMessage", data, pojo -> {
            if (pojo.code == 1) {
                JSONObject obj = null;
                try {
                    obj = new JSONObject(pojo.data.toString());
                } catch (JSONException ignored) {
                }
                if (obj == null)
                    return;

                Boolean enabled = obj.optBoolean("enabled", false);
                // send_enabled defaults to true when the key is missing, but enabled defaults to
                // false.
                errorAutoSendEnabled = obj.optBoolean("send_enabled", true);
                int status = obj.optInt("status");
                // Status 2 means no notice is shown and the button URL is left unchanged. Status 1
                // shows the dialog right away. Status 0 only prepares the dialog, and its button
                // then reports the error.
                if (status == 2) {
                    MyLogger.printJson("getHttpErrorMessage", pojo.data.toString());
                    return;
                }

                String content = obj.optString("content");

                JSONObject button = obj.optJSONObject("button");
                String text = "";
                if (button != null) {
                    text = button.optString("text");
                    errReceiverUrl = button.optString("url");
                } else {
                    errReceiverUrl = "";
                }

                // The button URL is stored before the enabled check, so the error report can still
                // be sent when the notice itself is disabled.
                if (!enabled)
                    return;

                // An existing dialog keeps its first content and text. The listeners below are
                // replaced on each call and capture the current status.
                if (weihuTsDialog == null)
                    weihuTsDialog = new WeihuTsDialog(_mActivity, content, text);
                weihuTsDialog.setOnShowListener(dialog -> {
                    pausePlay();
                });
                weihuTsDialog.setOnClickListener(() -> {
                    if (status == 0 && !TextUtils.isEmpty(errReceiverUrl)) {
                        startLoading();
                        sendErrMsg2Server(false, weihuTsDialog.getPlayerException());
                    } else {
                        weihuTsDialog.dismiss();
                        pop();
                    }
                });

                // Clearing the field on dismiss lets the next notice build a new dialog with fresh
                // content.
                weihuTsDialog.setOnDismissListener(dialog -> {
                    weihuTsDialog = null;
                });

                // Full screen is left on both players before the dialog is shown. Each exit is
                // wrapped separately, so a failure on one player does not stop the other.
                if (status == 1) {
                    try {
                        if (FullScreenLayer.isFullScreen(introVideoView)) {
                            FullScreenLayer.exitFullScreen(introVideoView);
                        }
                    } catch (Exception ignored) {}
                    try {
                        if (FullScreenLayer.isFullScreen(videoView)) {
                            FullScreenLayer.exitFullScreen(videoView);
                        }
                    } catch (Exception ignored) {}

                    showDialog(true);
                    pausePlay();
                    weihuTsDialog.show();
                }

                MyLogger.printJson("getHttpErrorMessage", pojo.data.toString());
            }
        });
    }

    private Boolean errorAutoSendEnabled;
    private void sendErrMsg2Server(boolean isAutoSend, PlayerException e) {
        // Without a receiver URL nothing is sent, and the loading indicator started by the dialog
        // click is not stopped.
        if (TextUtils.isEmpty(errReceiverUrl))
            return;
        HashMap<String, Object> data = new HashMap<>();
        data.put("movie_id", pageId);
        int kisimIndex = getCurrentKisimIndex();
        String quality = getCurrentQuality();
        data.put("set_index", kisimIndex);
        data.put("quality", quality);

        JSONObject object = new JSONObject();
        try {
            object.put("currPosition", currentPosition);
            if (e != null)
                object.put("exception", e.toString());
        } catch (JSONException ex) {
            // A failure to build the extra JSON is rethrown unchecked rather than sending a
            // partial report.
            throw new RuntimeException(ex);
        }

        data.put("extra", object.toString());

        postRequest(errReceiverUrl, data, new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                // The flag records that a report was sent for this movie, episode and quality,
                // keyed as sent_<movie>_<index>_<quality>. Automatic sends stop here and leave the
                // UI as it is.
                SPUtils.saveBoolean(_mActivity, "error_config", String.format("sent_%s_%d_%s", pageId, kisimIndex, quality), true);

                if (isAutoSend)
                    return;
                stopLoading();
                weihuTsDialog.dismiss();
                pop();
            }

            @Override
            public void onError(Throwable error) {
                if (isAutoSend) {
                    return;
                }
                stopLoading();
            }
        });
    }

    private String getAdilPlayUrl() {
        // VIDEO_SERVER is loaded from preferences only when it is empty, so an empty string in
        // both places gives a relative URL.
        if (Constants.VIDEO_SERVER.isEmpty()) {
            Constants.VIDEO_SERVER = SPUtils.getString(App.getInstance(), "URL_JSON", "VIDEO_SERVER", "");
        }
        String api_url = Constants.VIDEO_SERVER + "/api/v1/media/sinzar.m3u8?";
        // A TreeMap keeps the keys sorted, so pSign and the query string below both see the
        // parameters in the same alphabetical order.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("appId", "YOUR_APP_ID");
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        if (isFangke) {
            map.put("token", roomData.optString("token"));
        } else {
            String token = App.getInstance().getToken();
            map.put("token", token);
        }
        map.put("type", "1");
        map.put("movieId", pageId);
        map.put("setIndex", String.valueOf(getCurrentKisimIndex()));

        map.put("quality", getCurrentQuality());
        map.put("m3u8Mode", "static");
        String sign = Constants.pSign(map);
        // The sign is added after signing, so it is not part of its own input, and it is placed by
        // sort order in the query string.
        map.put("sign", sign);

        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            s.append("&").append(entry.getKey()).append("=").append(entry.getValue());
        }

        // Every pair is written with a leading "&", and substring(1) drops only the first one; the
        // map is never empty here.
        api_url = api_url + s.substring(1);

        return api_url;
    }

    private enum YiqikanType {
        MSG, JOIN, EXIT, ADMIN
    }


    public interface MessageHeightCall {
        void call();
    }


    class BatteryBroadcastReceiver extends BroadcastReceiver {
        int intLevel = 0;
        int intScale = 0;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only ACTION_BATTERY_CHANGED updates the icon; intents with any other action are
            // ignored.
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                intLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                intScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);

                // battery percentage in steps of 25%
                switch (intLevel * 100 / intScale / 25) {
                    case 0:
                        layerHost.setBatteryImgResource(R.mipmap.power_1);
                        break;
                    case 1:
                        layerHost.setBatteryImgResource(R.mipmap.power_2);
                        break;
                    case 2:
                        layerHost.setBatteryImgResource(R.mipmap.power_3);
                        break;
                    case 3:
                        layerHost.setBatteryImgResource(R.mipmap.power_4);
                        break;
                    case 4:
                        layerHost.setBatteryImgResource(R.mipmap.power_5);
                        break;
                }
                // This check runs after the level switch, so while charging the charging icon
                // replaces whichever level icon was just set.
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
                if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                    layerHost.setBatteryImgResource(R.mipmap.power_c);
                }

            }
        }
    }

    private interface YiqikanHistoryCall {
        void call();
    }
}
