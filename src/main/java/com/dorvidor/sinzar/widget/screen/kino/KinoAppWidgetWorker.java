/*
 * Refreshes one of two six-poster kino widgets in the background. isNew picks the provider class,
 * the preference keys (NewKinoTime/NewKinoJson or KinoTime/KinoJson) and rank_type new or hot.
 * startWork either replays the cached JSON array or fetches it. chulidata then loads each item's
 * v_pos poster with Glide, rounds and sizes it, and calls WidgetUtils.updateKinoRemoteViews once
 * every load has ended. The work's future is completed in the cache branch or in the HTTP
 * callbacks, before the posters arrive.
 */
package com.dorvidor.sinzar.widget.screen.kino;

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
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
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

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KinoAppWidgetWorker extends ListenableWorker {

    public KinoAppWidgetWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        final SettableFuture<Result> result = SettableFuture.create();
        final Context context = getApplicationContext();
        // The default is false, so a request without the key drives the hot widget,
        // KinoWidgetProvider.
        boolean isNew = getInputData().getBoolean("isNew",false);
        // The default is true: a request without the key is handled as a tap, which shows the
        // loading view and bypasses the cache.
        boolean isPress = getInputData().getBoolean("isPress", true);

        ComponentName thisWidget = new ComponentName(context, isNew ? KinoNewWidgetProvider.class : KinoWidgetProvider.class);

        if(isPress) {
            WidgetUtils.loadingRemoteViews(context, thisWidget, R.layout.widget_kino, true);
        }

        // These are built once and captured by the callbacks, so the same transformation, bitmap
        // pool and list serve both the cached path and the fetched path.
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(DensityUtil.dip2px(context,10), 0, 15,2);
        BitmapPool mBitmapPool = Glide.get(context).getBitmapPool();
        final ArrayList<Bitmap> bitmapArrayList = new ArrayList<Bitmap>();
        // Posters are sized to 101.3 x 149.8 dp, converted to pixels for this screen.
        int width = DensityUtil.dip2px(context,101.3f);
        int heigth = DensityUtil.dip2px(context,149.8f);


        // 获取上次更新时间
        long updateTime = SPUtils.getLong(getApplicationContext(),"Widget",isNew ? "NewKinoTime" : "KinoTime",0L);
        //获取当前数据
        String jsonStr =  SPUtils.getString(getApplicationContext(),"Widget",isNew ? "NewKinoJson" : "KinoJson","");

        // The cache path needs all three: this is not a tap, under 900000 ms have passed since the
        // last request started, and stored JSON exists. Example: saved at t and now t+300000 ms
        // reuses the cache. Empty stored JSON always forces a request.
        if(!isPress
                && System.currentTimeMillis() - updateTime < (15 * 60 * 1000) // 少于15分钟
                && !TextUtils.isEmpty(jsonStr) // 数据不为空
        ){
            // 不刷新
            WidgetUtils.loadingRemoteViews(getApplicationContext(), thisWidget, R.layout.widget_kino,false);

            JSONArray jsonArr = null;
            try {
                jsonArr = new JSONArray(jsonStr);
            }catch (Exception ignored){
            }

            if(jsonArr != null){
                chulidata(jsonArr,context,bitmapArrayList,isNew,transformation,mBitmapPool,width,heigth);

            }
            result.set(Result.success());
            return result;
        } else{
            // This is written before the request, so a failed request also restarts the 15-minute
            // window. The empty-JSON condition still forces a request until data has been stored.
            SPUtils.saveLong(getApplicationContext(),"Widget",isNew ? "NewKinoTime" : "KinoTime",System.currentTimeMillis());

            // The work ends when the answer arrives: success with it, failure on an error.
            RetrofitHelper.getInstance().getRequest("api/Widget/getSixMovies?rank_type="+(isNew ? "new" : "hot")+"&movie_type=0", new HttpCallback() {
                @Override
                public void onSuccess(BasePojo basePojo) {
                    WidgetUtils.loadingRemoteViews(context, thisWidget, R.layout.widget_kino,false);
                    result.set(Result.success());

                    MyLogger.printJson("WIDGET:::", basePojo.data.toString());

                    // Only code 1 is stored and drawn. Other codes still end the work as success.
                    if (basePojo.code == 1) {
                        JSONArray jsonArr = null;
                        try {
                            jsonArr = new JSONArray(basePojo.data.toString());
                            SPUtils.saveString(getApplicationContext(),"Widget",isNew ? "NewKinoJson" : "KinoJson",jsonArr.toString());

                        } catch (JSONException e) {
                        }
                        if (jsonArr == null) return;

                        chulidata(jsonArr, context, bitmapArrayList, isNew, transformation, mBitmapPool, width, heigth);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    WidgetUtils.loadingRemoteViews(context, thisWidget, R.layout.widget_kino,false);
                    result.set(Result.failure());

                }
            });
        }

        return result;
    }

    /**
     * Loads every poster and redraws only once, when every array item has finished loading;
     * failures leave null at their index so the count still completes.
     */
    private void chulidata(final JSONArray finalData, final Context context, final ArrayList<Bitmap> bitmapArrayList, final boolean isNew, final RoundedCornersTransformation transformation, final BitmapPool mBitmapPool, final int width, final int heigth){
        // One null is added per item so that set(index) can place each poster in array order,
        // whichever load finishes first. Example: three items give [null, null, null], and if item
        // 2 finishes first the list becomes [null, null, p2]. With an empty array no load starts
        // and the widget is not redrawn.
        for (int i = 0; i < finalData.length(); i++) {
            bitmapArrayList.add(null);
        }
        // This counts finished loads, whether they succeeded or failed. It is atomic because Glide
        // callbacks may run on different threads, and only the callback that raises it to the
        // array length redraws.
        final AtomicInteger done = new AtomicInteger();
        for (int i = 0; i < finalData.length(); i++) {
            final int index = i;
            final JSONObject subObj = finalData.optJSONObject(i);

            String posters = subObj.optString("v_pos");

            String url = Constants.getUrl(posters);

            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // The entry at this index stays null.
                            if (done.incrementAndGet() == finalData.length()) {
                                WidgetUtils.updateKinoRemoteViews(getApplicationContext(), finalData, bitmapArrayList,isNew);
                            }

                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            Bitmap btm = transformation.transform(mBitmapPool, resource, width, heigth);
                            bitmapArrayList.set(index, btm);

                            if (done.incrementAndGet() == finalData.length()) {
                                WidgetUtils.updateKinoRemoteViews(getApplicationContext(), finalData, bitmapArrayList,isNew);
                            }
                            return false;
                        }
                    }).submit();

        }

    }
}
