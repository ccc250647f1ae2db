/*
 * Plays video full screen inside a fragment, either one URL from the arguments or one entry of a
 * list of downloaded episodes handed over through Constants.fullScreenItems. initData picks the
 * mode, initVideView builds the layer host around the VideoView, and playVideo binds the source,
 * records the start position and starts subtitle loading. Subtitle loading runs on a single
 * background worker that reads a srt.json descriptor list, parses each listed file, and then hands
 * the results to the subtitle layers on the UI thread. A generation counter shared by fileToSubs,
 * parseSrt and setSubTitle stops an older parse from showing subtitles over a newer video. Leaving
 * by back, by the layer host's back listener or by turning to portrait sets a result with the
 * watched percentage, and back also writes progress to DownloadDb.
 */
package com.dorvidor.sinzar.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.source.MediaSource;
import com.bytedance.playerkit.player.ui.layer.CoverLayer;
import com.bytedance.playerkit.player.ui.layer.DorvidorControlLayer;
import com.bytedance.playerkit.player.ui.layer.FullScreenLayer;
import com.bytedance.playerkit.player.ui.layer.GestureLayer;
import com.bytedance.playerkit.player.ui.layer.LoadingLayer;
import com.bytedance.playerkit.player.ui.layer.SubPlayPauseLayer;
import com.bytedance.playerkit.player.ui.layer.SubTitleTimeBean;
import com.bytedance.playerkit.player.ui.layer.SubtitleLayer;
import com.bytedance.playerkit.player.ui.layer.TipsLayer;
import com.bytedance.playerkit.player.ui.layer.WordsDictLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.KisimDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SpeedSelectDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleBgAlphaDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleFontColorAlphaDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleFontColorDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleFontFaceDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleFontSizeDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleFontStyleDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleLangDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleSettingDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleTextSettingDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.TimeProgressDialogLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.VolumeBrightnessDialogLayer;
import com.bytedance.playerkit.player.utils.ProgressRecorder;
import com.dorvidor.base.FontCache;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.DownloadBean;
import com.dorvidor.sinzar.download.DownloadDb;
import com.dorvidor.sinzar.download.download.utils.VideoDownloadUtils;
import com.dorvidor.sinzar.download.download.utils.VideoStorageUtils;
import com.dorvidor.sinzar.player.utilis.TimeFormater;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.nex3z.flowlayout.FlowLayout;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.eclipse.jetty.util.ajax.JSON;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.KeyValue;
import org.xutils.view.annotation.ViewInject;

/**
 * Owns one VideoView and its layer host. The subtitle fields below are written by the worker
 * thread and read on the UI thread.
 */
public class FullScreenFragment extends BaseFragment {
    @ViewInject(R.id.player)
    VideoView player;
    private VideoLayerHost layerHost;
    /**
     * Key for the subtitle cache directory (its MD5), the DownloadDb row and the "id" in the
     * result. It stays empty when the arguments have no "m_id".
     */
    private String mId = "";
    /**
     * -1 means single-URL mode. Otherwise it is the index into items of the playing episode, set
     * by that episode's click listener; getMediaId and auto-next read it.
     */
    private int currentPlayIndex = -1;
    /**
     * Taken from Constants.fullScreenItems in list mode and left null in single-URL mode;
     * initVideView and the completion listener check it.
     */
    private List<DownloadBean> items;
    FlowLayout kisimFlow;
    /**
     * State image of the last clicked episode, kept so it can be hidden when another episode is
     * chosen.
     */
    private ImageView oldPlayStateImg;
    private BatteryBroadcastReceiver battery_receiver;

    @Override
    protected void initView(View view) {
        // All setup happens here, when the view is created, because initView hands straight to
        // initData.
        initData();
    }

    @Override
    protected void initData() {
        MyLogger.printStr("initData");
        Bundle arguments = getArguments();
        // The static list is consumed once and then cleared, so a later opening falls back to the
        // arguments unless the list is set again. items must be assigned before initVideView,
        // which reads it to decide whether to add the KisimDialogLayer and its button.
        if (Constants.fullScreenItems != null) {
            // Bundle.getInt returns 0 when "position" is absent, so the first episode is played by
            // default.
            int position = arguments.getInt("position");
            items = Constants.fullScreenItems;
            Constants.fullScreenItems = null;
            initVideView();
            // Has to follow initVideView, since it uses layerHost and clicks the chosen episode,
            // which starts playback.
            addKisimFlow(position);
        } else {
            initVideView();
            String video = arguments.getString("url");
            String title = arguments.getString("title");
            // Holds a position string in the same form onBackPressedSupport stores in current_see;
            // playVideo parses it as a long.
            String current_see = arguments.getString("current");
            mId = arguments.getString("m_id", "");
            playVideo(title, video, current_see);
        }

        // Entering full screen is deferred by 500 ms on the player view's message queue.
        player.postDelayed(() -> {
            FullScreenLayer.enterFullScreen(player);
        }, 500);
    }

