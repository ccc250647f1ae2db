/*
 * Records speech through AudioRecordUtil, uploads the finished recording to a speech recognition
 * endpoint and reports the outcome through a VoiceRecogListener. A caller gets the shared
 * instance, sets the listener, then calls startRecord with the source and target languages, and
 * later stopRecord or cancelRecord. The recorder's stop callback chooses between uploading and
 * discarding by reading the isCancel flag that those two methods set. recogVoice then posts the
 * file with signed, sorted query parameters. Volume levels, recognized text, token refresh
 * requests and errors all go to the listener, which must be set before the stop for the upload to
 * happen.
 */
package com.dorvidor.ai.voice;

import android.content.Context;
import android.util.Log;

import com.dorvidor.ai.AiContext;
import com.dorvidor.utils.Sign;
import com.dorvidor.sinzartv.utils.MyLogger;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ApiVoiceManager {

    private static ApiVoiceManager lingyunVoceRecogManager;     //单例

    private final String TAG = "####   ";

    /**
     * Last level sent to onVolumeUpdate; computed levels are never -1, so the first update is
     * always delivered.
     */
    private int lastAudioLevel = -1;


    private final Context context;

    private VoiceRecogListener listener;

    /**
     * Set by cancelRecord and cleared by startRecord and stopRecord; onStop reads it to discard
     * the recording instead of uploading it.
     */
    private boolean isCancel = false;

    /**
     * Language pair saved by startRecord, sent with the upload and passed on to onStartTranslate.
     */
    private String from, to;
    private boolean isListening = false;

    /**
     * Kept in a field so the token refresh branch can post the request again with this same
     * handler.
     */
    private Callback.CommonCallback<String> callback;

    public ApiVoiceManager(Context context) {
        this.context = context;
        // The recorder is initialized with a temp directory under the app's files directory before
        // its instance is first used below.
        AudioRecordUtil.init(context.getFilesDir() + "/temp/");
        AudioRecordUtil.getInstance().setOnAudioStatusUpdateListener(new AudioRecordUtil.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(double db, long time) {
                // Readings of 50 dB or less become 20 and louder ones are raised by 25, so 40
                // gives 20 and 60 gives 85; a level equal to the last one is not reported again.
                double level = db <= 50 ? 20 : db + 25;
                if (lastAudioLevel == level)
                    return;
                lastAudioLevel = (int) level;
                if (listener != null)
                    listener.onVolumeUpdate(lastAudioLevel);
            }

            @Override
            public void onStop(String filePath) {
                if (listener != null) {
                    // A cancelled recording or a blank path goes through cancelRecord instead of
                    // the upload; with no listener set, nothing happens at all.
                    if (isCancel || filePath == null || filePath.trim().isEmpty()) {
                        cancelRecord();
                    } else {
                        recogVoice(filePath);
                    }
                }
            }
        });
    }


    /**
     * 获取单例管理器
     */
    public static ApiVoiceManager getInstance(Context context) {
        // The context from the first call is kept; contexts passed on later calls are ignored.
        if (lingyunVoceRecogManager == null)
            lingyunVoceRecogManager = new ApiVoiceManager(context);
        return lingyunVoceRecogManager;
    }

    /**
     * 设置语音识别的监听
     */
    public void setVoiceListener(VoiceRecogListener l) {
        listener = l;
    }

    private void recogVoice(String localVoicePath) {
        isListening = true;
        File file = new File(localVoicePath);

        // TreeMap keeps the keys sorted, so the parameters reach Sign.makeSignS and the query
        // string in alphabetical key order.
        TreeMap<String, String> tree = new TreeMap<>();
        tree.put("from", from);
        tree.put("to", to);
        tree.put("timeStamp", String.valueOf(System.currentTimeMillis()));
        tree.put("appId", AiContext.AppId);
        // This field carries the recording's byte length; the bytes themselves go in the multipart
        // body.
        tree.put("file", String.valueOf(file.length()));
        Sign.makeSignS(tree);

        RequestParams entity = new RequestParams(AiContext.getHciBaseUrl() + "/translate/v2/asr/i0");
        entity.setMultipart(true);
        entity.addBodyParameter("file", file, "multipart/form-data");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> s : tree.entrySet()) {
            entity.addQueryStringParameter(s.getKey(), s.getValue());
            sb.append("&").append(s.getKey()).append("=").append(s.getValue());
        }
        Log.d(TAG, "recogVoice: " + sb.substring(1));
        entity.addHeader("token", AiContext.getAdilToken());


        // onSuccess, onError and onCancelled each clear isListening before notifying the listener.
        callback = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                isListening = false;
                MyLogger.printJson(result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                } catch (JSONException e) {
                    MyLogger.printStr(e.getMessage());
                    e.printStackTrace();
                }
                if (jsonObject == null) {
                    listener.onError(new RecogError(-1, "1"));
                    return;
                }
                int status = jsonObject.optInt("status");
                String desc = jsonObject.optString("desc");
                // Status 0 carries the recognized text in result.src, which is passed on with the
                // language pair; 4002 and 4003 become error code 40023, 4018 triggers a token
                // refresh and repost, and any other status is passed through with the server's
                // desc.
                if (status == 0) {
                    JSONObject res = jsonObject.optJSONObject("result");
                    String src = res.optString("src");
                    listener.onStartTranslate(src, from, to);
                } else if (status == 4002 || status == 4003) {
                    listener.onError(new RecogError(40023, "一级过滤的"));
                } else if (status == 4018) {
                    //token过期，重新获取后重发请求
                    listener.getAdilToken(() -> {
                        // Replaces the token header on the same request and posts it again; the
                        // signed timestamp is not renewed.
                        entity.setHeader("token", AiContext.getAdilToken());
                        x.http().post(entity, callback);
                    });

                } else {
                    listener.onError(new RecogError(status, desc + "2"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                MyLogger.printStr(ex.getMessage());
                isListening = false;
                listener.onError(new RecogError(-1, ex.getMessage() + "3"));
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                MyLogger.printStr(cex.getMessage());
                isListening = false;
                listener.onError(new RecogError(-1, cex.getMessage() + "4"));
            }

            @Override
            public void onFinished() {

            }

        };
        x.http().post(entity, callback);
    }


    /**
     * 开始录音
     */
    public void startRecord(String from, String to) {
        // recogVoice reads the language pair from these fields, so it must be set here before the
        // recording stops.
        this.from = from;
        this.to = to;
        isCancel = false;
        isListening = true;
        AudioRecordUtil.getInstance().startRecord(context);
    }

    /**
     * 结束录音
     */
    public void stopRecord() {
        // Clearing isCancel makes the recorder's onStop upload the file; isListening turns true
        // again in recogVoice while the request runs.
        isCancel = false;
        isListening = false;
        AudioRecordUtil.getInstance().stopRecord(context);
    }

    /**
     * 取消录音
     */
    public void cancelRecord() {
        // Setting isCancel before stopping makes onStop discard the recording when the recorder
        // reports the stop.
        isCancel = true;
        isListening = false;
        AudioRecordUtil.getInstance().cancelRecord(context);
    }

    public void release() {
        cancelRecord();
        isListening = false;
    }

    public boolean isListening() {
        return isListening;
    }
}
