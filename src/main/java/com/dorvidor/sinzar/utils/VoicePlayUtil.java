package com.dorvidor.sinzar.utils;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;

import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.http.RetrofitHelper;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Singleton that splits text into segments on the server, fetches a TTS audio URL for each segment
 * and plays them in order on one shared MediaPlayer.
 */
public class VoicePlayUtil {
    private JSONArray filterArr;
    /**
     * Last text requested; "" marks playback as ended and "stop" as stopped (stop(), release()),
     * so the same text can be played again, and play() does nothing while it holds "stop".
     */
    private String oldStr = "";
    public String page = "";
    /**
     * Index of the next segment in filterArr to request audio for; reset to 0 when a new text
     * starts or the queue runs out.
     */
    private int filterNum = 0;
    /**
     * Index of the URL the player waits for after a segment ended before the next segment's URL
     * came; -1 while it does not wait.
     */
    private int waitNum = -1;
    private String filterFrom = "";
    private MediaPlayer mediaPlayer;
    private Callback.CommonCallback<String> commonCallback;
    /**
     * Both handlers are built on the thread that first calls getInstance(), so queuePlay and
     * playTrans run on that thread's Looper.
     */
    Handler queueHandler = new Handler();
    Runnable queueRun = new Runnable() {
        @Override
        public void run() {
            queuePlay();
        }
    };
    Handler queuePlayHandler = new Handler();
    Runnable queuePlayRun = new Runnable() {
        @Override
        public void run() {
            playTrans(0);
        }
    };
    /**
     * Lazily created without synchronization; getInstance() is expected to be called from one
     * thread.
     */
    private static VoicePlayUtil voicePlayUtil;
    private ArrayList<String> filterUrls;
    private VoicePlayUtil.VoicePlayListener listener;


    public interface VoicePlayListener {
        void onPlay();

        void onEnd();

        void onError();
    }

    private VoicePlayUtil() {
        initPlayer();
    }

    @SuppressWarnings("WeakerAccess")
    public static VoicePlayUtil getInstance() {
        if (voicePlayUtil == null) {
            voicePlayUtil = new VoicePlayUtil();
        }
        return voicePlayUtil;
    }

    public void playVoice(String inputText, VoicePlayUtil.VoicePlayListener listener) {
        String src = getLang(inputText);
        playVoice(inputText, src, listener);
    }

    /**
     * Picks the language with the most matching characters. Ties between zh and en go to zh, and
     * ug wins only when it strictly exceeds the leader; for example zh=3, en=3, ug=3 gives "zh",
     * and zh=0, en=2, ug=3 gives "ug". Text with no matches (all counts 0) gives "zh".
     */
    private String getLang(String inputText) {
        int zhcharCount = zhCount(inputText);
        int ugcharCount = uyCount(inputText);
        int encharCount = enCount(inputText);
        String src = "ug";
        if (zhcharCount < encharCount) {
            if (encharCount >= ugcharCount) {
                src = "en";
            }
        } else {
            if (zhcharCount >= ugcharCount) {
                src = "zh";
            }
        }
        return src;
    }

    public void playVoice(String inputText, String src, VoicePlayListener listener) {
        this.listener = listener;
        playVoice(inputText, src);
    }

    public void playVoice(String inputText) {
        String src = getLang(inputText);
        playVoice(inputText, src);

    }

    /**
     * A null src falls back to the detected language. The trimmed text is compared with oldStr, so
     * sending the same text twice in a row stops playback instead of restarting it.
     */
    public void playVoice(String inputText, String src) {
        if (src == null) {
            src = getLang(inputText);
        }
        inputText = inputText.trim();
        page = "";
        filterNum = 0;

        // the same text again toggles playback off
        if (oldStr.equals(inputText)) {
            stop();
        } else {
            oldStr = inputText.trim();
            inputText = inputText.trim();
            page = "";
            filterLongText(inputText, src);
        }
    }