    /**
     * Example: position 30000 and duration 120000 give "25%". No result is set while duration is 0
     * or unknown. "progress" is the position cast to int.
     */
    private void popResult() {
        Bundle bundle = new Bundle();
        bundle.putString("id", mId);
        bundle.putInt("progress", (int) player.getCurrentPosition());
        long duration = player.getDuration();
        long currentPosition = player.getCurrentPosition();
        if (duration > 0) {
            bundle.putString("see_progress", (int) (currentPosition * 100 / duration) + "%");
            setFragmentResult(-1, bundle);
        }
    }

    /**
     * fileToSubs runs first so the old video's subtitles are hidden before the new source is
     * bound. The start position is recorded under the same media id the source is created with.
     */
    private void playVideo(String title, String url, String seekTo) {
        fileToSubs();
        layerHost.setQuality("", title);
        player.bindDataSource(MediaSource.createUrlSource(getMediaId(), url, null));
        long seek = 0;
        try {
            // A null or non-numeric seekTo makes parseLong throw, which is swallowed, so playback
            // is recorded to start at 0.
            seek = Long.parseLong(seekTo);
        } catch (Exception e) {

        }
        MyLogger.printStr("player.url=" + url);
        MyLogger.printStr("player.seekTo=" + seek);
        ProgressRecorder.recordProgress(getMediaId(), seek);
        resumePlay();
    }

    /**
     * Runs on the UI thread and bumps subGeneration. A queued task that sees a newer generation
     * quits at once; otherwise it stores its generation in subParseGen so setSubTitle can tell
     * whether its result is still wanted.
     */
    private void fileToSubs() {
        layerHost.setShowSubTitle(false);
        final int gen = ++subGeneration;
        // The worker is created lazily and again after onDestroyView has shut it down.
        if (subExecutor == null || subExecutor.isShutdown()) {
            subExecutor = Executors.newSingleThreadExecutor();
        }
        subExecutor.execute(() -> {
            if (gen != subGeneration) return;
            subParseGen = gen;
            // Expected layout is <video cache dir>/<MD5 of mId>/srt.json. A missing file, an
            // unreadable one (readFile then returns ""), invalid JSON or an empty array all return
            // here with subtitles left hidden.
            String md5 = VideoDownloadUtils.computeMD5(mId);
            File cachePath = VideoStorageUtils.getVideoCacheDir(_mActivity);
            File dir = new File(cachePath.getAbsolutePath() + "/" + md5);
            File file = new File(dir, "srt.json");
            if (!file.exists()) return;

            String s = readFile(file);
            JSONArray jsonArray = null;

            try {
                jsonArray = new JSONArray(s);
            } catch (JSONException ignore) {
            }
            if (null == jsonArray || jsonArray.length() == 0) return;
            // subArr, subList and subMap are replaced before parsing starts; parseSrt and
            // setSubTitle read these fields; parses run one at a time on a single worker, and a
            // parse superseded by a later call to playVideo is skipped or its result dropped.
            subArr = jsonArray;
            subList = new ArrayList<>();
            for (int i = 0; i < subArr.length(); i++) {
                subList.add(subArr.optJSONObject(i));
            }
            subMap = new HashMap<>();
            // The language dialog's old lists are cleared before setSubTitle supplies the new
            // ones.
            SubtitleLangDialogLayer layer = layerHost.findLayer(SubtitleLangDialogLayer.class);
            if (layer != null) {
                layer.clearLists();
            }
            subIndex = 0;
            // The DownloadDb row supplies movie_id and set_index for building subtitle file names;
            // parsing starts at entry 0.
            DownloadBean item = DownloadDb.getItem(mId);
            JSONObject subtitleObject = subArr.optJSONObject(subIndex);
            Log.d("parseSrt", "run: subArr=" + subArr);
            parseSrt(dir, item, subtitleObject);
        });
    }

