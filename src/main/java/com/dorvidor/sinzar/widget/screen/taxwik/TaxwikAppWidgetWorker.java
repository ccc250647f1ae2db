/*
 * Fetches up to four items, either trailers or actors depending on the endpoint, for a home-screen
 * widget. The data comes from a 15-minute SharedPreferences cache or over HTTP; the worker then
 * loads each item's image with Glide and redraws the widget once every load has finished.
 * startWork reads the input flags and, on a press, shows the loading layout. It then hands the
 * parsed JSON array to chulidata, which fills a shared bitmap list by index and calls
 * WidgetUtils.updateTaxwikRemoteViews after the last image callback. The isTaxwik flag picks the
 * provider, the cache keys, the endpoint and the image field throughout.
 */
package com.dorvidor.sinzar.widget.screen.taxwik;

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
import com.dorvidor.sinzar.widget.screen.actor.ActorWidgetProvider;
import com.dorvidor.sinzar.widget.screen.utils.WidgetUtils;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;

public class TaxwikAppWidgetWorker extends ListenableWorker {
    public TaxwikAppWidgetWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableFuture<ListenableWorker.Result> startWork() {
        final SettableFuture<ListenableWorker.Result> result = SettableFuture.create();
        // Both flags default to true when absent, so work enqueued without input data targets the
        // trailer widget and always skips the cache.
        final boolean isTaxwik = getInputData().getBoolean("isTaxwik", true);
        boolean isPress = getInputData().getBoolean("isPress", true);
        final Context context = getApplicationContext();
        final RoundedCornersTransformation transformation = new RoundedCornersTransformation(DensityUtil.dip2px(context, 10), 0, 15, 2);
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        final ArrayList<Bitmap> bitmaps = new ArrayList<>();
        // The same worker serves both widgets, so the component name decides which provider's
        // views the loading and redraw calls touch.
        final ComponentName componentName = new ComponentName(context, isTaxwik ? TaxwikWidgetProvider.class : ActorWidgetProvider.class);
        // A press shows the loading layout at once, and because the cache test requires isPress to
        // be false, a press always goes to the network.
        if (isPress) {
            WidgetUtils.loadingRemoteViews(context, componentName, R.layout.widget_taxwik, true);
        }

        // Defaults of 0 and an empty string make a first run fetch. For example, a time stored 10
        // minutes ago with non-empty JSON and isPress false takes the cached branch.
        long taxwikTime = SPUtils.getLong(getApplicationContext(), "Widget", isTaxwik ? "taxwikTime" : "actorTime", 0);
        String taxwikJson = SPUtils.getString(getApplicationContext(), "Widget", isTaxwik ? "taxwikJson" : "actorJson", "");
        // Reuse the cached data if it was fetched less than 15 minutes ago
        if (!isPress && System.currentTimeMillis() - taxwikTime < 1000 * 60 * 15 && !TextUtils.isEmpty(taxwikJson)) {
            WidgetUtils.loadingRemoteViews(getApplicationContext(), componentName, R.layout.widget_taxwik, false);
            // A cached string that does not parse leaves jsonArray null, so the widget is not
            // redrawn, yet the work still reports success.
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(taxwikJson);
            } catch (Exception ignored) {
            }
            if (jsonArray != null) {
                chulidata(jsonArray, isTaxwik, context, bitmaps, transformation, bitmapPool);
            }
            result.set(ListenableWorker.Result.success());
        } else {
            // The timestamp is written before the request is sent, so it marks when a fetch was
            // attempted, not when an answer arrived.
            SPUtils.saveLong(getApplicationContext(), "Widget", !isTaxwik ? "actorTime" : "taxwikTime", System.currentTimeMillis());
            // The HTTP call returns through a callback, so the work ends there: success when the
            // answer arrives, failure on an error.
            RetrofitHelper.getInstance().getRequest(isTaxwik ? "/api/Widget/getTrailer?limit=4" : "/api/Widget/getActors?limit=4", new HttpCallback() {
                @Override
                public void onSuccess(BasePojo t) {
                    WidgetUtils.loadingRemoteViews(context, componentName, R.layout.widget_taxwik, false);
                    // Success is reported for any answer that arrives; when the code is not 1
                    // nothing is cached or redrawn.
                    result.set(ListenableWorker.Result.success());
                    if (t.code == 1) {
                        JSONArray finalData = null;
                        try {
                            // The payload is reparsed from its string form, and it is only saved
                            // to the cache once it has parsed as an array.
                            finalData = new JSONArray(t.data.toString());
                            SPUtils.saveString(getApplicationContext(), "Widget", isTaxwik ? "taxwikJson" : "actorJson", finalData.toString());
                            MyLogger.printJson("TAXWIK:::", finalData.toString());
                        } catch (JSONException e) {
                        }

                        if (finalData == null) {
                            return;
                        }
                        chulidata(finalData, isTaxwik, context, bitmaps, transformation, bitmapPool);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    WidgetUtils.loadingRemoteViews(context, componentName, R.layout.widget_taxwik, false);
                    result.set(ListenableWorker.Result.failure());
                }
            });
        }
        // Set from the cache at once or when the answer arrives; the image loads run on after.
        return result;
    }

    /**
     * Expects an empty bitmaps list, since callbacks write at positions 0 to length minus 1. An
     * empty array starts no loads, so the counter never reaches its target and no redraw happens.
     */
    private void chulidata(JSONArray finalData, boolean isTaxwik, Context context, ArrayList<Bitmap> bitmaps, RoundedCornersTransformation transformation, BitmapPool bitmapPool) {
        // Each callback stores its bitmap at its item's index, so the order of completion does
        // not matter.
        final AtomicInteger done = new AtomicInteger();
        for (int i = 0; i < finalData.length(); i++) {
            // Null placeholders give every index a slot; without them, set would throw when a
            // later item's image finished first.
            bitmaps.add(null);
        }
        for (int i = 0; i < finalData.length(); i++) {
            final int index = i;
            // Trailer items supply their image under "v_pos" and actor items under "icon", and
            // Constants.getUrl turns that value into the address to load.
            String url = Constants.getUrl(finalData.optJSONObject(i).optString(isTaxwik ? "v_pos" : "icon"));
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // A failure leaves its entry null and still counts toward the total,
                            // so one bad image cannot stop the redraw.
                            if (done.incrementAndGet() == finalData.length()) {
                                WidgetUtils.updateTaxwikRemoteViews(getApplicationContext(), bitmaps, finalData, isTaxwik);
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Each image is reshaped to 73 by 109 dp converted to pixels, drawing
                            // from the Glide bitmap pool obtained in startWork.
                            Bitmap transform = transformation.transform(bitmapPool, resource, DensityUtil.dip2px(context, 73), DensityUtil.dip2px(context, 109));
                            bitmaps.set(index, transform);
                            // With four items, whichever callback finishes fourth, success or
                            // failure, sees done equal to 4 and triggers the single redraw.
                            if (done.incrementAndGet() == finalData.length()) {
                                WidgetUtils.updateTaxwikRemoteViews(getApplicationContext(), bitmaps, finalData, isTaxwik);
                            }
                            return false;
                        }
                    })
                    .submit();

        }
    }
}
