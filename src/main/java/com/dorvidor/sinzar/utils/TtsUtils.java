/*
 * Speaks text by asking a server TTS endpoint for an audio URL and streaming it through one
 * MediaPlayer held by a lazily created singleton. playTTs resumes instead of re-requesting when
 * the text matches the last request, picks a language from character counts, signs the sorted
 * parameters and posts them with xUtils. A successful reply calls play. An expired-token status
 * fetches a new token and re-posts the same request and callback. destroy releases the player and
 * clears the singleton, so the next getInstance builds a fresh player.
 */
package com.dorvidor.sinzar.utils;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.dorvidor.ai.util.MyTxtUtil;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.http.RetrofitHelper;
import com.dorvidor.sinzartv.utils.MyLogger;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TtsUtils {
    private MediaPlayer mediaPlayer;
    private static TtsUtils ttsUtils;
    /**
     * The last text requested. stop and some error paths reset it to empty so the same text is
     * fetched again.
     */
    private String oldStr = "";
    /**
     * Kept in a field so the token-refresh path can re-post with the same callback.
     */
    private Callback.CommonCallback<String> callback;
    private OnPlayListener onPlayListener;

    public static TtsUtils getInstance() {
        if (ttsUtils == null) {
            ttsUtils = new TtsUtils();
        }
        return ttsUtils;
    }

    public TtsUtils() {
        initPlayer();
    }

    public void playTTs(String str, OnPlayListener onPlayListener) {
        // Checked before the empty test, so an empty str while oldStr is also empty notifies
        // onPlay and resumes the player.
        if (oldStr.equals(str)) {
            if (onPlayListener != null) {
                onPlayListener.onPlay();
            }
            resume();
            return;
        }
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // Text is cut to 600 characters and the cut text is stored in oldStr, so repeating a
        // longer text does not match and is requested again.
        if (str.length() > 600) {
            str = str.substring(0, 600);
        }

        oldStr = str;
        this.onPlayListener = onPlayListener;

        RequestParams requestParams = new RequestParams(Constants.BASE_SERVER_URL + "/translate/v2/tts/i0");
        // A TreeMap keeps the keys sorted, and the same map feeds both the query string and
        // makeSign. The sign itself goes in the body.
        TreeMap<String, String> param = new TreeMap<>();
        int u = MyTxtUtil.uyCount(str);
        int z = MyTxtUtil.zhCount(str);
        int en = MyTxtUtil.enCount(str);
        String lang;
        // Ties favour zh, then en. Examples: u=5, z=5, en=2 gives zh; u=6, z=2, en=6 gives en;
        // u=7, z=2, en=6 gives ug.
        if (z >= en) {
            if (z >= u) {
                lang = "zh";
            } else {
                lang = "ug";
            }
        } else if (en >= u) {
            lang = "en";
        } else {
            lang = "ug";
        }
        param.put("from", lang);
        param.put("src", str.trim());
        param.put("timeStamp", String.valueOf(System.currentTimeMillis()));
        param.put("appId", "YOUR_APP_ID");
        param.put("voiceNames", lang.equals("ug") ? "hawagul" : "xiaoyuan");
        param.put("speed", "5");
        for (Map.Entry<String, String> item : param.entrySet()) {
            requestParams.addQueryStringParameter(item.getKey(), item.getValue());
        }
        String sign = Constants.makeSign(param);
        requestParams.addBodyParameter("sign", sign);
        requestParams.addHeader("token", Constants.TOKEN_ADIL);
        callback = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject obj = new JSONObject(s);
                    int status = obj.optInt("status");
                    // Status 0 carries result.audioUrl, a path appended to BASE_SERVER_URL.
                    if (status == 0) {
                        JSONObject result = obj.optJSONObject("result");
                        String audioUrl = result.optString("audioUrl");
                        MyLogger.printStr("audioUrl=" + audioUrl);
                        if (onPlayListener != null) {
                            onPlayListener.onPlay();
                        }
                        play(Constants.BASE_SERVER_URL + audioUrl);
                    } else if (status == 4018) {
                        Constants.TOKEN_ADIL = "";
                        SPUtils.saveString(App.getInstance(), "adilToken", "adilToken", "");
                        //重新请求一次
                        RetrofitHelper.getInstance().getAdilToken(new RetrofitHelper.CallBack() {
                            @Override
                            public void success() {
                                requestParams.setHeader("token", Constants.TOKEN_ADIL);
                                x.http().post(requestParams, callback);
                            }

                            @Override
                            public void failde(int code) {
                                oldStr = "";
                                if (onPlayListener != null) {
                                    onPlayListener.onErr();
                                }
                            }
                        });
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
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
                oldStr = "";
                if (onPlayListener != null) {
                    onPlayListener.onErr();
                }
            }

            @Override
            public void onCancelled(CancelledException e) {
                if (onPlayListener != null) {
                    onPlayListener.onErr();
                }
            }

            @Override
            public void onFinished() {
            }
        };
        x.http().post(requestParams, callback);
    }

    /**
     * stop and reset return the player to idle so setDataSource is allowed. It starts once the
     * async prepare finishes. On completion destroy releases the player and clears the singleton,
     * so callers get a new player through getInstance.
     */
    private void play(String url) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(player -> player.start());
                mediaPlayer.setOnCompletionListener(mp -> destroy());
            } catch (IOException e) {
                e.printStackTrace();
                if (onPlayListener != null) {
                    onPlayListener.onErr();
                }
            }
        }
    }

    /**
     * Errors from a player in an invalid state are caught and reported as not playing.
     */
    public boolean isPlaying() {
        try {
            if (mediaPlayer != null) {
                return mediaPlayer.isPlaying();
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Clears oldStr so the next playTTs with the same text makes a new request instead of
     * resuming.
     */
    public void stop() {
        oldStr = "";
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
            }
        } catch (Exception e) {

        }
    }

    /**
     * The listener is notified even when there is no player.
     */
    public void pause() {
        if (onPlayListener != null) {
            onPlayListener.onPause();
        }
        try {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        } catch (Exception e) {

        }
    }

    public void resume() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        } catch (Exception e) {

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


    public interface OnPlayListener {
        void onPlay();

        void onErr();

        void onPause();
    }
}