    /**
     * Position in subArr of the descriptor parseSrt is handling.
     */
    volatile int subIndex = 0;
    volatile JSONArray subArr = null;
    volatile ArrayList<JSONObject> subList = null;
    volatile HashMap<String, HashMap<Long, SubTitleTimeBean>> subMap = null;
    /**
     * Incremented on the UI thread for each fileToSubs call. A parse or UI update carrying an
     * older value is dropped.
     */
    volatile int subGeneration = 0;
    /**
     * Generation the worker is currently parsing, captured by setSubTitle.
     */
    volatile int subParseGen = 0;
    /**
     * A single thread, so parses never overlap. It is shut down in onDestroyView.
     */
    private ExecutorService subExecutor;

    /**
     * Builds the file name movie_id_set_index_lang_code_version, e.g. 12, 3, "en", "v2" give
     * "12_3_en_v2". It looks first in the DownloadSub cache, where already-decoded copies are kept
     * (so is_enc is forced to 0), and then in the download directory.
     */
    private void parseSrt(File dir, DownloadBean item, JSONObject subtitleObject) {
        Log.d("parseSrt", "run: subtitleObject=" + subtitleObject);
        String time = subtitleObject.optString("version");
        String lang = subtitleObject.optString("lang_code");
        String fileName = item.movie_id + "_" + item.set_index + "_" + lang + "_" + time;
        File subFile, cacheSubPath;
        cacheSubPath = new File(_mActivity.getCacheDir(), "DownloadSub");
        subFile = new File(cacheSubPath, fileName);
        if (subFile.exists()) {
            try {
                subtitleObject.put("is_enc", 0);
            } catch (JSONException ignore) {
            }
        } else {
            subFile = new File(dir, fileName);
            if (!subFile.exists()) {
                subIndex++;
                if (subIndex >= subArr.length()) {
                    setSubTitle();
                } else {
                    parseSrt(dir, item, subArr.optJSONObject(subIndex));
                }
                return;
            }
        }

        try {
            // These keys are written into the same object held in subList, so the layers later
            // given subList see the path of the file actually used.
            subtitleObject.put("sub_html_url", App.ass_html_path);
            subtitleObject.put("sub_ass_path", subFile.getPath());
        } catch (JSONException ignore) {
        }
        if (subFile.exists()) {
            int isEnc = subtitleObject.optInt("is_enc");
            boolean encStatus = isEnc == 1;
            int file_type = subtitleObject.optInt("file_type");
            StringBuilder stringBuilder = new StringBuilder();
            // readLine drops line endings, and re-adding "\n" turns CRLF files into LF, so the
            // split on "\n\n" below finds blank-line block breaks.
            try (FileInputStream fis = new FileInputStream(subFile); InputStreamReader isr = new InputStreamReader(fis, StandardCharsets.UTF_8); BufferedReader br = new BufferedReader(isr)) {
                //添加字符串
                String line;
                //遍历添加
                while ((line = br.readLine()) != null) {
                    stringBuilder.append(line).append("\n");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String s = stringBuilder.toString();
            // Content with is_enc 1 goes through App.jiemi and Jetty's JSON.parse. The result is
            // saved under the same name in DownloadSub, so the next call finds it there and skips
            // this step.
            if (encStatus) {
                //解密字幕文件
                s = App.getInstance().jiemi(s);
                s = JSON.parse(s).toString();
                if (!cacheSubPath.exists()) cacheSubPath.mkdirs();
                File jcDir = new File(cacheSubPath, subFile.getName());
                try (FileOutputStream fos = new FileOutputStream(jcDir)) {
                    fos.write(s.getBytes());
                    fos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (file_type == 0) {
                HashMap<Long, SubTitleTimeBean> subMap = new HashMap<>();
                String[] blocks = s.split("\n\n");
                for (String block : blocks) {
                    String[] lines = block.split("\n");
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // Only the first text line of a block is kept. A block without "-->"
                        // throws on split[1]; that block is skipped by the catch.
                        if (lines.length > 1) jsonObject.put("time", lines[1]);
                        if (lines.length > 2) jsonObject.put("text", lines[2]);
                        if (lines.length > 2) {
                            String[] split = lines[1].split("-->");
                            String startTime = split[0].trim();
                            String endTiem = split[1].trim();

                            long start_ms = TimeFormater.convertTimeToMillis(startTime);
                            long end_ms = TimeFormater.convertTimeToMillis(endTiem);
                            SubTitleTimeBean subTitleTimeBean = new SubTitleTimeBean(end_ms, lines[2]);
                            subTitleTimeBean.setLang(lang);
                            // Keyed by start millis, with the end millis and text in the bean. A
                            // later block with the same start replaces the earlier one.
                            subMap.put(start_ms, subTitleTimeBean);

                        }
                    } catch (Exception ignore) {
                    }
                }
                // Keyed by lang_code, so a later descriptor with the same language replaces the
                // earlier map.
                this.subMap.put(lang, subMap);
            }
        }

        // Recursion walks subArr one entry per call, on the worker thread, and every exit that
        // reaches this point advances the index. An entry whose subtitle file is missing advances
        // the same way before returning early.
        subIndex++;
        if (subIndex >= subArr.length()) {
            setSubTitle();
        } else {
            parseSrt(dir, item, subArr.optJSONObject(subIndex));
        }
    }

    /**
     * Posts to the UI thread and skips the update if a newer fileToSubs call has started. The
     * SubtitleLayer receives at most the first two descriptors (indices 0 and 1) with their maps;
     * the language dialog gets the full list and map. A language whose file was missing or whose
     * type was not 0 maps to null.
     */
    private void setSubTitle() {
        final int gen = subParseGen;
        _mActivity.runOnUiThread(() -> {
            if (gen != subGeneration) return;
            layerHost.setShowSubTitle(true);
            SubtitleLayer subTitleLayer = layerHost.findLayer(SubtitleLayer.class);
            HashMap<String, HashMap<Long, SubTitleTimeBean>> subMap = new HashMap<>();
            ArrayList<JSONObject> list = new ArrayList<>();
            int temp = 0;
            for (JSONObject jsonObject : subList) {
                if (temp > 1) {
                    break;
                }
                String lang = jsonObject.optString("lang_code");
                list.add(jsonObject);
                subMap.put(lang, this.subMap.get(lang));
                temp++;
            }
            subTitleLayer.subtitle(list, subMap);
            subTitleLayer.animateShow(false);


            SubtitleLangDialogLayer subtitleLangDialogLayer = layerHost.findLayer(SubtitleLangDialogLayer.class);
            if (subtitleLangDialogLayer != null) {
                subtitleLangDialogLayer.setSubs(subList, this.subMap);
            }
        });
    }

    /**
     * Lines are joined without separators, which suits the JSON it reads. Any error returns "".
     */
    private String readFile(File file) {
        StringBuilder stringBuilder = new StringBuilder();
        try (FileInputStream fis = new FileInputStream(file); InputStreamReader isr = new InputStreamReader(fis, StandardCharsets.UTF_8); BufferedReader br = new BufferedReader(isr)) {
            //添加字符串
            String line;
            //遍历添加
            while ((line = br.readLine()) != null) {
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Example: "local" in single-URL mode and "local_2" for the third episode, so recorded
     * progress is kept per episode.
     */
    private String getMediaId() {
        if (currentPlayIndex == -1) return "local";
        return "local_" + currentPlayIndex;
    }

    /**
     * Must run before playVideo, which uses layerHost and player. Layers are added in the order
     * below, and the battery receiver registered at the end is unregistered in onDestroyView.
     */
    private void initVideView() {
        layerHost = new VideoLayerHost(_mActivity);
        GestureLayer gestureLayer = new GestureLayer();
        layerHost.addLayer(gestureLayer);
        FullScreenLayer fullScreenLayer = new FullScreenLayer();
        layerHost.addLayer(fullScreenLayer);
        SubtitleLayer subtitleLayer = new SubtitleLayer();
        layerHost.addLayer(subtitleLayer);
        layerHost.addLayer(new CoverLayer());
        SpeedSelectDialogLayer speedSelectDialogLayer = new SpeedSelectDialogLayer();
        layerHost.addLayer(speedSelectDialogLayer);
        if (null != items && items.size() > 0) {
            KisimDialogLayer kisimDialogLayer = new KisimDialogLayer();
            layerHost.addLayer(kisimDialogLayer);
        }

        layerHost.addLayer(new TipsLayer());
        layerHost.addLayer(new VolumeBrightnessDialogLayer());
        layerHost.addLayer(new SubtitleSettingDialogLayer());
        layerHost.addLayer(new SubtitleLangDialogLayer());
        layerHost.addLayer(new SubtitleTextSettingDialogLayer());
        layerHost.addLayer(new SubtitleFontColorDialogLayer());
        layerHost.addLayer(new SubtitleFontSizeDialogLayer());
        layerHost.addLayer(new SubtitleBgAlphaDialogLayer());
        layerHost.addLayer(new SubtitleFontColorAlphaDialogLayer());
        layerHost.addLayer(new SubtitleFontStyleDialogLayer());
        layerHost.addLayer(new SubtitleFontFaceDialogLayer());
        layerHost.addLayer(new WordsDictLayer());
        layerHost.addLayer(new TimeProgressDialogLayer());
        layerHost.addLayer(new LoadingLayer());
        layerHost.addLayer(new SubPlayPauseLayer());
        layerHost.addLayer(new DorvidorControlLayer());
        layerHost.attachToVideoView(player);
        player.selectDisplayView(0);
        player.setDisplayMode(3);

        // "WIFI" is checked before "MOBILE"; any other netStr, including an empty one, gives 3.
        if (Constants.netStr.contains("WIFI")) {
            layerHost.setNetImgRes(1);
        } else if (Constants.netStr.contains("MOBILE")) {
            layerHost.setNetImgRes(2);
        } else {
            layerHost.setNetImgRes(3);
        }

        layerHost.setShowKisimBtn(null != items && items.size() > 0);
        layerHost.setQualityTitle(LangManager.getString(R.string.suzukliki));
        layerHost.setShowLocal(true);
        layerHost.setUnqunqiTarapStr(LangManager.getString(R.string.uqunjiTarapMazmun));
        layerHost.setVipStr(LangManager.getString(R.string.detail_vip_str));
        layerHost.setLang(LangManager.getInstance().lang);
        layerHost.setVipTitle(LangManager.getString(R.string.goumai));
        layerHost.setLoginTitle(LangManager.getString(R.string.login));
        layerHost.setToupingTitlte(LangManager.getString(R.string.playingTv));
        layerHost.setBackgroundTitle(LangManager.getString(R.string.backVideo));

        layerHost.setKisimDialogTitle(LangManager.getString(R.string.kisim));
        layerHost.setShareDialogTitle(LangManager.getString(R.string.share));
        layerHost.setShareWechatText(LangManager.getString(R.string.undidar));
        layerHost.setShareCircleText(LangManager.getString(R.string.sorun));
        layerHost.setRtl(LangManager.getInstance().isRtl());
        layerHost.setSpeedTipsTitle(LangManager.getString(R.string.formatKuaijin));
        layerHost.setSpeedTitle(LangManager.getString(R.string.bofangSudu));
        layerHost.setInputHint(LangManager.getString(R.string.back_yahxikan));
        layerHost.setTypeFace(FontCache.getInstance().getTypeface(getString(R.string.font_name_normal)));
        // Sensor toggling is off, so leaving full screen comes from the back paths or
        // onConfigurationChanged.
        fullScreenLayer.setEnableToggleFullScreenBySensor(false);
        layerHost.setOnBackListener(() -> {
            popResult();
        });
        PlaybackController playbackController = new PlaybackController();
        playbackController.bind(player);

        // Read once while the host is built, so changing the setting later does not affect this
        // fragment.
        boolean autoNext = SPUtils.getBoolean(_mActivity, "Settings", "autoNext", true);
        playbackController.addPlaybackListener(event -> {
            switch (event.code()) {
                // player completed
                case 2008:
                    MyLogger.printStr("PLAYER_EVENT", "video:::COMPLETED");
                    // In list mode, completion moves to the next episode by clicking its view,
                    // running the same code as a user tap. After the last episode the index passes
                    // the end and nothing more plays.
                    if (currentPlayIndex == -1) return;
                    if (!autoNext) return;
                    currentPlayIndex++;
                    if (currentPlayIndex >= items.size()) return;
                    kisimFlow.getChildAt(currentPlayIndex).performClick();
                    break;
                // player started
                case 2004:
                    MyLogger.printStr("PLAYER_EVENT", "video:::STARTED");
                    break;
                // player paused
                case 2005:
                    MyLogger.printStr("PLAYER_EVENT", "video:::PAUSED");
                    break;
            }
        });

        battery_receiver = new BatteryBroadcastReceiver();
        _mActivity.registerReceiver(battery_receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /**
     * Maps the battery percentage to one of five level icons; the charging icon overrides it.
     */
    class BatteryBroadcastReceiver extends BroadcastReceiver {
        int intLevel = 0;
        int intScale = 0;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                intLevel = intent.getIntExtra("level", 0);
                intScale = intent.getIntExtra("scale", 100);

                // Integer arithmetic: level 60 of 100 gives 60/25 = 2, so power_3. Level 100 gives
                // 4, so power_5, and level 24 gives 0, so power_1. Results outside 0 to 4 leave
                // the icon unchanged.
                int i = intLevel * 100 / intScale / 25;

                switch (i) {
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
                // Set after the level icon so charging replaces it.
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
                switch (status) {
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        layerHost.setBatteryImgResource(R.mipmap.power_c);
                        break;
                }
            }
        }
    }

    /**
     * The FlowLayout is created once and refilled on each call. Each item shows set_index. A click
     * sets currentPlayIndex and mId, moves the playing GIF to this item and plays it. A position
     * outside the list plays nothing.
     */
    private void addKisimFlow(int position) {
        if (null == kisimFlow) {
            kisimFlow = new FlowLayout(_mActivity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.leftMargin = DensityUtil.dip2px(10);
            layoutParams.rightMargin = DensityUtil.dip2px(10);
            kisimFlow.setLayoutParams(layoutParams);
            kisimFlow.setChildSpacing(DensityUtil.dip2px(5));
            kisimFlow.setRowSpacing(DensityUtil.dip2px(5));
            kisimFlow.setRtl(false);
        }
        kisimFlow.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            int finalI = i;
            DownloadBean item = items.get(i);
            MyLogger.printStr(item.toString());
            View view = LayoutInflater.from(_mActivity).inflate(R.layout.kisim_layout_item, kisimFlow, false);
            TextView tv = view.findViewById(R.id.tv);
            ImageView vipImg = view.findViewById(R.id.vipImg);
            ImageView stateImg = view.findViewById(R.id.stateImg);
            vipImg.setVisibility(View.GONE);
            tv.setText(String.valueOf(item.set_index));
            view.setOnClickListener(v -> {
                currentPlayIndex = finalI;
                String video_url = item.video_url;
                String title = item.season_name + "(" + item.movie_name + ")";
                String current_see = item.current_see;
                // Must be set before playVideo, since the subtitle worker reads mId to find the
                // cache directory.
                mId = item.m_id;
                if (null != oldPlayStateImg) {
                    oldPlayStateImg.setVisibility(View.GONE);

                }
                Glide.with(_mActivity).asGif().load(R.mipmap.playing).into(stateImg);
                stateImg.setVisibility(View.VISIBLE);
                oldPlayStateImg = stateImg;
                playVideo(title, video_url, current_see);

            });
            if (position == finalI) {
                // Clicked before being added, so playback starts while the list is still being
                // built.
                view.performClick();
            }
            kisimFlow.addView(view);
        }
        layerHost.setKisimFlow(kisimFlow);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fullscren_fragment;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Turning to portrait delivers the result and closes the fragment; other orientations are
        // ignored.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            popResult();
            pop();
        }
    }

    @Override
    public void onResume() {
        MyLogger.printStr("onResume");
        super.onResume();
    }

    private void resumePlay() {
        player.startPlayback();
    }

    private void pausePlay() {
        player.pausePlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
        MyLogger.printStr("onPause");
        // Playback is paused when the fragment pauses; onResume does not restart it.
        pausePlay();
    }

    @Override
    public void onStop() {
        MyLogger.printStr("onStop");
        super.onStop();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        MyLogger.printStr("onInvisible");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MyLogger.printStr("onDestroyView");
        try {
            // unregisterReceiver throws when the receiver is not registered, hence the empty
            // catch.
            _mActivity.unregisterReceiver(battery_receiver);
        } catch (Exception e) {

        }
        if (null != player) {
            player.stopPlayback();
        }
        if (null != subExecutor) {
            // shutdown lets a running parse finish but takes no new tasks; a later fileToSubs
            // would create a new worker.
            subExecutor.shutdown();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Layers get the back press first, for example to close an open dialog.
        if (layerHost != null && layerHost.onBackPressed()) {
            return true;
        }
        if (null != player) {
            try {
                long duration = player.getDuration();
                long currentPosition = player.getCurrentPosition();
                if (duration > 0) {
                    // Example: 45000 of 90000 ms stores "50%" and "45000". The current_see string
                    // has the form playVideo parses when resuming.
                    int progressPercent = (int) (currentPosition * 100 / duration);
                    DownloadDb.update(mId, new KeyValue("see_progress", progressPercent + "%"), new KeyValue("current_see", String.valueOf(currentPosition)));
                }
            } catch (Exception e) {
            }
        }
        popResult();
        return super.onBackPressedSupport();
    }


    @Override
    public void onVisible() {
        super.onVisible();
        statusBlackNavBlack();
    }
}
