/*
 * Refreshes the banner widget in the background. startWork either replays the cached JSON or
 * fetches the latest movie, and chuliData turns its new_movie entry into a rounded poster bitmap
 * and a tap action for WidgetUtils.updateBannerRemoteViews. The cache lives in the Widget
 * preferences under bannerTime and bannerJson: the time is written before each request and the
 * JSON after each successful parse. The returned future is completed in the cache branch or in the
 * HTTP callbacks, while the Glide load that finally redraws the widget keeps running after that.
 */
package com.dorvidor.sinzar.widget.screen.banner;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.BasePojo;
import com.dorvidor.sinzar.http.HttpCallback;
import com.dorvidor.sinzar.http.RetrofitHelper;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.RoundedCornersTransformation;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzar.widget.screen.utils.WidgetUtils;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerAppWidgetWorker extends ListenableWorker {
    private Thread myThread;
    public BannerAppWidgetWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        MyLogger.printStr("BANNER:::", "BannerAppWidgetWorker");

    }

    int count = 0;
    long UPDATE_INTERVAL = 1000;
    boolean isRun = false;

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        final SettableFuture<Result> result = SettableFuture.create();
        // The default is true, so a request without the key is handled as a tap: the loading view
        // is shown and the cache is bypassed.
        boolean isPress = getInputData().getBoolean("isPress", true);

        MyLogger.printStr("BANNER:::", "doWork=" + isPress);

        ComponentName thisWidget = new ComponentName(getApplicationContext(), BannerAppWidgetProvider.class);
        // A tap shows the loading state first. loadingRemoteViews gets true here and false once
        // data has arrived or the request has failed.
        if(isPress) {
            WidgetUtils.loadingRemoteViews(getApplicationContext(), thisWidget, R.layout.widget_banner,true);
        }
        // 获取上次更新时间
        long updateTime = SPUtils.getLong(getApplicationContext(),"Widget","bannerTime",0L);
        //获取当前数据
        String jsonStr =  SPUtils.getString(getApplicationContext(),"Widget","bannerJson","");

        // The cache is reused only when all three hold: this is not a tap, the last request
        // started under 900000 ms (15 minutes) ago, and cached JSON exists. Example: saved at t
        // and now t+600000 ms with JSON present takes the cache path, but at t+900000 ms a new
        // request is made.
        if(!isPress
                && System.currentTimeMillis() - updateTime < (15 * 60 * 1000) // 少于15分钟
                && !TextUtils.isEmpty(jsonStr) // 数据不为空
        ){
            // 不刷新
            WidgetUtils.loadingRemoteViews(getApplicationContext(), thisWidget, R.layout.widget_banner,false);
            JSONObject jsonObj = null;
            // Cached text that does not parse is ignored: the widget only leaves the loading
            // state, and the work still succeeds.
            try {
                jsonObj = new JSONObject(jsonStr);
            }catch (Exception ignored){
            }

            if(jsonObj != null){
                chuliData(jsonObj);
            }
            result.set(Result.success());
            return result;
        }

        // This is saved before the request is sent, so a request that fails still counts as an
        // update for the 15-minute check. The non-empty JSON condition keeps forcing a request
        // while nothing has been cached.
        SPUtils.saveLong(getApplicationContext(),"Widget","bannerTime",System.currentTimeMillis());

        // The callback runs asynchronously; the work ends there (success when the answer arrives,
        // failure on an error) and does not wait for the image.
        RetrofitHelper.getInstance().getRequest("api/index/getLatestMovieForWidget", new HttpCallback() {
            @Override
            public void onSuccess(BasePojo basePojo) {
                WidgetUtils.loadingRemoteViews(getApplicationContext(), thisWidget, R.layout.widget_banner,false);
                result.set(Result.success());

                MyLogger.printJson("BANNER:::", basePojo.data.toString());

                // Only code 1 is cached and drawn. Any other code still ends the work as success
                // with the loading state cleared.
                if (basePojo.code == 1) {
                    JSONObject json = null;
                    try {
                        json = new JSONObject(basePojo.data.toString());
                        // Only data that parsed as a JSON object is written to bannerJson.
                        SPUtils.saveString(getApplicationContext(),"Widget","bannerJson",json.toString());
                    } catch (JSONException e) {
                    }
                    if (json == null) return;


                    chuliData(json);

                }
            }

            @Override
            public void onError(Throwable e) {
                WidgetUtils.loadingRemoteViews(getApplicationContext(), thisWidget, R.layout.widget_banner,false);
                result.set(Result.failure());

            }
        });

        // Indicate whether the task finished successfully with the Result
        return result;
    }

    /**
     * Expects a "new_movie" object; without one (the server has no latest movie) the widget stays
     * as it is.
     */
    private void chuliData(JSONObject json) {
        JSONObject newMovie = json.optJSONObject("new_movie");
        if (newMovie == null) return;
        // optString and optInt give an empty string and 0 for missing keys, so an absent url or
        // params still builds an action.
        String posters = newMovie.optString("h_pos");
        int Hopen_type = newMovie.optInt("open_type");
        String Hurl = newMovie.optString("url");
        String Hparams = newMovie.optString("params");

        String url = Constants.getUrl(posters);

        MyLogger.printStr("BANNER:::",url);

        Glide.with(getApplicationContext())
                .asBitmap()
                .load(url)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false lets Glide carry on to its own target. A failed poster
                        // leaves the widget as it was last drawn.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                        // The transformation gets 10 dp converted to pixels, and its output is
                        // sized to 320 x 106 dp in pixels for this screen.
                        RoundedCornersTransformation transformation = new RoundedCornersTransformation(DensityUtil.dip2px(getApplicationContext(),10), 0, 15,2);
                        Bitmap btm = transformation.transform(Glide.get(getApplicationContext()).getBitmapPool(), resource, DensityUtil.dip2px(getApplicationContext(), 320), DensityUtil.dip2px(getApplicationContext(),106));

                        String paramsStr = Hparams;
                        // Joins url and params as url?params, or url&params when url or params
                        // already holds a '?'. Example: url "a", params "id=5" gives "a?id=5".
                        if(!Hurl.contains("?") && !paramsStr.contains("?")) {
                            paramsStr = Hurl + "?" + paramsStr;
                        }else{
                            paramsStr = Hurl + "&" + paramsStr;
                        }

                        String  action = "post://sinzar/params?widget_type=widget_banner&open_type="+Hopen_type+"&url="+paramsStr;

                        WidgetUtils.updateBannerRemoteViews(getApplicationContext(), btm,action);

                        return false;
                    }
                }).submit();
    }

    @Override
    public void onStopped() {
        // Only logs here. A pending HTTP callback or image load is left running.
        super.onStopped();

        MyLogger.printStr("BANNER:::","onStopped");

    }

    private void updateData(){
        MyLogger.printStr("BANNER:::","doWork.count="+count);

    }
}
