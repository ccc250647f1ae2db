/*
 * Plays either a list of downloaded episodes or a single local URL in a full-screen player built
 * from playerkit layers, and loads the offline subtitles of the current item on a background
 * thread. initData picks the mode: an episode list handed over through a static field, or url,
 * title, start position and id from the arguments. In both modes initVideView builds layerHost
 * first, then playVideo starts the subtitle loader, binds the source and starts playback. The
 * loader chain filetoSubs, parseSrt and setSubTitle fills shared subtitle fields and posts the
 * result to the UI thread, with subThread marking which loader is still current. Leaving through
 * back, the layer back button or a turn to portrait reports the watch position as a fragment
 * result, and the back key also writes it to DownloadDb.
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
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.bytedance.playerkit.utils.event.Event;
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

import org.eclipse.jetty.util.ajax.JSON;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.KeyValue;
import org.xutils.view.annotation.ViewInject;

/**
 * Playback is paused in onPause, and the player and the battery receiver are released in
 * onDestroyView; the layout must contain the player and playerBox ids for the injected fields.
 */
public class FullScreentFragment extends BaseFragment {
    @ViewInject(R.id.player)
    VideoView player;

    /**
     * All setup happens in initData, which needs the injected player because it attaches layers to
     * it and posts to it.
     */
    @Override
    protected void initView(View view) {

        initData();
    }

    @ViewInject(R.id.playerBox)
    View playerBox;
    private List<DownloadBean> items;
    private VideoLayerHost layerHost;
    private BatteryBroadcastReceiver battery_receiver;
    private int tab;

    @Override
    protected void initData() {
        MyLogger.printStr("initData");
        Bundle bundle = getArguments();
        // The static list is consumed and cleared, so a later open without a list falls back to
        // argument mode instead of reusing old episodes.
        if (Constants.fullScreenItems != null) {
            int position = bundle.getInt("position");
            items = Constants.fullScreenItems;
            Constants.fullScreenItems = null;
            // items is assigned before initVideView because that method only adds the episode
            // dialog layer and the episode button when items is non-empty.
            initVideView();
            // Building the flow clicks the item at position, and that click is what starts
            // playback in this mode; a position outside the list plays nothing.
            addKisimFlow(position);
        } else {
            initVideView();
            // A missing or non-numeric current value starts playback at 0, since playVideo
            // swallows the parse failure.
            String url = bundle.getString("url");
            String title = bundle.getString("title");
            String current = bundle.getString("current");
            mId = bundle.getString("m_id","");
            tab = bundle.getInt("tab");
            playVideo(title, url, current);
        }
        // Full screen is entered half a second later, posted on the player view so it runs on the
        // UI thread after the setup above.
        player.postDelayed(new Runnable() {
            @Override
            public void run() {
                FullScreenLayer.enterFullScreen(player);
            }
        }, 500);
    }

    /**
     * Key of the current item: used for DownloadDb reads and updates, for the MD5-named subtitle
     * folder and as the id in the fragment result. Each episode click replaces it.
     */
    private String mId = "";


    /**
     * Sends the position in ms and a whole percentage to the previous fragment with result code
     * -1; nothing is sent while the duration is 0 or less, which also avoids a division by zero.
     * Example: 45000 ms of 90000 ms gives progress 45000 and see_progress "50%".
     */
    private void popResult() {
        Bundle bundle = new Bundle();
        bundle.putString("id",mId);
        bundle.putInt("progress",(int) player.getCurrentPosition());
        long duration = player.getDuration();
        long currentPosition = player.getCurrentPosition();
        if (duration >0){
            // Multiplying before dividing in long arithmetic keeps the percentage exact up to
            // truncation, so 89999 of 90000 gives 99%.
            int progress = (int) ((currentPosition * 100) / duration);
            String s = progress + "%";
            bundle.putString("see_progress",s);
            setFragmentResult(-1,bundle);
        }
    }

    /**
     * -1 means single-URL mode; otherwise it is the index in items of the playing episode. It
     * feeds getMediaId and the auto-next step on completion.
     */
    private int currentPlayIndex = -1;

