package com.dorvidor.sinzar.widget.screen.utils;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextPaint;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.dorvidor.base.FontCache;
import com.dorvidor.lang.LangManager;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.widget.screen.WidgetActionReciver;
import com.dorvidor.sinzar.widget.screen.action.ActionWidgetProvider;
import com.dorvidor.sinzar.widget.screen.actor.ActorWidgetProvider;
import com.dorvidor.sinzar.widget.screen.banner.BannerAppWidgetProvider;
import com.dorvidor.sinzar.widget.screen.kids.KidWidgetProvider;
import com.dorvidor.sinzar.widget.screen.kino.KinoNewWidgetProvider;
import com.dorvidor.sinzar.widget.screen.kino.KinoWidgetProvider;
import com.dorvidor.sinzar.widget.screen.taxwik.TaxwikWidgetProvider;
import com.dorvidor.sinzar.widget.screen.tv.TvWidgetProvider;
import com.dorvidor.sinzartv.utils.MyLogger;
import com.dorvidor.utils.DensityUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static members and keeps no state between calls; each update method builds a fresh
 * RemoteViews.
 */
public class WidgetUtils {

    /**
     * Suffixes that the getters below append to the package name to build broadcast action
     * strings; the package prefix makes each action specific to the installed application. A
     * receiver matching these actions has to compare against the getter output, because the bare
     * suffix never appears in an Intent built here.
     */
    private static String ACTION = ".widget.action";
    private static String TV = ".widget.tv";
    private static String KIDS = ".widget.kids";
    private static String ACTOR = ".widget.actor";
    private static String KINO = ".widget.kino";
    private static String BANNER = ".widget.banner";
    private static String REFRESH_ALL = ".widget.refreshAll";
    private static String REFRESH_BANNER = ".widget.refreshBanner";
    private static String REFRESH_KINO = ".widget.refreshKino";
    private static String REFRESH_NEW_KINO = ".widget.refreshKinoNew";
    private static String REFRESH_TAXWIK = ".widget.refreshTaxwik";
    private static String REFRESH_ACTOR = ".widget.refreshActor";

    /**
     * Each getter concatenates on every call, so for package "a.b" getACTION returns
     * "a.b.widget.action".
     */
    public static String getACTION(Context context) {
        return context.getPackageName() + ACTION;
    }

    public static String getTV(Context context) {
        return context.getPackageName() + TV;
    }

    public static String getKIDS(Context context) {
        return context.getPackageName() + KIDS;
    }

    public static String getACTOR(Context context) {
        return context.getPackageName() + ACTOR;
    }

    public static String getKINO(Context context) {
        return context.getPackageName() + KINO;
    }

    public static String getBANNER(Context context) {
        return context.getPackageName() + BANNER;
    }

    public static String getREFRESH_ALL(Context context) {
        return context.getPackageName() + REFRESH_ALL;
    }

    public static String getREFRESH_BANNER(Context context) {
        return context.getPackageName() + REFRESH_BANNER;
    }

    public static String getREFRESH_KINO(Context context) {
        return context.getPackageName() + REFRESH_KINO;
    }

    public static String getREFRESH_NEW_KINO(Context context) {
        return context.getPackageName() + REFRESH_NEW_KINO;
    }

    public static String getREFRESH_TAXWIK(Context context) {
        return context.getPackageName() + REFRESH_TAXWIK;
    }

    public static String getREFRESH_ACTOR(Context context) {
        return context.getPackageName() + REFRESH_ACTOR;
    }

    public static void refreshWidgets() {
    }

