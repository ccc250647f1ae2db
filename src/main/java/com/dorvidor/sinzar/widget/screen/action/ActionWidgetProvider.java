/*
 * Redraws the action widget on the broadcast thread by calling WidgetUtils.updateActionRemoteViews
 * with only the context, so that helper decides which placed instances to refresh. Enable, disable
 * and delete only log.
 */
package com.dorvidor.sinzar.widget.screen.action;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import com.dorvidor.sinzar.widget.screen.utils.WidgetUtils;
import com.dorvidor.sinzartv.utils.MyLogger;

public class ActionWidgetProvider extends AppWidgetProvider {
    String TAG = "ActionWidgetProvider";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // The appWidgetIds passed in are not forwarded to the helper.
        WidgetUtils.updateActionRemoteViews(context);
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
    }
}