    /**
     * The subtitle loader starts first so the previous item's subtitles are hidden at once and a
     * still-running older loader is superseded.
     */
    private void playVideo(String title, String url, String current) {
        filetoSubs();
        layerHost.setQuality("", title);

        // The media id here must match the one passed to ProgressRecorder below, so the recorded
        // start position belongs to this source.
        player.bindDataSource(MediaSource.createUrlSource(getMediaId(), url, null));
        long pos = 0;
        try {
            pos = Long.parseLong(current);
        } catch (Exception ignored) {

        }
        MyLogger.printStr("player.url=" + url);
        MyLogger.printStr("player.seekTo=" + pos);
        // The parsed position, 0 if current was null or not a number, is recorded under the media
        // id before playback starts.
        ProgressRecorder.recordProgress(getMediaId(), pos);
        resumePlay();
    }
    /**
     * Index in subArr of the entry parseSrt is working on.
     */
    volatile int subIndex = 0;
    volatile JSONArray subArr = null;
    volatile ArrayList<JSONObject> subList = null;
    /**
     * Language code mapped to cues keyed by begin time in ms; parseSrt adds a language only for
     * file_type 0.
     */
    volatile HashMap<String, HashMap<Long, SubTitleTimeBean>> subMap = null;
    // Only the most recently started loader may touch the fields above, and loaders run one at a time.
    private final Object subLock = new Object();
    /**
     * Each filetoSubs call replaces this, so an older loader sees it is no longer current at its
     * next check and stops.
     */
    private volatile Thread subThread = null;