    /**
     * Asks the server to split the text into segments. Parameters sit in a TreeMap so they are
     * sent and signed in sorted key order; the signature is added after the loop so it is not part
     * of what gets signed.
     */
    private void filterLongText(String inputText, String src) {
        // Starts a new URL list, so segments left over from an earlier text are dropped, and with
        // them a wait for one of them.
        filterUrls = new ArrayList<>();
        waitNum = -1;
        RequestParams entity = new RequestParams(Constants.BASE_SERVER_URL + "/translate/v2/utils/text_split");
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("text", String.valueOf(inputText));
        treeMap.put("from", src);
        treeMap.put("timeStamp", String.valueOf(System.currentTimeMillis()));
        treeMap.put("appId", "YOUR_APP_ID");
        for (Map.Entry<String, String> entry : treeMap.entrySet()) {
            entity.addBodyParameter(entry.getKey(), entry.getValue());
        }

        entity.addBodyParameter("sign", Constants.makeSign(treeMap));
        entity.addHeader("Content-Type", "application/x-www-form-urlencoded");

        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject resultJson = null;
                try {
                    resultJson = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (resultJson == null) {
                    if (listener != null)
                        listener.onError();
                    return;
                }
                int status = resultJson.optInt("status");
                if (status == 0) {
                    // On success the segment array and its language are stored first, then the
                    // queue is started on queueHandler, because queuePlay reads both fields.
                    filterArr = resultJson.optJSONArray("result");
                    filterFrom = src;
                    queueHandler.post(queueRun);
                } else {
                    if (listener != null)
                        listener.onError();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (listener != null)
                    listener.onError();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                if (listener != null)
                    listener.onError();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Requests audio for segment filterNum and stops when there are no segments left. Each success
     * appends one URL and advances filterNum. The chain then continues from playback completion
     * rather than immediately, so normally at most one request runs ahead of the player. A failed
     * request drops the segments left, so the player ends after the URLs it has.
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
        final String inputText = filterArr.optString(filterNum);
        RequestParams entity = new RequestParams(Constants.BASE_SERVER_URL + "/translate/v2/tts/i0");
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("from", filterFrom);
        treeMap.put("src", inputText);
        treeMap.put("timeStamp", String.valueOf(System.currentTimeMillis()));
        treeMap.put("appId", "YOUR_APP_ID");
        // "ug" uses one voice name and every other language uses the other.
        treeMap.put("voiceNames", (filterFrom.equals("ug") ? "hawagul" : "xiaoyuan"));
        treeMap.put("speed", "5");
        for (Map.Entry<String, String> entry : treeMap.entrySet()) {
            entity.addQueryStringParameter(entry.getKey(), entry.getValue());
        }
        entity.addBodyParameter("sign", Constants.makeSign(treeMap));
        // The token header is read when this request is built; after a 4018 refresh, the retry
        // sets the new token in its place.
        entity.addHeader("token", Constants.TOKEN_ADIL);

        commonCallback = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject resultJson = new JSONObject(result);
                    int status = resultJson.optInt("status");
                    if (status == 0) {
                        JSONObject resultJson1 = resultJson.optJSONObject("result");
                        String audioUrl = resultJson1.optString("audioUrl");

                        filterUrls.add(Constants.BASE_SERVER_URL + audioUrl);
                        filterNum++;
                        // Only the first URL starts playback, and at the same moment it prefetches
                        // the second segment. Later URLs are picked up when playTrans reaches them
                        // on completion, or in onFinished when the player already waits for them.
                        // A text stopped before its first URL came does not start.
                        if (filterUrls.size() == 1 && !oldStr.equals("stop")) {
                            queueHandler.post(queueRun);
                            queuePlayHandler.post(queuePlayRun);
                        }
                    } else if (status == 4018) {
                        // token rejected: fetch a new one, then retry the request
                        Constants.TOKEN_ADIL = "";
                        SPUtils.saveString(App.getInstance(), "adilToken", "adilToken", "");
                        RetrofitHelper.getInstance().getAdilToken(new RetrofitHelper.CallBack() {
                            @Override
                            public void success() {
                                // Resends the same request with the same callback after a new
                                // token is obtained. If getting the token fails, nothing is
                                // reported to the listener and the queue stalls.
                                entity.setHeader("token", Constants.TOKEN_ADIL);
                                x.http().post(entity, commonCallback);
                            }

                            @Override
                            public void failde(int error) {

                            }
                        });
                    } else {
                        filterArr = null;
                        if (listener != null)
                            listener.onError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    filterArr = null;
                    if (listener != null)
                        listener.onError();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                filterArr = null;
                if (listener != null)
                    listener.onError();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // A player that waits for this URL goes on with it, as on completion, or ends when
                // it did not come; after a 4018 it waits on for the retry.
                if (waitNum >= 0) {
                    int next = waitNum;
                    waitNum = -1;
                    playTrans(next);
                    if (waitNum < 0)
                        queueHandler.post(queueRun);
                }
            }
        };
        x.http().post(entity, commonCallback);
    }

    /**
     * Plays URL number num. A segment whose URL has not come yet is waited for (waitNum); running
     * past the last segment (or having no list) marks playback as ended and reports onEnd once.
     */
    private void playTrans(final int num) {
        if (filterUrls == null) {
            oldStr = "";
            if (listener != null)
                listener.onEnd();
            return;
        }
        if (num >= filterUrls.size()) {
            if (filterArr != null && num < filterArr.length()) {
                waitNum = num;
                return;
            }
            oldStr = "";
            if (listener != null)
                listener.onEnd();
            return;
        }
        String mp3path = filterUrls.get(num);
        if (mediaPlayer == null)
            initPlayer();
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (Exception e) {
            }
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(mp3path);
                // The prepared and completion listeners are set after prepareAsync; since
                // preparation finishes asynchronously, onPrepared is expected to arrive after they
                // are set.
                mediaPlayer.prepareAsync();

                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        if (listener != null)
                            listener.onPlay();
                        mediaPlayer.start();
                        mediaPlayer.getDuration();
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer1) {
                        // Completion plays the next downloaded URL and also requests the next
                        // segment. If the next URL has not arrived yet, the player waits for it, and
                        // the request on its way goes on from its onFinished, so none is sent again.
                        playTrans(num + 1);
                        if (waitNum < 0)
                            queueHandler.post(queueRun);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int uyCount(String unit) {
        // Counts matched characters, not words; for example "ab cd" gives 4 in enCount. A null
        // input throws.
        if (unit.equals("")) {
            return 0;
        }
        Pattern p = Pattern.compile("[\u0600-\u06ff]+");
        Matcher m = p.matcher(unit);
        StringBuilder builder = new StringBuilder();
        while (m.find()) {
            builder.append(m.group());
        }
        return builder.toString().length();
    }

    public int zhCount(String unit) {
        if (unit.equals("")) {
            return 0;
        }
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]+");
        Matcher m = p.matcher(unit);
        StringBuilder builder = new StringBuilder();
        while (m.find()) {
            builder.append(m.group());
        }
        return builder.toString().length();
    }

    public int enCount(String unit) {
        if (unit.equals("")) {
            return 0;
        }
        // The range A-z also covers the six symbol characters between 'Z' and 'a'.
        Pattern p = Pattern.compile("[A-z]+");
        Matcher m = p.matcher(unit);
        StringBuilder builder = new StringBuilder();
        while (m.find()) {
            builder.append(m.group());
        }
        return builder.toString().length();
    }

    public boolean isPlaying() {
        boolean isPlaying = false;
        if (mediaPlayer == null) {
            return isPlaying;
        }
        try {
            // a text whose next segment's URL is still on its way counts as playing
            isPlaying = mediaPlayer.isPlaying() || waitNum >= 0;
        } catch (Exception e) {
            e.printStackTrace();
            // An exception here releases the player; the next playback makes a new one.
            release();
        }
        return isPlaying;
    }

    public void stopSpeech() {
        try {
            mediaPlayer.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays a single URL unless playback was stopped ("stop"). When it finishes or fails, the given
     * view is re-enabled and set back to full opacity on its UI thread. needCache is not read.
     */
    public void play(String mp3path, final View view, boolean needCache) {
        if (oldStr.equals("stop")) {

        } else {
            if (mediaPlayer == null)
                initPlayer();
            if (mediaPlayer != null) {
                try {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }

                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(mp3path);
                    mediaPlayer.prepareAsync();

                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer1) {
                            if (listener != null)
                                listener.onPlay();
                            mediaPlayer1.start();
                        }
                    });
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer1) {
                            oldStr = "";
                            if (listener != null)
                                listener.onEnd();
                            if (view != null) {
                                view.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.setAlpha(1);
                                        view.setEnabled(true);
                                    }
                                });
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null)
                        listener.onError();
                    if (view != null) {
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                view.setAlpha(1);
                                view.setEnabled(true);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Sets the "stop" state so that replaying the same text starts it again instead of toggling it
     * off, and so that a text whose first URL is still on its way does not start.
     */
    public void stop() {
        oldStr = "stop";
        waitNum = -1;
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A released player cannot play again, so the next playback makes a new one; the text counts as
     * stopped, as after stop(), so playing it again starts it.
     */
    public void release() {
        oldStr = "stop";
        waitNum = -1;
        try {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mediaPlayer = null;
    }

    public void destroy() {
        release();
    }

    private boolean initPlayer() {
        mediaPlayer = new MediaPlayer();
        return true;
    }
}
