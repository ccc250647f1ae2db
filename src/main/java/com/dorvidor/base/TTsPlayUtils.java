/*
 * Speaks text aloud by asking a server to split it into segments, then asking for a synthesized
 * audio URL for each segment and playing those URLs in order through one shared MediaPlayer.
 * playVoice sends the split request. On success, queueRun runs queuePlay for segment filterNum,
 * and the first audio URL also starts playback at index 0 through queuePlayRun. Each playback
 * completion plays the next index and usually requests another segment. Callbacks drop results
 * whose captured list is no longer filterUrls, and once stop, stopSpeech or release sets
 * currentState to DESTROYED, later callbacks report onEnd instead of going on.
 */
package com.dorvidor.base;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dorvidor.constants.GlobalConstants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TTsPlayUtils {
    /**
     * Segments from the split response. filterNum is the index of the next segment to synthesize;
     * it rises only on a successful synthesis, so it matches filterUrls.size() within a session.
     */
    private JSONArray filterArr;
    /**
     * Audio URLs in segment order. A fresh list is made for each playVoice, and every callback
     * compares its captured reference with this field to tell its own session from an older one.
     */
    private ArrayList<String> filterUrls;
    private int filterNum = 0;
    private String filterFrom = "";
    /**
     * Shared instance, created by the first getInstance call and reused afterwards.
     */
    private static TTsPlayUtils voicePlayUtil;

    private MediaPlayer mediaPlayer;
    private VoicePlayListener listener;


    private TTsPlayUtils() {
        currentState = Lifecycle.State.INITIALIZED;
        initPlayer();
    }

    /**
     * 获取实例
     */
    public static TTsPlayUtils getInstance() {
        if (null == voicePlayUtil) {
            voicePlayUtil = new TTsPlayUtils();
        }
        // Each plain getInstance call resets trans to false; only getInstance(boolean) can set it
        // to true.
        voicePlayUtil.trans = false;
        return voicePlayUtil;
    }

    public static TTsPlayUtils getInstance(boolean trans) {
        if (null == voicePlayUtil) {
            voicePlayUtil = new TTsPlayUtils();
        }
        voicePlayUtil.trans = trans;
        return voicePlayUtil;
    }


    /**
     * 初始化MediaPlayer
     */
    private boolean initPlayer() {
        mediaPlayer = new MediaPlayer();
        return true;
    }

    /**
     * Trimmed text of the current session, compared by isPlaying(String); it is set to "stop"
     * whenever a session ends.
     */
    private String oldStr = "";

    public void playVoice(String path, String from) {
        // path must not be null, since it is trimmed before anything else runs.
        path = path.trim();
        if (mediaPlayer == null) {
            initPlayer();
        }
        // Synthesis restarts at segment 0 for the new text.
        filterNum = 0;
        oldStr = path.trim();
        filterLongText(path, from);
    }

    public void playVoice(String path, String from, VoicePlayListener listener) {
        this.listener = listener;
        playVoice(path, from);
    }

    private Callback.Cancelable filterApi;
    private Lifecycle.State currentState = Lifecycle.State.INITIALIZED;

    private void filterLongText(String content, String from) {
        // Replacing the list makes callbacks still in flight from an earlier session fail the
        // identity check and return silently.
        filterUrls = new ArrayList<>();
        final ArrayList<String> urls = filterUrls;
        // -1 means playback is not waiting for any segment to arrive.
        waitNum = -1;
        // Clears a DESTROYED state left by an earlier stop so this session's callbacks go on;
        // stale callbacks are still dropped by the list check.
        currentState = Lifecycle.State.STARTED;
        RequestParams params = new RequestParams(GlobalConstants.chuliXiegang(GlobalConstants.BASE_SERVER_URL + "/translate/v2/utils/text_split"));
        // TreeMap iterates its keys in sorted order, so the signed map and the query string list
        // the same pairs in the same order; only the sign goes in the body.
        TreeMap<String, String> requestParams = new TreeMap<>();
        requestParams.put("from", from);
        requestParams.put("text", content.trim());
        String sign = GlobalConstants.makeSign(requestParams);
        //请求接口参数

        for (Map.Entry<String, String> entry : requestParams.entrySet()) {
            params.addQueryStringParameter(entry.getKey(), entry.getValue());
        }
        params.addBodyParameter("sign", sign);

        Log.d("TTSPLay", "filterLongText: startFilter");

        filterApi = x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                Log.d("TTSPLay", "filterLongText: onSuccess.isStop=" + (currentState == Lifecycle.State.DESTROYED) + " data=" + data);
                // The response belongs to an older session, so it is ignored without notifying the
                // listener.
                if (urls != filterUrls) {
                    return;
                }
                // Playback was stopped while the request ran; the listener hears onEnd and no
                // segments are queued.
                if (currentState == Lifecycle.State.DESTROYED) {
                    if (listener != null) {
                        listener.onEnd();
                    }
                    return;
                }
                if (data == null) {
                    if (listener != null) {
                        listener.onError();
                    }
                    return;
                }
                int status = data.optInt("status");
                if (status == 0) {
                    filterArr = data.optJSONArray("result");
                    filterFrom = from;
                    // queuePlay runs on the looper of the thread that created the instance,
                    // because queueHandler was built with no looper argument.
                    queueHandler.post(queueRun);
                } else {
                    if (listener != null) {
                        listener.onError();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (listener != null) {
                    listener.onError();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                // Cancellation is reported to the listener as an error, just like a failed
                // request.
                if (listener != null) {
                    listener.onError();
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * onCompletion  queue
     */

    Handler queueHandler = new Handler();
    Runnable queueRun = new Runnable() {
        @Override
        public void run() {
            queuePlay();
        }
    };

    private Callback.Cancelable ttsApi;

    /**
     * Requests synthesis of segment filterNum. With no segments, or once every segment has been
     * requested, it resets filterNum to 0 and stops fetching; for example, with 3 segments,
     * filterNum 3 ends the fetching.
     */
    private void queuePlay() {
        if (filterArr == null) {
            filterNum = 0;
            return;
        }
        if (filterNum >= filterArr.length()) {
            filterNum = 0;
            return;
        }

        // Captured so the callback can detect that a new playVoice replaced the session meanwhile.
        String segment = filterArr.optString(filterNum);
        final ArrayList<String> urls = filterUrls;


        // Language "ug" uses the hawagul voice; every other language uses xiaoyuan.
        String voiceName = "xiaoyuan";
        if (filterFrom.equals("ug")) {
            voiceName = "hawagul";
        }

        RequestParams params = new RequestParams(GlobalConstants.chuliXiegang(GlobalConstants.BASE_SERVER_URL + "/translate/v2/tts/i0"));
        TreeMap<String, String> requestParams = new TreeMap<>();
        requestParams.put("from", filterFrom);
        requestParams.put("src", segment.trim());
        requestParams.put("voiceNames", voiceName);
        requestParams.put("speed", "5");
        String sign = GlobalConstants.makeSign(requestParams);
        //请求接口参数
        for (Map.Entry<String, String> entry : requestParams.entrySet()) {
            params.addQueryStringParameter(entry.getKey(), entry.getValue());
        }
        params.addBodyParameter("sign", sign);


        // Only the latest synthesis request is kept here, so stop can cancel only that one.
        ttsApi = x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (urls != filterUrls) {
                    return;
                }
                if (currentState == Lifecycle.State.DESTROYED) {
                    if (listener != null) {
                        listener.onEnd();
                    }
                    return;
                }
                if (data == null) {
                    if (listener != null) {
                        listener.onError();
                    }
                    return;
                }
                int status = data.optInt("status");
                if (status == 0) {
                    JSONObject result = data.optJSONObject("result");
                    // The server returns a relative audio path, which is joined to
                    // BASE_SERVER_URL.
                    String audioUrl = result.optString("audioUrl");
                    filterUrls.add(GlobalConstants.chuliXiegang(GlobalConstants.BASE_SERVER_URL + "/" + audioUrl));
                    filterNum += 1;
                    // The first URL starts two things: fetching the next segment and starting
                    // playback at index 0. Each later fetch is started by a playback completion,
                    // or by the arrival of the segment playback waited for, so synthesis stays
                    // about one segment ahead of playback.
                    if (filterUrls.size() == 1) {
                        queueHandler.post(queueRun);
                        queuePlayHandler.post(queuePlayRun);
                    } else if (waitNum == filterUrls.size() - 1) {
                        int next = waitNum;
                        // Cleared before playTrans so that call can record a new wait if it needs
                        // to.
                        waitNum = -1;
                        playTrans(next);
                        queueHandler.post(queueRun);
                    }
                } else {
                    if (listener != null) {
                        listener.onError();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (listener != null) {
                    listener.onError();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                if (listener != null) {
                    listener.onError();
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * onCompletion  queue play
     */

    Handler queuePlayHandler = new Handler();
    /**
     * Starts playback from the first URL; it is posted once per session, when that URL arrives.
     */
    Runnable queuePlayRun = new Runnable() {
        @Override
        public void run() {
            playTrans(0);
        }
    };

    private boolean trans = false;
    /**
     * Index that playback is waiting for because its URL has not arrived yet, or -1.
     */
    private int waitNum = -1;

    /**
     * Plays filterUrls[num]. An index at or past the end of the list ends the session: oldStr
     * becomes "stop" and the listener gets onEnd, unless that segment is still being
     * synthesized; playback then waits for it.
     */
    private void playTrans(int num) {
        if (currentState == Lifecycle.State.DESTROYED) {
            if (listener != null) {
                listener.onEnd();
            }
            return;
        }
        // The list is null only before the first playVoice, so the call ends at once.
        if (filterUrls == null) {
            oldStr = "stop";
            if (listener != null) {
                listener.onEnd();
            }
            return;
        }
        // Example: with 4 segments and 2 URLs, num 2 records a wait, while num 4 ends the session.
        if (num >= filterUrls.size()) {
            if (filterArr != null && num < filterArr.length()) {
                waitNum = num;
                return;
            }
            oldStr = "stop";
            if (listener != null) {
                listener.onEnd();
            }
            return;
        }
        String audUrl = filterUrls.get(num);

        // stop and reset return the player to the idle state, where MediaPlayer accepts a new data
        // source.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(audUrl);
                mediaPlayer.prepareAsync();

                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if (currentState == Lifecycle.State.DESTROYED) {
                            if (listener != null) {
                                listener.onEnd();
                            }
                            return;
                        }
                        if (listener != null) {
                            listener.onPlay();
                        }
                        // Restarts the 500 ms watcher mR for this segment.
                        mH.removeCallbacks(mR);
                        mH.postDelayed(mR, 500);
                        mp.start();
                        mp.getDuration();
                    }
                });

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mH.removeCallbacks(mR);
                        int nextNum = num + 1;

                        playTrans(nextNum);

                        // If playTrans just recorded a wait for nextNum, that segment's request is
                        // already running, so no second request is posted; otherwise queuePlay is
                        // posted to fetch the next segment.
                        if (waitNum != nextNum) {
                            queueHandler.post(queueRun);
                        }
                    }
                });


            } catch (IOException e) {
                // A bad data source reports onError; no later segment is played from here.
                e.printStackTrace();
                if (listener != null) {
                    listener.onError();
                }
            }

        }
    }

    /**
     * Runs on the main looper. mR reschedules itself every 500 ms until it sees DESTROYED, then
     * reports onEnd and stops; completion, stop and stopSpeech remove it.
     */
    private Handler mH = new Handler(Looper.getMainLooper());
    private Runnable mR = new Runnable() {
        @Override
        public void run() {


            Log.d("TTSPLay::", "run: isStop=" + (currentState == Lifecycle.State.DESTROYED) + "  currentState=" + currentState.name());
            if (currentState == Lifecycle.State.DESTROYED) {
                if (listener != null) {
                    listener.onEnd();
                }
                return;
            }

            mH.postDelayed(mR, 500);
        }
    };


    /**
     * Returns true only while audio plays and the trimmed argument equals the current session's
     * text; after a session ends, oldStr is "stop".
     */
    public boolean isPlaying(String str) {
        if (mediaPlayer == null || str == null) {
            return false;
        }
        try {
            return mediaPlayer.isPlaying() && str.trim().equals(oldStr);
        } catch (Exception e) {
            e.printStackTrace();
            // If the player throws, for example from an illegal state, it is released and dropped,
            // and the next playVoice creates a new one.
            release();
            return false;
        }
    }

    public boolean isPlaying() {
        if (mediaPlayer == null) {
            return false;
        }
        try {
            return mediaPlayer.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
            release();
            return false;
        }
    }

    /**
     * Marks the session stopped and halts audio without cancelling requests or calling the
     * listener; pending callbacks then report onEnd. A null player throws inside the try and is
     * caught.
     */
    public void stopSpeech() {
        currentState = Lifecycle.State.DESTROYED;
        mH.removeCallbacks(mR);
        try {
            mediaPlayer.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止语音播放
     */
    public void stop() {
        // Both in-flight requests are cancelled before the state changes, so their callbacks do
        // not queue more audio.
        if (filterApi != null) {
            filterApi.cancel();
        }
        if (ttsApi != null) {
            ttsApi.cancel();
        }
        currentState = Lifecycle.State.DESTROYED;
        mH.removeCallbacks(mR);
        oldStr = "stop";
        if (listener != null) {
            listener.onEnd();
        }
        try {
            if (mediaPlayer != null) {
                // The player is stopped only when it is playing.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放MediaPlayer
     */
    public void release() {
        // After release the MediaPlayer is unusable, so it is dropped and the next playVoice
        // creates a new one.
        currentState = Lifecycle.State.DESTROYED;
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mediaPlayer = null;
    }

    /**
     * Only stops playback; the MediaPlayer is kept for reuse rather than released.
     */
    public void destroy() {
        stop();
    }

    /**
     * 音频播放监听器
     */
    public interface VoicePlayListener {
        /**
         * Called each time a segment is prepared, so once per segment played.
         */
        void onPlay();

        /**
         * Can arrive from several paths in one session: stop, the watcher, or callbacks that see
         * DESTROYED.
         */
        void onEnd();

        void onError();
    }


    /**
     * Exposes currentState through a Lifecycle that is built new on each call; adding or removing
     * an observer does nothing.
     */
    private LifecycleOwner owner = new LifecycleOwner() {
        @Override
        public Lifecycle getLifecycle() {
            return new Lifecycle() {
                @Override
                public void addObserver(LifecycleObserver observer) {

                }

                @Override
                public void removeObserver(LifecycleObserver observer) {

                }

                @Override
                public State getCurrentState() {
                    return currentState;
                }
            };
        }
    };
}