    /**
     * Subtitles stay hidden until a loader finishes in setSubTitle. subThread is assigned before
     * start, so the new thread passes its own identity check while older loaders fail theirs.
     */
    private void filetoSubs() {
        layerHost.setShowSubTitle(false);
        subThread = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (subLock) {
                if (Thread.currentThread() != subThread) {
                    return;
                }
                // Downloads sit in a folder named by the MD5 of mId, read when the thread runs
                // rather than when it was created.
                String md5 = VideoDownloadUtils.computeMD5(mId);
                File cacheDir = VideoStorageUtils.getVideoCacheDir(_mActivity);
                File dir = new File(cacheDir.getAbsolutePath()+ "/" + md5);

                File file = new File(dir, "srt.json");
                // Without srt.json the item has no subtitles and they stay hidden.
                if (!file.exists()) {
                    return;
                }
                // A read failure returns an empty result, which fails to parse and leaves arr
                // null, so the load ends here.
                String s = readFile(file);
                JSONArray  arr = null;
                try {
                    arr = new JSONArray(s);
                } catch (JSONException e) {
                }
                if (arr == null || arr.length() == 0) {
                    return;
                }
                subArr = arr;
                // subList holds the same JSONObject instances as subArr, so the keys parseSrt puts
                // into each entry also reach the layers through subList.
                subList = new ArrayList<>();
                for (int i = 0; i < subArr.length(); i++) {
                    subList.add(subArr.optJSONObject(i));
                }
                subMap = new HashMap<>();

                // The language dialog's old lists are cleared before the new set is loaded.
                SubtitleLangDialogLayer langDialogLayer = layerHost.findLayer(SubtitleLangDialogLayer.class);
                if (langDialogLayer != null) {
                    langDialogLayer.clearLists();
                }

                subIndex = 0;
                // bean supplies movie_id and set_index for the subtitle file names, so the
                // DownloadDb row for mId must exist.
                DownloadBean bean = DownloadDb.getItem(mId);
                JSONObject subtitleObject = subArr.optJSONObject(subIndex);
                Log.d("parseSrt", "run: subArr=" + subArr);

                parseSrt(dir, bean, subtitleObject);
                }
            }

        });
        subThread.start();
    }

    // Parses the subtitle at subIndex, then continues with the next one until all are loaded
    private void parseSrt(File dir, DownloadBean bean, JSONObject subtitleObject) {
        // The same identity check runs before every file, so a superseded chain stops between
        // files.
        if (Thread.currentThread() != subThread) {
            return;
        }
        Log.d("parseSrt", "run: subtitleObject="+subtitleObject);
        String version = subtitleObject.optString("version");
        String langCode = subtitleObject.optString("lang_code");
        // Example: movie_id 12, set_index 3, lang_code "ug" and version "2" give the name
        // "12_3_ug_2".
        String finalFileName = String.valueOf(bean.movie_id + "_" + bean.set_index + "_" + langCode + "_" + version);
        File downDir = new File(_mActivity.getCacheDir(), "DownloadSub");
        File finalFile = new File(downDir, finalFileName);
        // A copy under the app cache's DownloadSub folder is the decrypted file written below on
        // an earlier load, so it is read as plain text.
        if (finalFile.exists()){
            try {
                subtitleObject.put("is_enc",0);
            } catch (JSONException e) {
            }
        }else {
            // Otherwise the file is looked up in the item's download folder.
            finalFile = new File(dir, finalFileName);
            // A missing subtitle file is skipped, and the chain goes on with the next entry.
            if (!finalFile.exists()) {
                subIndex++;
                if (subIndex >= subArr.length()) {
                    setSubTitle();
                    return;
                }
                parseSrt(dir, bean, subArr.optJSONObject(subIndex));
                return;
            }
        }

        try {
            // These keys are added to the shared entry, which later goes to the subtitle layer and
            // the language dialog.
            subtitleObject.put("sub_html_url", App.ass_html_path);
            subtitleObject.put("sub_ass_path", finalFile.getPath());
        } catch (JSONException e) {
        }
        if (finalFile.exists()) {
            int is_enc = subtitleObject.optInt("is_enc");
            int file_type = subtitleObject.optInt("file_type", 0);
            StringBuilder builder = new StringBuilder();
            // Each line is re-joined with a newline so the blank-line split into cue blocks below
            // still works.
            try (FileInputStream fis = new FileInputStream(finalFile);
                 InputStreamReader isr = new InputStreamReader(fis, StandardCharsets.UTF_8);
                 BufferedReader br = new BufferedReader(isr)) {
                String line;
                while ((line = br.readLine()) != null) {
                    builder.append(line).append("\n");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String xml = builder.toString();
            // Encrypted text is decrypted, passed through the Jetty JSON parse and toString, and
            // saved under the same name in DownloadSub, so the next load takes the first branch
            // and treats it as unencrypted.
            if (is_enc == 1) {
                xml = App.getInstance().jiemi(xml);
                xml = JSON.parse(xml).toString();

                File downDir1 = new File(_mActivity.getCacheDir(), "DownloadSub");

                if (!downDir1.exists()) {
                    downDir1.mkdirs();
                }
                File file = new File(downDir1, finalFile.getName());
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    fos.write(xml.getBytes());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            // Only file_type 0 is split into cues here; other types get no subMap entry and are
            // described only by the paths put above.
            if (file_type == 0) {
                HashMap<Long, SubTitleTimeBean> map = new HashMap<>();
                // A block such as "1", then "00:00:01,000 --> 00:00:03,500", then "Hello" becomes
                // an entry keyed by the converted begin time that holds the converted end time and
                // "Hello". Only the first text line of a cue is kept, a malformed block is skipped
                // by the catch, and a repeated begin time overwrites the earlier cue.
                String[] blocks = xml.split("\n\n");
                for (String block : blocks) {
                    String[] lines = block.split("\n");
                    JSONObject item = new JSONObject();
                    try {
                        if (lines.length > 1)
                            item.put("time", lines[1]);
                        if (lines.length > 2)
                            item.put("text", lines[2]);

                        if (lines.length > 2) {
                            String[] splitTime = lines[1].split("-->");
                            String begin = splitTime[0].trim().toString();
                            String end = splitTime[1].trim().toString();
                            long beginTime = TimeFormater.convertTimeToMillis(begin);
                            long endTime = TimeFormater.convertTimeToMillis(end);
                            map.put(beginTime, new SubTitleTimeBean(endTime, lines[2]));
                        }
                    } catch (Exception ignored) {

                    }
                }
                subMap.put(langCode, map);

            }
            // The chain recurses one stack frame per entry until the last entry hands over to
            // setSubTitle.
            subIndex++;
            if (subIndex >= subArr.length()) {
                setSubTitle();
                return;
            }
            JSONObject next = subArr.optJSONObject(subIndex);
            parseSrt(dir, bean, next);
        }
    }

    /**
     * The loader thread is captured so the UI task can drop results from a loader that was
     * replaced before the task ran.
     */
    private void setSubTitle() {
        final Thread loader = Thread.currentThread();
        _mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loader != subThread) {
                    return;
                }
                layerHost.setShowSubTitle(true);
                SubtitleLayer subLayer = layerHost.findLayer(SubtitleLayer.class);
                HashMap<String, HashMap<Long, SubTitleTimeBean>> map = new HashMap<>();
                ArrayList<JSONObject> list = new ArrayList<>();
                int nums = 0;
                // Only the first two entries go to the subtitle layer, because the loop stops once
                // nums reaches 2; with ug, zh and en only ug and zh are shown. A language without
                // parsed cues maps to null.
                for (JSONObject jsonObject : subList) {
                    if (nums>1)break;
                    String langCode = jsonObject.optString("lang_code");
                    list.add(jsonObject);
                    map.put(langCode, subMap.get(langCode));
                    nums++;
                }
                subLayer.subtitle(list, map);
                subLayer.animateShow(false);
                SubtitleLangDialogLayer langDialogLayer = layerHost.findLayer(SubtitleLangDialogLayer.class);
                if (langDialogLayer != null) {
                    // The language dialog gets every entry and every parsed map, not just the two
                    // shown.
                    langDialogLayer.setSubs(subList, subMap);
                }

            }
        });

    }

    /**
     * Lines are joined without separators, which suits the single JSON document it reads; on any
     * error an empty result is returned.
     */
    private String readFile(File file) {
        StringBuilder builder = new StringBuilder();
        try (FileInputStream fis = new FileInputStream(file);
             InputStreamReader isr = new InputStreamReader(fis, StandardCharsets.UTF_8);
             BufferedReader br = new BufferedReader(isr)) {
            String line;
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Example: episode index 2 gives "local_2", while single-URL mode always uses "local".
     */
    private String getMediaId() {
        if (currentPlayIndex == -1) {
            return "local";
        }
        return "local" + "_" + currentPlayIndex;
    }

    private void initVideView() {
        layerHost = new VideoLayerHost(_mActivity);
        layerHost.addLayer(new GestureLayer());
        FullScreenLayer fullScreenLayer = new FullScreenLayer();
        layerHost.addLayer(fullScreenLayer);
        layerHost.addLayer(new SubtitleLayer());
        layerHost.addLayer(new CoverLayer());
        SpeedSelectDialogLayer speedSelectDialogLayer = new SpeedSelectDialogLayer();
        layerHost.addLayer(speedSelectDialogLayer);
        // The episode dialog layer exists only when an episode list was handed over.
        if (items != null && items.size() > 0) {
            KisimDialogLayer kisimDialogLayer = new KisimDialogLayer();
            layerHost.addLayer(kisimDialogLayer);
        }

        layerHost.addLayer(new TipsLayer());
        layerHost.addLayer(new VolumeBrightnessDialogLayer());
        //字幕部分
        layerHost.addLayer(new SubtitleSettingDialogLayer());
        layerHost.addLayer(new SubtitleLangDialogLayer());
        layerHost.addLayer(new SubtitleTextSettingDialogLayer());
        layerHost.addLayer(new SubtitleFontColorDialogLayer());
        layerHost.addLayer(new SubtitleFontSizeDialogLayer());
        layerHost.addLayer(new SubtitleBgAlphaDialogLayer());
        layerHost.addLayer(new SubtitleFontColorAlphaDialogLayer());
        layerHost.addLayer(new SubtitleFontStyleDialogLayer());
        layerHost.addLayer(new SubtitleFontFaceDialogLayer());

        layerHost.addLayer(new TimeProgressDialogLayer());
        layerHost.addLayer(new LoadingLayer());
        layerHost.addLayer(new SubPlayPauseLayer());
        layerHost.addLayer(new DorvidorControlLayer());
        // The host is attached after all layers are added, and the settings below are applied to
        // the attached host.
        layerHost.attachToVideoView(player);
        player.selectDisplayView(0);
        player.setDisplayMode(3);
        // Picks the network icon from Constants.netStr: 1 for WIFI, 2 for MOBILE, 3 for anything
        // else.
        if (Constants.netStr.contains("WIFI")) {
            layerHost.setNetImgRes(1);
        } else if (Constants.netStr.contains("MOBILE")) {
            layerHost.setNetImgRes(2);
        } else {
            layerHost.setNetImgRes(3);
        }
        layerHost.setShowKisimBtn(items != null && items.size() > 0);
        layerHost.setQualityTitle(LangManager.getString(R.string.suzukliki));
        //本地离线缓存按钮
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
        // Sensor rotation does not toggle full screen; a turn to portrait is handled in
        // onConfigurationChanged by closing the fragment.
        fullScreenLayer.setEnableToggleFullScreenBySensor(false);

        // popResult runs before pop so the result carries the position before onDestroyView stops
        // the player.
        layerHost.setOnBackListener(new VideoLayerHost.BackListener() {
            @Override
            public void back() {
                popResult();
                pop();
            }
        });
        PlaybackController playbackController = new PlaybackController();
        playbackController.bind(player);
        // The auto-next setting is read once here, so a change made while this fragment is open
        // has no effect on it.
        boolean autoNext = SPUtils.getBoolean(_mActivity, "Settings", "autoNext", true);
        playbackController.addPlaybackListener(new Dispatcher.EventListener() {
            @Override
            public void onEvent(Event event) {
                switch (event.code()) {
                    // 开始播放
                    case 2004: {
                        MyLogger.printStr("PLAYER_EVENT", "video:::STARTED");
                        break;
                    }
                    // 暂停播放
                    case 2005: {
                        MyLogger.printStr("PLAYER_EVENT", "video:::PAUSED");
                        break;
                    }
                    case 2008: {// 播放完成
                        MyLogger.printStr("PLAYER_EVENT", "video:::COMPLETED");
                        // Single-URL mode has nothing to advance to.
                        if (currentPlayIndex == -1) {
                            return;
                        }
                        if (!autoNext) return;
                        // Advancing clicks the next child of kisimFlow, which relies on the
                        // children being in the same order as items; after the last episode the
                        // index stays at items.size() and nothing plays.
                        currentPlayIndex++;
                        if (currentPlayIndex >= items.size()) return;
                        kisimFlow.getChildAt(currentPlayIndex).performClick();
                        break;
                    }

                }
            }
        });
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level
        // right after registering; it is unregistered in onDestroyView.
        battery_receiver = new BatteryBroadcastReceiver();
        _mActivity.registerReceiver(battery_receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

    }

    /**
     * Playing indicator of the last clicked episode, hidden when another episode is clicked.
     */
    private ImageView oldPlayStateImg;

    /**
     * Created once and reused across calls, then handed to layerHost as the episode picker.
     */
    FlowLayout kisimFlow;

    /**
     * Builds one item per episode in items order and starts the episode at index. Each click sets
     * currentPlayIndex and mId, moves the playing indicator and calls playVideo.
     */
    private void addKisimFlow(int index) {
        if (kisimFlow == null) {
            kisimFlow = new FlowLayout(_mActivity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.leftMargin = DensityUtil.dip2px(10f);
            params.rightMargin = DensityUtil.dip2px(10f);
            kisimFlow.setLayoutParams(params);
            kisimFlow.setChildSpacing(DensityUtil.dip2px(5f));
            kisimFlow.setRowSpacing(DensityUtil.dip2px(5f));
            kisimFlow.setRtl(false);
        }
        // Old items are removed so calling this again rebuilds the list instead of appending to
        // it.
        kisimFlow.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            DownloadBean bean = items.get(i);
            MyLogger.printStr(bean.toString());
            View kisim_item = LayoutInflater.from(_mActivity).inflate(R.layout.kisim_layout_item, kisimFlow, false);
            TextView kisim_text = kisim_item.findViewById(R.id.tv);
            ImageView vipImg = kisim_item.findViewById(R.id.vipImg);
            ImageView stateImg = kisim_item.findViewById(R.id.stateImg);
            vipImg.setVisibility(View.GONE);
            kisim_text.setText(String.valueOf(bean.set_index));
            int finalI = i;
            kisim_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentPlayIndex = finalI;
                    String play_url = bean.video_url;
                    String title = bean.season_name + "(" + bean.movie_name + ")";
                    String current_see = bean.current_see;
                    mId = bean.m_id;
                    if (oldPlayStateImg != null) {
                        oldPlayStateImg.setVisibility(View.GONE);
                    }
                    Glide.with(_mActivity).asGif().load(R.mipmap.playing).into(stateImg);
                    stateImg.setVisibility(View.VISIBLE);
                    oldPlayStateImg = stateImg;
                    playVideo(title, play_url, current_see);

                }
            });
            // The starting item is clicked before it is added to the flow, so playback of the
            // chosen episode begins inside this loop.
            if (index == i) {
                kisim_item.performClick();
            }
            kisimFlow.addView(kisim_item);
        }
        layerHost.setKisimFlow(kisimFlow);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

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

    /**
     * Starts playback of the currently bound source.
     */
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
        // Playback pauses whenever the fragment pauses.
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

    /**
     * Turns battery broadcasts into the layer's battery icon; the fields keep the last level and
     * scale received.
     */
    class BatteryBroadcastReceiver extends BroadcastReceiver {
        int intLevel = 0;
        int intScale = 0;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                intLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                intScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                // Battery percentage bucketed into quarters
                int power = (int) (intLevel * 100 / intScale / 25);
                // Example: level 60 of scale 100 gives 60 / 25 = 2 and icon power_3, while a full
                // battery gives 4 and power_5.
                switch (power) {
                    case 0: {
                        layerHost.setBatteryImgResource(R.mipmap.power_1);
                        break;
                    }
                    case 1: {
                        layerHost.setBatteryImgResource(R.mipmap.power_2);
                        break;
                    }
                    case 2: {
                        layerHost.setBatteryImgResource(R.mipmap.power_3);
                        break;
                    }
                    case 3: {
                        layerHost.setBatteryImgResource(R.mipmap.power_4);
                        break;
                    }
                    case 4: {
                        layerHost.setBatteryImgResource(R.mipmap.power_5);
                        break;
                    }
                }
                // While charging, the charging icon replaces the level icon chosen above.
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
                if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                    layerHost.setBatteryImgResource(R.mipmap.power_c);
                }

            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering a receiver that is not registered throws, so the failure is ignored;
        // playback is then stopped.
        super.onDestroyView();
        MyLogger.printStr("onDestroyView");
        try {
            _mActivity.unregisterReceiver(battery_receiver);
        } catch (Exception ignored) {

        }
        if (player != null) {
            player.stopPlayback();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Open layers such as dialogs take the back key first, and the fragment stays open when
        // one of them handles it.
        if (layerHost != null && layerHost.onBackPressed()) {
            return true;
        }
        if (player != null) {
            try {
                long totalDuration = player.getDuration();
                long currentPosition = player.getCurrentPosition();
                // Stores the percentage and the position in ms for mId, e.g. 30000 of 120000 ms
                // saves "25%" and "30000", the same form playVideo parses as a start position.
                if (totalDuration > 0) {
                    int progress = (int) ((currentPosition * 100) / totalDuration);
                    String s = progress + "%";
                    DownloadDb.update(mId, new KeyValue("see_progress", s), new KeyValue("current_see", String.valueOf((long) currentPosition)));
                }

            } catch (Exception ignored) {

            }

        }

        popResult();
        return super.onBackPressedSupport();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fullscren_fragment;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        statusBlackNavBlack();

    }
}
