/*
 * Hands each update to a background job instead of drawing here: onUpdate enqueues a one-time
 * TaxwikAppWidgetWorker with isTaxwik and isPress both false. The other lifecycle callbacks only
 * log.
 */
package com.dorvidor.sinzar.widget.screen.actor;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dorvidor.sinzar.widget.screen.taxwik.TaxwikAppWidgetWorker;
import com.dorvidor.sinzartv.utils.MyLogger;

public class ActorWidgetProvider extends AppWidgetProvider {
    String TAG = "ActorWidgetProvider";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // Both flags reach TaxwikAppWidgetWorker as input data, and this provider always sends
        // them as false.
        Data inputData = new Data.Builder().put("isTaxwik",false).put("isPress",false).build();
        OneTimeWorkRequest updateWork = new OneTimeWorkRequest.Builder(TaxwikAppWidgetWorker.class)
                .setInputData(inputData)
                .build();
        // Enqueuing returns at once, so onUpdate does not wait for the widget to be redrawn. Each
        // update broadcast adds one separate request.
        WorkManager.getInstance(context).enqueue(updateWork);
    }
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        MyLogger.printStr(TAG,"onEnabled::");
    }
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);

        MyLogger.printStr(TAG,"onDisabled::");
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        MyLogger.printStr(TAG,"onDeleted::");

    }

}
