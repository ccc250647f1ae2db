package com.dorvidor.sinzar.fragment;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.ui.layer.SubTitleTimeBean;
import com.bytedance.playerkit.player.ui.layer.SubtitleLayer;
import com.bytedance.playerkit.player.ui.layer.dialog.SubtitleLangDialogLayer;
import com.dorvidor.base.FontCache;
import com.dorvidor.base.UIText;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.download.M3U8Downloader;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.player.MusicPlayer;
import com.dorvidor.sinzar.player.utilis.TimeFormater;
import com.dorvidor.sinzar.socket.WebSocketManager;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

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

import org.eclipse.jetty.util.ajax.JSON;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DetailFragment extends BaseFragment implements
        MusicPlayer.MyPrepareListener,
        MusicPlayer.MyCompletionListener,
        MusicPlayer.MyErrorListener,
        M3U8Downloader.OnDownloadListener {
    private String pageId = "";
    private JSONObject detailData;
    private VideoLayerHost layerHost;
    volatile int subIndex;
    volatile JSONArray subArr;
    volatile ArrayList<JSONObject> subList;
    volatile HashMap<String, HashMap<Long, SubTitleTimeBean>> subMap;
    private QMUIDialog danmuPopup;
    private WebSocketManager webSocketManager;
    private String room_id;
    private boolean isFangZhu;
    private boolean isFangke;

    private void requestHttpDanmuRecommendList(LinearLayout recommend_danmu_box,HorizontalScrollView recommend_danmu_scroll) {
        HttpCallback httpCallback = new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                //检测Fragment是否被添加到Activity
                if(!DetailFragment.this.isAdded() || isDetached()) return;
                if (pojo.code == 1) {
                    String data = pojo.data.toString();
                    JSONArray nameArray = null;
                    try {
                        nameArray = new JSONArray(data);
                        recommend_danmu_box.removeAllViews();
                        int qvqpPadding = DensityUtil.dip2px(requireContext(),10);
                        int strokeWidth = DensityUtil.dip2px(requireContext(),0.5f);
                        Typeface myfont = FontCache.getInstance().getTypeface("fonts/"+getString(R.string.font_name_alkatip_kitap_tom),_mActivity);
                        int edgeSpace = DensityUtil.dip2px(requireContext(),21.5f);
                        int halfEdgeSpace = DensityUtil.dip2px(requireContext(),10);
                        boolean isRtl = LangManager.getInstance().isRtl();
                        int qvqpHeight = DensityUtil.dip2px(requireContext(),30);
                        // The strip is hidden when there are no suggestions, so no empty scroll
                        // bar is shown.
                        if(nameArray.length()>0){
                            recommend_danmu_scroll.setVisibility(View.VISIBLE);
                        }else{
                            recommend_danmu_scroll.setVisibility(View.GONE);
                        }
                        for (int i = 0; i < nameArray.length(); i++) {
                            String item = nameArray.optString(i);
                            QMUIFrameLayout qvqp = new QMUIFrameLayout(_mActivity);
                            qvqp.setOnClickListener((v) -> {
                                hideKeyboard(v);
                                danmuPopup.dismiss();
                                //弹幕消息
                                if(isFangke || isFangZhu){
                                    try {
                                        JSONObject data1 = new JSONObject();
                                        data1.put("room_id", room_id);
                                        data1.put("text", item);
                                        webSocketManager.sendMessage(sendSocketData("msg", data1));
                                    } catch (Exception ee) {
                                    }
                                }else {
                                    postDanmu(item);
                                }
                            });
                            qvqp.setPadding(qvqpPadding, 0, qvqpPadding, 0);
                            qvqp.setBackgroundColor(Color.parseColor("#505052"));
                            qvqp.setRadius(qvqpPadding);
                            qvqp.setBorderWidth(strokeWidth);
                            qvqp.setBorderColor(Color.parseColor("#707070"));
                            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, qvqpHeight);
                            // The first chip gets the wide edge margin on the starting side and
                            // the last one on the ending side; chips in between only get the half
                            // gap on their starting side. In RTL the first chip sits at the right,
                            // so left and right are swapped.
                            if (isRtl) {
                                if (i == 0) {
                                    layoutParams1.rightMargin = edgeSpace;
                                } else {
                                    layoutParams1.rightMargin = halfEdgeSpace;
                                }
                                if (i == nameArray.length() - 1) {
                                    layoutParams1.leftMargin = edgeSpace;
                                } else {
                                    layoutParams1.leftMargin = 0;
                                }
                            } else { // 左向右
                                if (i == 0) {
                                    layoutParams1.leftMargin = edgeSpace;
                                } else {
                                    layoutParams1.leftMargin = halfEdgeSpace;
                                }
                                if (i == nameArray.length() - 1) {
                                    layoutParams1.rightMargin = edgeSpace;
                                } else {
                                    layoutParams1.rightMargin = 0;
                                }
                            }
                            qvqp.setLayoutParams(layoutParams1);
                            UIText name = new UIText(_mActivity);
                            name.setText(item);
                            name.setTextColor(Color.WHITE);
                            name.setTextSize(13);
                            name.setTypeface(myfont);
                            qvqp.addView(name);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.gravity = Gravity.CENTER;
                            name.setLayoutParams(layoutParams);
                            recommend_danmu_box.addView(qvqp);
                        }
                        // The delay lets the new chips be laid out first. In RTL the scroll jumps
                        // to a very large x, which the view clamps to its far end, so the first
                        // chip shows at the right edge.
                        recommend_danmu_scroll.postDelayed(()->recommend_danmu_scroll.scrollTo(isRtl?9999999:0,0),200);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
            }
        };
        String url = "/api/MovieController/getHotDanmu";
        getRequest(url, httpCallback);
    }




    private void getSubTitles(){
        // Subtitles are hidden and the old cues cleared first, so lines from the previous episode
        // are not shown while the new list loads.
        layerHost.setShowSubTitle(false);
        SubtitleLayer subLayer = layerHost.findLayer(SubtitleLayer.class);
        if(subLayer!=null){
            subLayer.clearData();
            subLayer.dismiss();
        }

        String url = "/api/MovieController/getSubTitleList?movie_id="+pageId+"&movie_index="+getCurrentKisimIndex();
        getRequest(url, pojo -> {
            MyLogger.printJson("SUBTITLE::",pojo.data.toString());
            if(pojo.code==1) {
                try {
                    JSONObject jsonData = new JSONObject(pojo.data.toString());
                    subArr = jsonData.optJSONArray("list");
                    subList = new ArrayList<>();
                    // With an empty or missing list, subMap keeps its previous value and no
                    // download starts, so the layer stays hidden.
                    if (subArr!=null && subArr.length() > 0) {
                        subMap = new HashMap<>();
                        for (int j = 0; j < subArr.length(); j++) {
                            subList.add(subArr.optJSONObject(j));
                        }
                        SubtitleLangDialogLayer dialogLayer = layerHost.findLayer(SubtitleLangDialogLayer.class);
                        if(dialogLayer!=null)dialogLayer.clearLists();
                        // The index is reset before the thread starts; the whole download chain
                        // shares this field and stops once it reaches subArr.length().
                        subIndex = 0;
                        // Only the first entry is fetched here; each later entry starts from the
                        // end of the previous one, so the list is walked in order on this single
                        // background thread.
                        new Thread(() -> downloadSubTitle(subArr.optJSONObject(subIndex))).start();
                    }
                } catch (JSONException ignored) {
                }
            }
        });
    }

    private void downloadSubTitle(JSONObject sub){
        String ver = sub.optString("version");
        final File[] fileSub = new File[1];
        File file = new File(_mActivity.getCacheDir().getAbsolutePath() + "/subtitles");
        if(!file.exists()){
            file.mkdirs();
        }
        String langCode = sub.optString("lang_code");
        // The cache name joins movie id, episode index, language and version, so a new version on
        // the server gets a new file and an old cached copy is never reused for it.
        String fileName = pageId+"_"+getCurrentKisimIndex()+"_"+langCode+"_"+ver;
        fileSub[0] = new File(file,fileName);
        try {
            // The player layer reads these two fields back from the entry, so they are set before
            // either branch hands the entry on.
            sub.put("sub_html_url",App.ass_html_path.isEmpty()?Constants.sub_web:App.ass_html_path);
            sub.put("sub_ass_path",fileSub[0].getPath());
        } catch (JSONException e) {
        }
        // A cached file is stored already decrypted, so it is marked unencrypted here before it is
        // read again.
        if(fileSub[0].exists()){
            MyLogger.printStr("SUBTITLE::","exited="+fileSub[0].getAbsolutePath());
            try {
                sub.put("is_enc",0);
            } catch (JSONException e) {
            }
            fileToSubs(fileSub[0], sub);
        }else {
            String realUrl;
            // The version goes on as an extra query parameter when the path already has one, and
            // as the first parameter otherwise.
            if (sub.optString("url").contains("?")) {
                realUrl = Constants.chuliXiegang(Constants.BASE_CDN + "/" + sub.optString("url") + "&version=" + ver);
            } else {
                realUrl = Constants.chuliXiegang(Constants.BASE_CDN + "/" + sub.optString("url") + "?version=" + ver);
            }
            MyLogger.printStr("SUBTITLE::", "url=" + realUrl);
            RequestParams params = new RequestParams(realUrl);
            params.setSaveFilePath(fileSub[0].getPath());
            x.http().get(params, new org.xutils.common.Callback.CommonCallback<File>() {
                @Override
                public void onSuccess(File result) {
                    fileToSubs(result, sub);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failed download skips this language and moves on, so one bad file never
                    // stops the rest of the chain; when the last index is passed the layer is
                    // filled with whatever was parsed.
                    subIndex++;
                    if (subIndex >= subArr.length()) {
                        setSubTitle();
                        return;
                    }
                    downloadSubTitle(subArr.optJSONObject(subIndex));
                }

                @Override
                public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                    // A cancelled download is handled exactly like a failure: skip it and go on to
                    // the next entry.
                    subIndex++;
                    if (subIndex >= subArr.length()) {
                        setSubTitle();
                        return;
                    }
                    downloadSubTitle(subArr.optJSONObject(subIndex));
                }

                @Override
                public void onFinished() {
                }
            });
        }
    }

    private void fileToSubs(File result, JSONObject sub){
        // If the file is missing nothing is parsed and the index does not advance, so the chain
        // stops here and the subtitle layer is never filled.
        if(result.exists()) {
            boolean is_enc = sub.optInt("is_enc") == 1;
            int fileType = sub.optInt("file_type");
            String lang = sub.optString("lang_code");

            StringBuilder data = new StringBuilder();

            try(FileInputStream fis = new FileInputStream(result);
                InputStreamReader isr = new InputStreamReader(fis, StandardCharsets.UTF_8);
                BufferedReader reader = new BufferedReader(isr);) {
                String line;
                while ((line = reader.readLine()) != null) {
                    data.append(line).append("\n");
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            String fileStr = data.toString();
            // The decrypted text is written back over the cached file, which is why a cached hit
            // is later read with is_enc set to 0.
            if(is_enc){
                // 加密文件：解密后写回缓存
                String df = App.getInstance().jiemi(fileStr);
                fileStr = JSON.parse(df).toString();
                try {
                    FileOutputStream fos = new FileOutputStream(result);
                    fos.write(fileStr.getBytes());
                    fos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Log.d("CONTENT++++++","data::" + fileStr);

            // Only file_type 0 is parsed into timed cues; any other type adds no entry to subMap,
            // and its language maps to null in setSubTitle.
            if(fileType==0) {
                HashMap<Long, SubTitleTimeBean> timeMap = new HashMap<>();
                // Cues are split on blank lines: line 0 is the cue number, line 1 holds "start -->
                // end" and line 2 the text. Only the first text line is kept, so a two-line cue
                // loses its second line.
                String[] srtLines = fileStr.split("\n\n");
                for (String line : srtLines) {
                    String[] nLines = line.split("\n");
                    JSONObject obj = new JSONObject();
                    try {
                        if (nLines.length > 1) {
                            obj.put("time", nLines[1]);
                        }
                        if (nLines.length > 2) {
                            obj.put("text", nLines[2]);
                        }
                        // A block with fewer than three lines, such as trailing whitespace, adds
                        // no cue. A time line without "-->" throws inside the try and only that
                        // block is skipped.
                        if (nLines.length > 2) {
                            String[] timeS = nLines[1].split("-->");
                            String startTime = timeS[0].trim();
                            String endTime = timeS[1].trim();
                            long startTimeL = TimeFormater.convertTimeToMillis(startTime);
                            long endTimeL = TimeFormater.convertTimeToMillis(endTime);
                            SubTitleTimeBean subTitleTimeBean = new SubTitleTimeBean(endTimeL, nLines[2]);
                            subTitleTimeBean.setLang(lang);
                            // Cues are keyed by start time in milliseconds, so two cues with the
                            // same start keep only the later one.
                            timeMap.put(startTimeL, subTitleTimeBean);
                        }
                    } catch (Exception e) {
                        MyLogger.printJson("SUBTITLE::",  "eee=" + e.getMessage());
                    }
                }
                subMap.put(lang, timeMap);
            }
            // This advance and the next download run on whatever thread invoked this method: the
            // background thread on a cache hit, or the download callback otherwise.
            subIndex++;
            if (subIndex >= subArr.length()) {
                setSubTitle();
                return;
            }
            downloadSubTitle(subArr.optJSONObject(subIndex));
        }
    }

    private void setSubTitle(){
        Log.d("notifyAdapter", "setSubTitle: " );
        // Parsing runs off the main thread, so the layers are only touched inside runOnUiThread.
        _mActivity.runOnUiThread(() -> {
            Log.d("notifyAdapter", "setSubTitle: 1" );
            layerHost.setShowSubTitle(true);
            SubtitleLayer subLayer = layerHost.findLayer(SubtitleLayer.class);
            HashMap<String, HashMap<Long, SubTitleTimeBean>> subTmp = new HashMap<>();
            ArrayList<JSONObject> subTmpList = new ArrayList<>();
            int index =0;
            for (JSONObject map : subList) {
                // The subtitle layer gets at most the first two languages; the language dialog
                // below still receives the full list and map.
                if(index>1){
                    break;
                }
                String code = map.optString("lang_code");
                subTmpList.add(map);
                subTmp.put(code, subMap.get(code));
                index++;
            }
            subLayer.subtitle(subTmpList, subTmp);
            Log.d("notifyAdapter", "setSubTitle: 2" );
            subLayer.animateShow(false);
            SubtitleLangDialogLayer dialogLayer = layerHost.findLayer(SubtitleLangDialogLayer.class);
            if(dialogLayer!=null) dialogLayer.setSubs(subList, subMap);
        });
    }




    private void requestHttpDetail() {
        MyLogger.printStr("muxterjan","req before---"+System.currentTimeMillis());
        HttpCallback httpCallback = new HttpCallback() {
            @Override
            public void onSuccess(BasePojo pojo) {
                // Loading stops before the attach check, so the spinner is cleared even when the
                // fragment has already gone.
                stopLoading();
                if(!DetailFragment.this.isAdded() || isDetached()) return;
                if (pojo.code == 1) {
                    try {
                        detailData = new JSONObject(pojo.data.toString());
                        // The field tags this object as a detail response for code that reads
                        // detailData later.
                        detailData.put("json_type","detail");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    setDetailData();
                } else {
                    stateLayout.showErrorView();
                    MyToast(4,pojo.msg);
                    pop();
                }
            }

            @Override
            public void onError(Throwable ex) {
                stopLoading();
                stateLayout.showErrorView();
            }
        };
        String url = "/api/MovieController/getDetailV5?cache=true&id="+pageId;
        // When isNeidi is set a different endpoint is used, and the cache flag is not sent.
        if(Constants.isNeidi){
            url = "/api/MovieController/getDetailForMv?id="+pageId;
        }
        getRequest(url, httpCallback);
    }


}
