package com.dorvidor.sinzar.widget.screen.kids;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.dorvidor.sinzar.widget.screen.utils.WidgetUtils;
import com.dorvidor.sinzartv.utils.MyLogger;

/**
 * Kids widget; like the action widget it redraws synchronously via WidgetUtils, and other
 * callbacks only log.
 */
public class KidWidgetProvider extends AppWidgetProvider {
    String TAG = "KidWidgetProvider";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // No worker and no caching step, so each update repaints immediately on the broadcast
        // thread.
        WidgetUtils.updateKidsRemoteViews(context);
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