    /**
     * Renders the kino grid for KinoNewWidgetProvider or KinoWidgetProvider, chosen by isKinoNew.
     * The size of bitmaps drives the loop, and jsonArray supplies the id at the same index, so
     * jsonArray needs an entry for each bitmap. A null bitmap leaves that cell's image as the
     * layout has it, but the cell still gets a click intent.
     */
    public static void updateKinoRemoteViews(final Context context, final JSONArray jsonArray, final ArrayList<Bitmap> bitmaps, final boolean isKinoNew) {
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName provider = new ComponentName(context, isKinoNew ? KinoNewWidgetProvider.class : KinoWidgetProvider.class);
        int[] widgetIds = appWidgetManager.getAppWidgetIds(provider);
        // Returning early when no instance is placed avoids drawing bitmaps and building intents
        // that no widget would show.
        if (widgetIds.length == 0) {
            return;
        }

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_kino);
        // LangManager may return an empty string for the key, and then the fixed literal below is
        // used instead. This also keeps empty text away from textBitmap, which would otherwise try
        // to create a zero-width bitmap.
        String text = LangManager.getString(isKinoNew ? R.string.angYengi : R.string.awat);
        if (text.isEmpty()) {
            text = isKinoNew ? "ئەڭ يېڭى" : "ئاۋات";
        }
        // Only "ug" selects ugBox; every other language shows zhBox. The title bitmap, refresh
        // button and title click target below all follow the same choice, so only the views inside
        // the visible box are wired.
        boolean isUg = LangManager.getInstance().lang.equals("ug");
        remoteViews.setViewVisibility(R.id.ugBox, isUg ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.zhBox, !isUg ? View.VISIBLE : View.GONE);
        // Title text is drawn into a bitmap because RemoteViews cannot set a custom Typeface on a
        // TextView. The 14dp size is converted to pixels first, for example 42px at density 3.
        Bitmap bitmap = textBitmap(text, DensityUtil.dip2px(context, 14), ContextCompat.getColor(context, R.color.white));
        remoteViews.setBitmap(isUg ? R.id.ugTitleImg : R.id.zhTitleImg, "setImageBitmap", bitmap);
        Intent intent = new Intent(context, WidgetActionReciver.class);
        intent.setAction(isKinoNew ? getREFRESH_NEW_KINO(context) : getREFRESH_KINO(context));
        // From Android 12 (S) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
        // used there and FLAG_UPDATE_CURRENT on older versions. Both kino variants use request
        // code 501, but their action strings differ, so they remain separate PendingIntents.
        PendingIntent refresh2 = PendingIntent.getBroadcast(context, 501, intent, android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S ?
                PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(isUg ? R.id.ugBtnRefresh : R.id.zhBtnRefresh, refresh2);
        // The title image also triggers refresh; the inverted test picks the same box's view as
        // the line above.
        remoteViews.setOnClickPendingIntent(!isUg ? R.id.zhTitleImg : R.id.ugTitleImg, refresh2);
        for (int i = 0; i < bitmaps.size(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            // Cells fill row by row, three per row: i=0..2 give top_img_0..2 and i=3..5 give
            // bottom_img_0..2, so i=4 gives row 1, col 1 and "bottom_img_1". Only row 0 is treated
            // specially, so any i of 6 or more also resolves to a bottom_img_ name.
            int col = i % 3;
            int row = i / 3;
            // View ids are resolved by name at runtime, so renaming these ids in the layout breaks
            // the lookup with no compile error.
            int viewID = context.getResources().getIdentifier((row == 0 ? "top_img_" : "bottom_img_") + col, "id", context.getPackageName());
            if (bitmaps.get(i) != null) {
                remoteViews.setBitmap(viewID, "setImageBitmap", bitmaps.get(i));
            }

            int id = jsonObject.optInt("id");
            // Request code 100+i gives each cell its own PendingIntent, and the id in the URI
            // separates them as well. optInt yields 0 when the entry has no "id".
            PendingIntent detail = PendingIntent.getActivity(context, i + 100, new Intent(Intent.ACTION_VIEW, Uri.parse("post://sinzar/params?widget_type=widget_kino&id=" + id)), android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S ?
                    PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(viewID, detail);
        }
        // Updating by ComponentName gives every placed instance of this provider the same
        // RemoteViews, so all instances show identical content.
        ComponentName kinoWidget = new ComponentName(context, isKinoNew ? KinoNewWidgetProvider.class : KinoWidgetProvider.class);
        appWidgetManager.updateAppWidget(kinoWidget, remoteViews);
    }

    /**
     * Follows the same steps as updateKinoRemoteViews for a layout whose image views are named
     * img_0, img_1 and so on. isTaxwik selects TaxwikWidgetProvider with kino deep links;
     * otherwise it selects ActorWidgetProvider with actor deep links. actors needs an entry for
     * each index of bitmaps.
     */
    public static void updateTaxwikRemoteViews(final Context context, final ArrayList<Bitmap> bitmaps, final JSONArray actors, final boolean isTaxwik) {
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName provider = new ComponentName(context, isTaxwik ? TaxwikWidgetProvider.class : ActorWidgetProvider.class);
        int[] widgetIds = appWidgetManager.getAppWidgetIds(provider);
        if (widgetIds.length == 0) {
            return;
        }

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_taxwik);
        String text;
        if (isTaxwik) {
            text = LangManager.getString(R.string.taxwik);
            if (text.isEmpty()) {
                text = "تەشۋىق";
            }
        } else {
            text = LangManager.getString(R.string.widget_actors);
            if (text.isEmpty()) {
                text = "ئاكتىيورلار";
            }
        }
        boolean isUg = LangManager.getInstance().lang.equals("ug");
        remoteViews.setViewVisibility(R.id.ugBox, isUg ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.zhBox, !isUg ? View.VISIBLE : View.GONE);
        Bitmap bitmap = textBitmap(text, DensityUtil.dip2px(context, 14), ContextCompat.getColor(context, R.color.white));
        remoteViews.setBitmap(isUg ? R.id.ugTitleImg : R.id.zhTitleImg, "setImageBitmap", bitmap);
        Intent intent = new Intent(context, WidgetActionReciver.class);
        intent.setAction(isTaxwik ? getREFRESH_TAXWIK(context) : getREFRESH_ACTOR(context));
        // Taxwik and actor refresh share request code 601; their different action strings keep the
        // two PendingIntents apart.
        PendingIntent refresh2 = PendingIntent.getBroadcast(context, 601, intent, android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S ?
                PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(isUg ? R.id.ugBtnRefresh : R.id.zhBtnRefresh, refresh2);
        remoteViews.setOnClickPendingIntent(!isUg ? R.id.zhTitleImg : R.id.ugTitleImg, refresh2);
        MyLogger.printStr("WIDGET:::", "refreshKinoData===" + bitmaps.size());
        for (int i = 0; i < bitmaps.size(); i++) {
            JSONObject jsonObject = actors.optJSONObject(i);
            // Index i maps directly to "img_" + i, so the layout must declare an img_ view for
            // every index the caller passes.
            int viewID = context.getResources().getIdentifier("img_" + i, "id", context.getPackageName());
            Bitmap bar = bitmaps.get(i);
            if (bar != null) {
                remoteViews.setBitmap(viewID, "setImageBitmap", bar);
            }

            int id = jsonObject.optInt("id");
            // Taxwik items open with widget_type=widget_kino and request codes 200+i, while actor
            // items use widget_actor and 300+i. These ranges and the kino grid's 100+i do not
            // overlap while each list stays under 100 items.
            if (isTaxwik) {
                PendingIntent detail = PendingIntent.getActivity(context, i + 200, new Intent(Intent.ACTION_VIEW, Uri.parse("post://sinzar/params?widget_type=widget_kino&id=" + id)), android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S ?
                        PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setOnClickPendingIntent(viewID, detail);
            } else {
                PendingIntent detail = PendingIntent.getActivity(context, i + 300, new Intent(Intent.ACTION_VIEW, Uri.parse("post://sinzar/params?widget_type=widget_actor&id=" + id)), android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S ?
                        PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setOnClickPendingIntent(viewID, detail);
            }
        }
        ComponentName kinoWidget = new ComponentName(context, isTaxwik ? TaxwikWidgetProvider.class : ActorWidgetProvider.class);
        appWidgetManager.updateAppWidget(kinoWidget, remoteViews);
    }

    /**
     * Builds the shortcut widget from a title and four tab labels, all drawn as bitmaps. Each tab
     * opens the app on a different page through a widget_actions deep link. It takes no data, so
     * the result depends only on the current language strings.
     */
    public static void updateActionRemoteViews(final Context context) {
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName provider = new ComponentName(context, ActionWidgetProvider.class);
        int[] widgetIds = appWidgetManager.getAppWidgetIds(provider);
        if (widgetIds.length == 0) {
            return;
        }


        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_action);
        String title = LangManager.getString(R.string.kolayIktidarlar);
        if (title.isEmpty()) {
            title = "\u0642\u0648\u0644\u0627\u064a \u0626\u06d0\u0642\u062a\u0649\u062f\u0627\u0631\u0644\u0627\u0631";
        }
        Bitmap bitmap = textBitmap(title, DensityUtil.dip2px(context, 14), ContextCompat.getColor(context, R.color.white));
        remoteViews.setBitmap(R.id.titleImg, "setImageBitmap", bitmap);

        String searchTab = LangManager.getString(R.string.izdayman);
        if (searchTab.isEmpty()) {
            searchTab = "ئىزدەيمەن";
        }

        String hisTab = LangManager.getString(R.string.korganlirim);
        if (hisTab.isEmpty()) {
            hisTab = "كۆرگەنلىرىم";
        }

        String menuTab = LangManager.getString(R.string.fenlei);
        if (menuTab.isEmpty()) {
            menuTab = "تۈرلەر";
        }

        String todayTab = LangManager.getString(R.string.bvgvn);
        if (todayTab.isEmpty()) {
            todayTab = "بۈگۈن";
        }

        // Tab labels are drawn at 10dp, against 14dp for titles. Each textBitmap call creates a
        // new bitmap that is handed to the RemoteViews.
        remoteViews.setBitmap(R.id.searchTvImg, "setImageBitmap", textBitmap(searchTab, DensityUtil.dip2px(context, 10), ContextCompat.getColor(context, R.color.white)));
        remoteViews.setBitmap(R.id.hisTvImg, "setImageBitmap", textBitmap(hisTab, DensityUtil.dip2px(context, 10), ContextCompat.getColor(context, R.color.white)));
        remoteViews.setBitmap(R.id.menuTvImg, "setImageBitmap", textBitmap(menuTab, DensityUtil.dip2px(context, 10), ContextCompat.getColor(context, R.color.white)));
        remoteViews.setBitmap(R.id.todayTvImg, "setImageBitmap", textBitmap(todayTab, DensityUtil.dip2px(context, 10), ContextCompat.getColor(context, R.color.white)));

        // Request codes 0 to 3 belong to the four tabs, and TV and kids take 4 and 5. The URIs
        // also differ in the page parameter, which already makes the Intents unequal when
        // PendingIntents are matched.
        PendingIntent search = PendingIntent.getActivity(context, 0, new Intent(Intent.ACTION_VIEW, Uri.parse("post://sinzar/params?widget_type=widget_actions&page=search")), android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S ?
                PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent his = PendingIntent.getActivity(context, 1, new Intent(Intent.ACTION_VIEW, Uri.parse("post://sinzar/params?widget_type=widget_actions&page=his")), android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S ?
                PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent menu = PendingIntent.getActivity(context, 2, new Intent(Intent.ACTION_VIEW, Uri.parse("post://sinzar/params?widget_type=widget_actions&page=menu")), android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S ?
                PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent today = PendingIntent.getActivity(context, 3, new Intent(Intent.ACTION_VIEW, Uri.parse("post://sinzar/params?widget_type=widget_actions&page=today")), android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S ?
                PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.btnSearch, search);
        remoteViews.setOnClickPendingIntent(R.id.btnHis, his);
        remoteViews.setOnClickPendingIntent(R.id.btnMenu, menu);
        remoteViews.setOnClickPendingIntent(R.id.btnToday, today);

        ComponentName kinoWidget = new ComponentName(context, ActionWidgetProvider.class);
        appWidgetManager.updateAppWidget(kinoWidget, remoteViews);
    }


    /**
     * The TV widget has no data and no refresh action, only a title bitmap and one click target,
     * box, which opens the widget_tv deep link.
     */
    public static void updateTvRemoteViews(final Context context) {
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName provider = new ComponentName(context, TvWidgetProvider.class);
        int[] widgetIds = appWidgetManager.getAppWidgetIds(provider);
        if (widgetIds.length == 0) {
            return;
        }


        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_tv);

        String title = LangManager.getString(R.string.qanal);
        if (title.isEmpty()) {
            title = "قانال";
        }
        Bitmap bitmap = textBitmap(title, DensityUtil.dip2px(context, 14), ContextCompat.getColor(context, R.color.white));
        remoteViews.setBitmap(R.id.titleImg, "setImageBitmap", bitmap);

        PendingIntent tv = PendingIntent.getActivity(context, 4, new Intent(Intent.ACTION_VIEW, Uri.parse("post://sinzar/params?widget_type=widget_tv")), android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S ?
                PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.box, tv);
        ComponentName kinoWidget = new ComponentName(context, TvWidgetProvider.class);
        appWidgetManager.updateAppWidget(kinoWidget, remoteViews);
    }

    /**
     * Mirrors updateTvRemoteViews, using the kids layout and title, the widget_kids deep link and
     * request code 5.
     */
    public static void updateKidsRemoteViews(final Context context) {
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName provider = new ComponentName(context, KidWidgetProvider.class);
        int[] widgetIds = appWidgetManager.getAppWidgetIds(provider);
        if (widgetIds.length == 0) {
            return;
        }


        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_kids);

        String title = LangManager.getString(R.string.balilar);
        if (title.isEmpty()) {
            title = "بالىلار";
        }
        Bitmap bitmap = textBitmap(title, DensityUtil.dip2px(context, 14), ContextCompat.getColor(context, R.color.white));
        remoteViews.setBitmap(R.id.titleImg, "setImageBitmap", bitmap);

        PendingIntent tv = PendingIntent.getActivity(context, 5, new Intent(Intent.ACTION_VIEW, Uri.parse("post://sinzar/params?widget_type=widget_kids")), android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S ?
                PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.box, tv);
        ComponentName kinoWidget = new ComponentName(context, KidWidgetProvider.class);
        appWidgetManager.updateAppWidget(kinoWidget, remoteViews);
    }

    /**
     * Swaps between progress indicators and refresh buttons for both language boxes at once.
     * Visibility is the only thing set here, and each placed widget of componentName is partially
     * updated with this RemoteViews, so its other views keep their state.
     */
    public static void loadingRemoteViews(final Context context, ComponentName componentName, int layoutID, boolean isRefresh) {
        MyLogger.printJson("BANNER:::", "isLoading=" + isRefresh);
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutID);
        if (isRefresh) {
            remoteViews.setViewVisibility(R.id.zhProgress, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.ugProgress, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.ugBtnRefresh, View.GONE);
            remoteViews.setViewVisibility(R.id.zhBtnRefresh, View.GONE);
        } else {
            remoteViews.setViewVisibility(R.id.zhProgress, View.GONE);
            remoteViews.setViewVisibility(R.id.ugProgress, View.GONE);
            remoteViews.setViewVisibility(R.id.ugBtnRefresh, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.zhBtnRefresh, View.VISIBLE);
        }
        appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(componentName), remoteViews);
    }

    /**
     * Shows a single banner image that opens url when tapped, with a refresh action on the title
     * bar.
     */
    public static void updateBannerRemoteViews(final Context context, final Bitmap bitmap, final String url) {
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, BannerAppWidgetProvider.class);
        final int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
        MyLogger.printJson("BANNER:::", "updateBanner=" + appWidgetIds.length);
        if (appWidgetIds.length == 0) {
            return;
        }

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_banner);
        String text = LangManager.getString(R.string.tuijian);
        boolean isUg = LangManager.getInstance().lang.equals("ug");
        // When the string lookup is empty, isUg is forced true so that the literal lands in ugBox
        // whatever the current language is.
        if (text.isEmpty()) {
            isUg = true;
            text = "تەۋسىيە";
        }
        remoteViews.setViewVisibility(R.id.ugBox, isUg ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.zhBox, isUg ? View.GONE : View.VISIBLE);


        Bitmap bar = textBitmap(text, DensityUtil.dip2px(context, 14), ContextCompat.getColor(context, R.color.white));
        remoteViews.setBitmap(isUg ? R.id.ugTitleImg : R.id.zhTitleImg, "setImageBitmap", bar);
        Intent intent = new Intent(context, WidgetActionReciver.class);
        intent.setAction(getREFRESH_BANNER(context));
        PendingIntent refresh2 = PendingIntent.getBroadcast(context, 401, intent, android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S ?
                PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(isUg ? R.id.ugBtnRefresh : R.id.zhBtnRefresh, refresh2);
        remoteViews.setOnClickPendingIntent(!isUg ? R.id.zhTitleImg : R.id.ugTitleImg, refresh2);

        // The first full update pushes the title, box visibility and refresh intents before the
        // image is set. The same RemoteViews then receives the image and its click intent and is
        // pushed again as a full update, so the final state carries both sets of actions.
        ComponentName provider = new ComponentName(context, BannerAppWidgetProvider.class);
        appWidgetManager.updateAppWidget(provider, remoteViews);

        remoteViews.setBitmap(R.id.img, "setImageBitmap", bitmap);
        // Opens whatever URI the caller passes. Request code 50 keeps this intent separate from
        // those of the grids and shortcut widgets.
        PendingIntent detail = PendingIntent.getActivity(context, 50, new Intent(Intent.ACTION_VIEW, Uri.parse(url)), android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S ?
                PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.img, detail);
        appWidgetManager.updateAppWidget(componentName, remoteViews);
    }

    /**
     * Convenience overload that draws with the typeface FontCache returns for
     * font_name_alkatip_kitap_tom; every update method in this class uses this overload.
     */
    public static Bitmap textBitmap(String text, int textSize, int color) {
        return textBitmap(text, textSize, color, FontCache.getInstance().getTypeface(R.string.font_name_alkatip_kitap_tom));
    }

    /**
     * Draws one unwrapped line of text into a transparent ARGB_8888 bitmap sized to that text. The
     * text must be non-empty, because a zero measured width makes Bitmap.createBitmap throw;
     * callers here guarantee this with their fallback literals.
     */
    public static Bitmap textBitmap(String text, int textSize, int color, Typeface typeface) {
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(typeface);
        textPaint.setColor(color);

        //测量行宽
        float lineWidth = textPaint.measureText(text);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Height covers the font's whole top-to-bottom extent, not just the glyphs in this text.
        // top lies above the baseline and is negative, hence abs on both values. For example, top
        // -38.5 and bottom 10.2 give 48.7 and a bitmap 49px high, and a measured width of 100.3
        // gives 101px.
        float max = Math.abs(fontMetrics.bottom) + Math.abs(fontMetrics.top);
        Bitmap bitmap = Bitmap.createBitmap((int) (Math.ceil(lineWidth)), (int) Math.ceil(max), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(bitmap); // 画布

        //绘制文字
        mCanvas.drawText(text, 0, Math.abs(fontMetrics.ascent), textPaint);

        return bitmap;
    }

    /**
     * Rounds the corners by first drawing an opaque rounded rectangle with radius pixels on a
     * transparent canvas the size of the source. It then draws the source with SRC_IN, so source
     * pixels survive only inside that rectangle and the corners stay transparent. For example, 16
     * gives corners with a 16px radius.
     */
    private static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels) {
        Bitmap output =
                Bitmap.createBitmap(
                        bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = pixels;

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        // Only this colour's alpha matters, because SRC_IN takes colour from the source bitmap and
        // alpha from what is already drawn.
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }
}
