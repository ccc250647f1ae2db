/*
 * Turns a text string into speech by posting it to the server's synthesis endpoint and playing the
 * returned audio through one shared MediaPlayer. playTTs builds a signed request, its xUtils
 * callback reads the audio path and passes it to play, which prepares asynchronously and starts
 * when ready. On completion destroy releases the player and clears the singleton, so the next
 * getInstance builds a fresh one. oldStr remembers the last requested text so a repeat request
 * resumes instead of fetching again, and progress or failure is reported through OnPlayListener.
 */
package com.bytedance.playerkit.player.ui.utils;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.dorvidor.constants.GlobalConstants;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.MyTxtUtil;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TtsUtils {
    /**
     * Created lazily by getInstance and set back to null by destroy.
     */
    private static TtsUtils ttsUtils;
    private MediaPlayer mediaPlayer;
    /**
     * Last text sent for synthesis, after truncation; empty means nothing is remembered.
     */
    private String oldStr = "";
    private Callback.CommonCallback <String> callback;
    /**
     * Listener of the latest request, read by play's prepared and completion handlers and by
     * pause.
     */
    private OnPlayListener onPlayListener;

    public TtsUtils() {
        initPlayer();
    }

    /**
     * Builds a new instance, with a new MediaPlayer, on the first call or after destroy has
     * cleared the field.
     */
    public static TtsUtils getInstance() {
        if (ttsUtils == null) {
            ttsUtils = new TtsUtils();
        }
        return ttsUtils;
    }


    public void playTTs(String text, OnPlayListener onPlayListener) {
        // When the text matches the last request, no request is sent: onPlay fires and the
        // existing player restarts from where it paused.
        if (oldStr.equals(text)) {
            if (onPlayListener != null) {
                onPlayListener.onPlay();
            }
            resume();
            return;
        }

        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (onPlayListener != null) {
            onPlayListener.onBeforePlay();
        }
        // Caps the text at 600 characters; a 750-character string keeps its first 600, and that
        // shortened form is what oldStr stores.
        if (text.length() > 600) {
            text = text.substring(0, 600);
        }
        oldStr = text;
        this.onPlayListener = onPlayListener;
        final String url = GlobalConstants.BASE_SERVER_URL + "/translate/v2/tts/i0";//语音合成接口
        final RequestParams params = new RequestParams(url);
        // TreeMap keeps keys sorted, so query parameters go out as appId, from, speed, src,
        // timeStamp, voiceNames, and the same map feeds makeSign.
        TreeMap<String, String> paramsTree = new TreeMap<>();
        int ugStrLength = MyTxtUtil.isUyStrLength(text);
        int zhStrLength = MyTxtUtil.isZhStrLength(text);
        int enStrLength = MyTxtUtil.isEnStrLength(text);
        String from;
        // Picks the language whose MyTxtUtil length is largest, with ties going to zh first, then
        // en over ug. For example zh 3, en 3, ug 3 gives zh; zh 1, en 4, ug 4 gives en; zh 2, en
        // 1, ug 5 gives ug.
        if (zhStrLength >= enStrLength) {
            if (zhStrLength >= ugStrLength) {
                from = "zh";
            } else {
                from = "ug";
            }
        } else {
            if (enStrLength >= ugStrLength) {
                from = "en";
            } else {
                from = "ug";
            }
        }
        paramsTree.put("from", from);
        // The trimmed text is sent, while oldStr keeps the untrimmed form.
        paramsTree.put("src", text.trim());
        paramsTree.put("timeStamp", String.valueOf(System.currentTimeMillis()));
        paramsTree.put("appId", "YOUR_APP_ID");
        paramsTree.put("voiceNames", from.equals("ug") ? "hawagul" : "xiaoyuan");
        paramsTree.put("speed", "5");
        for (Map.Entry <String, String> stringStringEntry : paramsTree.entrySet()) {
            params.addQueryStringParameter(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
        // The signature covers every query parameter above and goes in the body, with the token in
        // a header.
        params.addBodyParameter("sign", GlobalConstants.makeSign(paramsTree));
        params.addHeader("token", GlobalConstants.TOKEN_ADIL);
        callback = new Callback.CommonCallback <String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject resultJson = new JSONObject(result);
                    // optInt returns 0 when the field is absent, so a reply without status also
                    // counts as success; any other status reports onErr and leaves oldStr set.
                    int status = resultJson.optInt("status");
                    if (status == 0) {
                        JSONObject jObject = resultJson.optJSONObject("result");
                        String audioUrl = jObject.optString("audioUrl");
                        MyLogger.printStr("audioUrl=" + audioUrl);
                        // audioUrl from the response is appended to the base server URL, so it is
                        // expected to be a path on that server.
                        // This refers to the method parameter captured by the anonymous class, not
                        // the field. onPlay fires as soon as preparation starts, before any audio
                        // is heard.
                        if (onPlayListener != null) {
                            onPlayListener.onPlay();
                        }
                        play(GlobalConstants.BASE_SERVER_URL + audioUrl);
                    } else {
                        if (onPlayListener != null) {
                            onPlayListener.onErr();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (onPlayListener != null) {
                        onPlayListener.onErr();
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                // Clearing oldStr makes a retry with the same text send a new request instead of
                // taking the resume branch.
                oldStr = "";
                if (onPlayListener != null) {
                    onPlayListener.onErr();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                if (onPlayListener != null) {
                    onPlayListener.onErr();
                }
            }

            @Override
            public void onFinished() {
            }
        };
        // Sends asynchronously, so playTTs returns before any outcome arrives through the callback
        // above.
        x.http().post(params, callback);
    }

    /**
     * Does nothing once destroy has released the player, and then no listener method fires.
     */
    public void play(String url) {
        if (mediaPlayer != null) {
            // stop then reset return the player to its idle state, which setDataSource needs when
            // a previous clip is loaded.
            mediaPlayer.stop();
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(mediaPlayer -> {
                    if (onPlayListener != null) {
                        onPlayListener.onPrepared();
                    }
                    mediaPlayer.start();
                });
                // Completion releases the player, so this instance plays nothing afterwards and
                // getInstance returns a new one.
                mediaPlayer.setOnCompletionListener(mediaPlayer -> {
                    if (onPlayListener != null) {
                        onPlayListener.onComplete();
                    }
                    destroy();
                });


            } catch (IOException e) {
                e.printStackTrace();
                if (onPlayListener != null) {
                    onPlayListener.onErr();
                }
            }
        }
    }

    public boolean isPlaying() {
        // MediaPlayer.isPlaying throws IllegalStateException in some states; any exception is read
        // as not playing.
        try {
            if (mediaPlayer != null) {
                return mediaPlayer.isPlaying();
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public void stop() {
        // Forgetting the text makes the next playTTs with the same string fetch it again rather
        // than resume.
        oldStr = "";
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
            }
        } catch (Exception ignored) {
        }
    }

    public void pause() {
        // onPause fires even when there is no player to pause.
        if (onPlayListener != null) {
            onPlayListener.onPause();
        }
        try {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        } catch (Exception ignored) {
        }
    }

    public void resume() {
        try {
            if (mediaPlayer != null) {
                // start on a paused player continues from the paused position; the same-text
                // branch of playTTs relies on this.
                mediaPlayer.start();
            }
        } catch (Exception ignored) {
        }
    }

    public void destroy() {
        stop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        ttsUtils = null;
    }

    private boolean initPlayer() {
        mediaPlayer = new MediaPlayer();
        return true;
    }

    /**
     * Every callback defaults to a no-op. A successful run goes onBeforePlay, onPlay, onPrepared,
     * onComplete; a failed request or a bad setDataSource ends in onErr.
     */
    public interface OnPlayListener {
        default void onBeforePlay() {
        }

        default void onPlay() {
        }

        default void onPrepared() {
        }

        default void onComplete() {
        }

        default void onPause() {
        }

        default void onErr() {
        }
    }
}
