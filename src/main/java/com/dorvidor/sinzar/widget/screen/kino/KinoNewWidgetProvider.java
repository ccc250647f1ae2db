/*
 * Drives the new-releases kino widget: each update enqueues a KinoAppWidgetWorker with isNew true
 * and isPress false, so the worker uses the NewKino cache keys and rank_type new. The remaining
 * callbacks only log. onAppWidgetOptionsChanged turns the reported size into an estimated cell
 * span for the log.
 */
package com.dorvidor.sinzar.widget.screen.kino;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dorvidor.sinzar.widget.screen.BaseAppWidgetProvider;
import com.dorvidor.sinzartv.utils.MyLogger;

public class KinoNewWidgetProvider extends BaseAppWidgetProvider {
    String TAG = "KinoNewWidgetProvider";
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        MyLogger.printStr(TAG,"onUpdate::");
        // isPress false lets the worker reuse data that is less than 15 minutes old.
        Data inputData = new Data.Builder().put("isNew",true).put("isPress",false).build();
        OneTimeWorkRequest updateWork =
                new OneTimeWorkRequest.Builder(KinoAppWidgetWorker.class)
                        .setInputData(inputData)
                        .build();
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

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        MyLogger.printStr(TAG, "onReceive::" + intent.getAction());
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        // Sizes arrive in dp, and a missing key reads as 0.
        int minH = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        int minW = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        int maxH = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
        int maxW = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
        // minH / 100 is integer division done before Math.round, so 250 gives 2 and 99 gives 0.
        int minSpanY = Math.round(minH / 100);
        int minSpanX = 0;
        // This picks the first i from 1 to 10 with minW < 70i - 30 and keeps i - 1. Example: minW
        // 250 fails at i = 4 (limit 250) and passes at i = 5 (limit 320), giving 4. A width of 670
        // or more leaves 0.
        for(int i =1;i<=10;i++){
            if(minSpanX == 0 && minW < 70 * i - 30){
                minSpanX = i-1;
            }
        }
        MyLogger.printStr(TAG, "onAppWidgetOptionsChanged::min=["+minW+"x"+minH+"]  max=["+maxW+"x"+maxH+"]  size=["+minSpanX+"x"+minSpanY+"]");
    }
    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        MyLogger.printStr(TAG, "onRestored::");
    }
}
