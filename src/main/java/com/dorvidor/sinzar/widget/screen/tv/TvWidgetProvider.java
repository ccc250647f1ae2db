/*
 * Redraws the TV widget directly in each update request by calling
 * WidgetUtils.updateTvRemoteViews, with no worker, network fetch or cache step in this class.
 * Enabled, disabled and deleted events only log after the platform's default handling.
 */
package com.dorvidor.sinzar.widget.screen.tv;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.dorvidor.sinzar.widget.screen.utils.WidgetUtils;
import com.dorvidor.sinzartv.utils.MyLogger;

public class TvWidgetProvider extends AppWidgetProvider {

    String TAG = "TvWidgetProvider";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // Only the context is passed on, so the appWidgetIds and manager received here do not
        // narrow which instances updateTvRemoteViews redraws.
        WidgetUtils.updateTvRemoteViews(context);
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
