/*
 * Refreshes the trailer widget by handing each system update request to TaxwikAppWidgetWorker.
 * With isPress set to false, the worker may reuse data fetched within the last 15 minutes. The
 * other lifecycle callbacks only defer to BaseAppWidgetProvider and log.
 */
package com.dorvidor.sinzar.widget.screen.taxwik;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dorvidor.sinzar.widget.screen.BaseAppWidgetProvider;
import com.dorvidor.sinzartv.utils.MyLogger;

public class TaxwikWidgetProvider extends BaseAppWidgetProvider {

    String TAG = "TaxwikWidgetProvider";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // isTaxwik true selects the trailer endpoint and cache keys, while isPress false marks a
        // scheduled update with no loading layout.
        Data data = new Data.Builder()
                .put("isTaxwik", true)
                .put("isPress", false)
                .build();
        OneTimeWorkRequest build = new OneTimeWorkRequest.Builder(TaxwikAppWidgetWorker.class)
                .setInputData(data)
                .build();
        // enqueue returns at once; the widget changes only when the worker's image loads complete.
        WorkManager.getInstance(context).enqueue(build);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        MyLogger.printStr(TAG, "onEnabled::");
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        MyLogger.printStr(TAG, "onDisabled::");
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        MyLogger.printStr(TAG, "onDeleted::");
    }
}
