/*
 * Receives widget refresh broadcasts and turns each action into one-time WorkManager jobs for the
 * banner, kino or taxwik widget workers. Action strings come from WidgetUtils getters that need
 * the context. Each worker's input Data gives the variant to build and isPress, which is true for
 * a single-action refresh and false for refresh-all. Refresh-all enqueues five workers, the banner
 * plus both variants of kino and taxwik. It then redraws the TV, action and kids widget views
 * directly through WidgetUtils.
 */
package com.dorvidor.sinzar.widget.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dorvidor.sinzar.widget.screen.banner.BannerAppWidgetWorker;
import com.dorvidor.sinzar.widget.screen.kino.KinoAppWidgetWorker;
import com.dorvidor.sinzar.widget.screen.taxwik.TaxwikAppWidgetWorker;
import com.dorvidor.sinzar.widget.screen.utils.WidgetUtils;
import com.dorvidor.sinzartv.utils.MyLogger;

public class WidgetActionReciver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        MyLogger.printJson("BANNER:::", "WidgetActionReciver=" + action);
        MyLogger.printStr("WidgetActionReciver", action);
        // An action matching no branch enqueues nothing.
        if (action.equals(WidgetUtils.getREFRESH_BANNER(context))) {
            OneTimeWorkRequest.Builder mInfoBuilder = new OneTimeWorkRequest.Builder(BannerAppWidgetWorker.class);
            WorkManager.getInstance(context).enqueue(mInfoBuilder.setInputData(new Data.Builder().put("isPress", true).build()).build());
        } else if (action.equals(WidgetUtils.getREFRESH_KINO(context)) || action.equals(WidgetUtils.getREFRESH_NEW_KINO(context))) {
            // REFRESH_KINO and REFRESH_NEW_KINO share one worker class; isNew is true only for
            // REFRESH_NEW_KINO.
            OneTimeWorkRequest mwr = new OneTimeWorkRequest.Builder(KinoAppWidgetWorker.class)
                    .setInputData(new Data.Builder().put("isNew", action.equals(WidgetUtils.getREFRESH_NEW_KINO(context))).put("isPress", true).build())
                    .build();
            WorkManager.getInstance(context).enqueue(mwr);
        } else if (action.equals(WidgetUtils.getREFRESH_TAXWIK(context)) || action.equals(WidgetUtils.getREFRESH_ACTOR(context))) {
            // isTaxwik is true for REFRESH_TAXWIK and false for REFRESH_ACTOR, so one worker class
            // serves both actions.
            OneTimeWorkRequest mwr = new OneTimeWorkRequest.Builder(TaxwikAppWidgetWorker.class)
                    .setInputData(new Data.Builder().put("isTaxwik", action.equals(WidgetUtils.getREFRESH_TAXWIK(context))).put("isPress", true).build())
                    .build();
            WorkManager.getInstance(context).enqueue(mwr);
        } else if (action.equals(WidgetUtils.getREFRESH_ALL(context))) {
            // Each request in this branch carries isPress false, marking it as a bulk refresh
            // rather than a single-action one.
            OneTimeWorkRequest.Builder mInfoBuilder = new OneTimeWorkRequest.Builder(BannerAppWidgetWorker.class).setInputData(new Data.Builder().put("isPress", false).build());
            WorkManager.getInstance(context).enqueue(mInfoBuilder.build());
            OneTimeWorkRequest mwr1 = new OneTimeWorkRequest.Builder(KinoAppWidgetWorker.class)
                    .setInputData(new Data.Builder().put("isNew", true).put("isPress", false).build())
                    .build();
            WorkManager.getInstance(context).enqueue(mwr1);
            OneTimeWorkRequest  mwr2 = new OneTimeWorkRequest.Builder(KinoAppWidgetWorker.class)
                    .setInputData(new Data.Builder().put("isNew", false).put("isPress", false).build())
                    .build();
            WorkManager.getInstance(context).enqueue(mwr2);
            OneTimeWorkRequest mwr3 = new OneTimeWorkRequest.Builder(TaxwikAppWidgetWorker.class)
                    .setInputData(new Data.Builder().put("isTaxwik", true).put("isPress", false).build())
                    .build();
            WorkManager.getInstance(context).enqueue(mwr3);
            OneTimeWorkRequest mwr4 = new OneTimeWorkRequest.Builder(TaxwikAppWidgetWorker.class)
                    .setInputData(new Data.Builder().put("isTaxwik", false).put("isPress", false).build())
                    .build();
            WorkManager.getInstance(context).enqueue(mwr4);

            // These three views are redrawn right here in onReceive, while the enqueued views
            // update only when WorkManager runs their workers.
            WidgetUtils.updateTvRemoteViews(context);
            WidgetUtils.updateActionRemoteViews(context);
            WidgetUtils.updateKidsRemoteViews(context);
        }
    }
}
