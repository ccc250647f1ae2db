/*
 * Fetches the app configuration from the server at startup, copies its fields into the static
 * Constants and SharedPreferences, and can show a rotating splash image before handing control to
 * the GoMain listener. show posts device details; on a code-1 reply the payload is cached under
 * AppConfig/config, and on a network error that cached copy is used instead, both going through
 * chulispash. chulispash applies the config, then either calls goMain at once or builds a
 * SplashView, loads the image with Glide, zooms it in and starts a countdown. The volatile isGo
 * flag is shared by these paths so a later result does not navigate a second time. goMainListener
 * must be set before results arrive, because goMain and langChang are skipped while the listener
 * is null.
 */
package com.dorvidor.sinzar.utils;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.bean.ModeBean;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.http.RetrofitHelper;
import com.dorvidor.sinzar.view.SplashView;
import com.dorvidor.sinzartv.utils.GsonUtils;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashUtilis {
    private final FrameLayout splashBox;
    private GoMain goMain;
    private SplashView splashView;
    private CountDownTimer countDownTimer;
    /**
     * Set to true when a path starts navigation without a splash; the request callbacks and
     * chulispash read it to avoid navigating again or picking a splash after that.
     */
    volatile boolean isGo = false;
    Handler configHandler = new Handler();

    public SplashUtilis(FrameLayout splashBox) {
        this.splashBox = splashBox;
    }


    /**
     * With isShowSplash false, failed requests do nothing, while a successful config still ends in
     * goMain without a splash.
     */
    public void show(boolean isShowSplash) {
        isGo = false;
        // A one-element array so the anonymous callback can pass the index on and chulispash can
        // reset it to 0 before saving the next value.
        int index[] = {SPUtils.getInt(splashBox.getContext(), "SplashConfig", "index", 0)};
        JSONObject obj = new JSONObject();
        // Failures while building the device info are ignored, so the request is sent with
        // whatever fields were set.
        try {
            obj.put("batteryLevel", Constants.BatteryLevel);
            obj.put("model", Build.MODEL);
            obj.put("brand", Build.BRAND);
            obj.put("system", "android " + Build.VERSION.RELEASE);
            obj.put("screenHeight", DensityUtil.getScreenHeight());
            obj.put("screenWidth", DensityUtil.getScreenWidth());
            obj.put("lang", LangManager.getInstance().lang);
            obj.put("serial_id", Constants.getSimpelId());
            obj.put("app_version", "1.9.1.9");
        } catch (Exception e) {
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("info", obj.toString());
        // Cleared in onSuccess, and in onError only on the branch with no cached config.
        Constants.isRequesingConfig = true;
        RetrofitHelper.getInstance().post("/api/index/getAppConfigV3",
                map,
                new HttpCallback() {
                    @Override
                    public void onSuccess(BasePojo pojo) {
                        Constants.isRequesingConfig = false;
                        // Only code 1 is parsed. If the data does not parse, obj stays null and
                        // chulispash takes its fallback path.
                        if (pojo.code == 1) {
                            String json = pojo.data.toString();
                            MyLogger.printJson("SplashUtils:::", json);
                            JSONObject obj = null;
                            try {
                                obj = new JSONObject(json);
                                SPUtils.saveString(App.getInstance(), "AppConfig", "config", obj.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            chulispash(obj, index, isShowSplash);
                        } else {
                            // For a non-1 code, isNeidi falls back to the value saved from an
                            // earlier config (or a Wi-Fi proxy), and ConfigRequestOk is set to
                            // false.
                            if (!isGo) {
                                if (isShowSplash) {
                                    isGo = true;
                                    Constants.isNeidi = SPUtils.getBoolean(App.getInstance(),
                                            "Settings", "isWenjian", false) || App.getInstance().isWifiProxy();
                                    Constants.ConfigRequestOk = false;
                                    goMain();
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable th) {
                        // Errors are handled only while the splash is wanted. A corrupt cached
                        // string leaves obj null, and chulispash then goes straight to main.
                        if (!isGo) {
                            if (isShowSplash) {
                                String config = SPUtils.getString(App.getInstance(), "AppConfig", "config", "");
                                if (!TextUtils.isEmpty(config)) {
                                    JSONObject obj = null;
                                    try {
                                        obj = new JSONObject(config);
                                    } catch (JSONException e) {

                                    }
                                    chulispash(obj, index, isShowSplash);
                                } else {
                                    isGo = true;
                                    Constants.isRequesingConfig = false;
                                    Constants.isNeidi = SPUtils.getBoolean(App.getInstance(),
                                            "Settings", "isWenjian", false) || App.getInstance().isWifiProxy();
                                    Constants.ConfigRequestOk = false;
                                    goMain();
                                }
                            }

                        }

                    }
                });
    }

    /**
     * Stores the server-minus-device offset in ms. Example: a server time of 1,000,000 ms and a
     * device clock of 999,000 ms save 1000.
     */
    private void saveServerTime(long time) {
        long s = time - System.currentTimeMillis();
        SPUtils.saveLong(splashBox.getContext(), "Config", "serverTime", s);
    }

    private void chulispash(JSONObject obj, int[] index, boolean isShowSplash) {
        MyLogger.printStr("ASS_HTML chulispash");

        if (obj == null) {
            if (!isGo) {
                if (isShowSplash) {
                    Constants.isNeidi = SPUtils.getBoolean(App.getInstance(),
                            "Settings", "isWenjian", false) || App.getInstance().isWifiProxy();
                    Constants.ConfigRequestOk = false;
                    isGo = true;
                    goMain();
                }
            }


            return;
        }
        // server_time is in seconds. If it is missing, the device time is used and the saved
        // offset is about 0.
        saveServerTime(obj.optLong("server_time", System.currentTimeMillis() / 1000) * 1000);
        Constants.jingcai_tab_icon = obj.optString("jingcai_tab_icon");

        // Missing counts default to 0 through optInt.
        JSONObject download = obj.optJSONObject("download");
        if (download != null) {
            int movieCount = download.optInt("movie_count");
            int episodeCount = download.optInt("episode_count");
            Constants.downloadMovieCount = movieCount;
            Constants.downloadEpisodeCount = episodeCount;
        }

        JSONObject geoip = obj.optJSONObject("geoip");
        if (geoip != null) {
            Constants.is_china = geoip.optBoolean("is_china");
            SPUtils.saveBoolean(App.getInstance(), "Settings", "is_china", Constants.is_china);
            Constants.iso_code = geoip.optString("iso_code");
            Constants.geoname_id = geoip.optString("geoname_id");
        }

        JSONObject config = obj.optJSONObject("config");
        if (config != null) {
            MyLogger.printJson(config.toString());
            Constants.sub_web_html_url = config.optString("sub_web_url");
            Constants.sub_web = config.optString("sub_web");

            App.getInstance().downloadAssHtml();
            // isNeidi is true when IS_XJ is false or missing, or when a Wi-Fi proxy is in use. It
            // is saved under isWenjian, the key the failure paths read back.
            Constants.isNeidi = !config.optBoolean("IS_XJ") || App.getInstance().isWifiProxy();
            SPUtils.saveBoolean(App.getInstance(),
                    "Settings", "isWenjian", Constants.isNeidi);
            Constants.MINI_ID = config.optString("SINZAR_MINI_ID");
            Constants.DOWNLOAD_TAB = config.optInt("DOWNLOAD_TAB");
            Constants.JIEMU_TAB = config.optInt("JIEMU_TAB");
            Constants.CHILD_TAB = config.optInt("CHILD_TAB");
            Constants.TV_TAB = config.optInt("TV_TAB");
            Constants.MOVIE_TAB = config.optInt("MOVIE_TAB");
            Constants.VIP_ENABLED = config.optInt("VIP_ENABLED");
            Constants.DOWN_REQ_VIP = config.optInt("DOWN_REQ_VIP");
            Constants.KIRIM_ENABLED = config.optInt("KIRIM_ENABLED");
            Constants.JUJI_TAB = config.optInt("JUJI_TAB");
            Constants.JUJI_TAB_ENABLED = config.optInt("JUJI_TAB_ENABLED");
            Constants.LANG_ENABLED = config.optInt("LANG_ENABLED");
            Constants.DEFAULT_TAB = config.optInt("DEFAULT_TAB");
            Constants.isAdilUrl = config.optInt("ANDROID_PLAY_MODE") == 1;
            Constants.JUJI_TAB_LIST = config.optJSONArray("TAB_LIST");
            // Unlike the other flags, which default to 0, FORCE_BIND_MOBILE defaults to 1 when the
            // key is absent.
            Constants.FORCE_BIND_MOBILE = config.optInt("FORCE_BIND_MOBILE", 1);
            Constants.labels = config.optJSONObject("LABELS");
            Constants.ratings = config.optJSONObject("RATINGS");
            Constants.ANDROID_STORE_ENABLED = config.optInt("ANDROID_STORE_ENABLED");
            JSONObject defaultMode = config.optJSONObject("DEFAULT_MODE");
            Constants.GOODS_DEFAUL_LIST_MODE = config.optInt("GOODS_DEFAUL_LIST_MODE");
            // Cleared first, so a mode from an earlier config does not survive a config that has
            // no DEFAULT_MODE.
            Constants.defMode = null;
            if (defaultMode != null) {
                Constants.defMode = GsonUtils.parseJsonWithGson(defaultMode.toString(), ModeBean.class);
            }

            // LANG_ENABLED is 0 when the key is missing too, so any non-"zh" language then asks
            // the listener to switch.
            if (Constants.LANG_ENABLED == 0 && !LangManager.getInstance().getLang().equals("zh")) {
                //强制中文访问
                if (goMain != null) {
                    goMain.langChang();
                }
            }
        }

        Constants.INFO = obj.optString("info");

        Constants.jingcai_tab_text = obj.optString("jingcai_tab_text");


        JSONObject item = null;
        // A splash item is chosen only when not isNeidi and not already navigating. The index
        // wraps: with 3 items and a stored index of 3, item 0 is shown and 1 is saved. A
        // non-object entry gives null and leads straight to main.
        if (!Constants.isNeidi && !isGo) {
            JSONArray splash = obj.optJSONArray("splash");

            if (splash != null) {
                if (index[0] >= splash.length()) {
                    index[0] = 0;
                }
                item = splash.optJSONObject(index[0]);
                SPUtils.saveInt(splashBox.getContext(), "SplashConfig", "index", index[0] + 1);
            }
        }
        // When isShowSplash is false, goMain runs even if isGo is already true.
        if (item == null || !isShowSplash) {
            if (!isGo || !isShowSplash) {
                isGo = true;
                goMain();
            }
        } else {
            // Replaces any earlier content with a new SplashView that fills the box.
            splashBox.removeAllViews();
            splashBox.setVisibility(View.VISIBLE);
            splashView = new SplashView(splashBox.getContext());
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            splashView.setLayoutParams(layoutParams1);
            splashBox.addView(splashView);

            String url = item.optString("image_path");
            String delay = item.optString("delay");

            View goBtn = splashView.getGoBtn();
            ImageView splashImg = splashView.getSplashImg();

            url = Constants.getUrl(url);
            final JSONObject finalData = item;
            // The timer and the image click are armed only after the zoom animation ends, so while
            // the image loads, the go button is the only way out.
            Glide.with(splashBox.getContext()).
                    asBitmap().load(url).
                    into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            splashView.setImg(resource);
                            ViewAnimator
                                    .animate(splashImg)
                                    .duration(350)
                                    .scale(1.6f, 1.0f)
                                    .start()
                                    .onStop(new AnimationListener.Stop() {
                                        @Override
                                        public void onStop() {
                                            // If the box is already hidden, for example after the
                                            // go button ran goMain, the timer is not started.
                                            if (splashBox.getVisibility() != View.VISIBLE) {
                                                return;
                                            }
                                            // delay is in seconds. A missing or non-integer value
                                            // such as "" keeps the default of 3.
                                            int d = 3;
                                            try {
                                                d = Integer.parseInt(delay);
                                            } catch (Exception e) {
                                            }
                                            splashImg.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Saves the tapped splash item's JSON under
                                                    // SplashConfig/click before navigating.
                                                    SPUtils.saveString(splashBox.getContext(),
                                                            "SplashConfig",
                                                            "click", finalData.toString());
                                                    goMain();
                                                }
                                            });
                                            startClock(d);
                                        }
                                    });
                        }
                    });


            // Attached right away, before the image arrives, so skipping works during loading.
            goBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goMain();
                }
            });
        }

    }

    /**
     * Cancelling the timer stops its onFinish from calling goMain again after a click or skip. The
     * box is hidden even when no listener is set.
     */
    private void goMain() {
        splashBox.setVisibility(View.GONE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (goMain != null) {
            goMain.goMain();
        }
    }

    /**
     * goMain is called to leave the splash, and langChang is called when the config forces
     * Chinese.
     */
    public interface GoMain {
        void goMain();

        void langChang();
    }


    /**
     * The extra 400 ms makes the first tick show d rather than d-1: for d = 3 the timer runs 3400
     * ms and the first tick shows 3400/1000 = 3. onFinish shows 0 and navigates.
     */
    private void startClock(int d) {
        splashView.getGoBtn().setVisibility(View.VISIBLE);
        splashView.getAnimTv().setAnim(true);
        countDownTimer = new CountDownTimer(d * 1000 + 400, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                splashView.setGoNumTv(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                splashView.setGoNumTv(String.valueOf(0));
                splashView.getAnimTv().setAnim(false);
                goMain();
            }
        };
        countDownTimer.start();
    }

    public void goMainListener(GoMain goMain) {
        this.goMain = goMain;
    }

    /**
     * After this, later callbacks still hide the splash box but do not navigate or switch the
     * language.
     */
    public void cancel() {
        goMain = null;
    }

    public interface RefreshConfig {
        void refresh();
    }

}
