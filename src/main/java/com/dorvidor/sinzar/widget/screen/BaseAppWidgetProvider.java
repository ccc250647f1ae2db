package com.dorvidor.sinzar.widget.screen;

import android.appwidget.AppWidgetProvider;

/**
 * Base of the widgets whose content comes from the server through a WorkManager worker (banner,
 * hot and new movies, trailers): each subclass enqueues its worker in onUpdate and the worker
 * fills the RemoteViews through WidgetUtils.
 */
public abstract class BaseAppWidgetProvider extends AppWidgetProvider {
}
