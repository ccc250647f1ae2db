/*
 * Defers every banner update to BannerAppWidgetWorker through WorkManager, so the network fetch
 * and image load run outside the broadcast. It passes isPress false, which lets the worker reuse
 * cached data less than 15 minutes old. The other callbacks only log.
 */
package com.dorvidor.sinzar.widget.screen.banner;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dorvidor.sinzar.widget.screen.BaseAppWidgetProvider;
import com.dorvidor.sinzartv.utils.MyLogger;

public class BannerAppWidgetProvider extends BaseAppWidgetProvider {
    String TAG = "BannerAppWidgetProvider";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        MyLogger.printStr("BANNER:::", "onUpdate=");

        // The worker treats a missing isPress key as true, so this explicit false is what opens
        // its cache path.
        Data inputData = new Data.Builder().put("isPress", false).build();
        OneTimeWorkRequest updateWork = new OneTimeWorkRequest.Builder(BannerAppWidgetWorker.class)
                .setInputData(inputData)
                .build();
        WorkManager.getInstance(context).enqueue(updateWork);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        MyLogger.printStr("BANNER:::", "onEnabled");
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        MyLogger.printStr("BANNER:::", "onDisabled");
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        MyLogger.printStr("BANNER:::", "onDeleted");

    }

}
