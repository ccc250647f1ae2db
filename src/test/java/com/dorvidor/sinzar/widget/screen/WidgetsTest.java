/*
 * Drives the home-screen widget code the way the system would. Refresh broadcasts go to
 * WidgetActionReciver, and worker requests go straight to WorkManager, with the test server
 * answering. The tests then poll the "Widget" preferences of WorkManager's own application
 * context, where the workers keep each widget's JSON list. Taps are simulated by launching
 * WidgetParamsActivity with a link, checking what it saves under "widget" and that it starts
 * MainActivity and finishes.
 */
package com.dorvidor.sinzar.widget.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.dorvidor.server.Catalog;
import com.dorvidor.sinzar.SignedInMain;
import com.dorvidor.sinzar.MainActivity;
import com.dorvidor.sinzar.widget.screen.banner.BannerAppWidgetWorker;
import com.dorvidor.sinzar.widget.screen.kino.KinoAppWidgetWorker;
import com.dorvidor.sinzar.widget.screen.taxwik.TaxwikAppWidgetWorker;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzar.widget.screen.utils.WidgetUtils;

import io.reactivex.plugins.RxJavaPlugins;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The widgets filled from the server through their workers; a widget tap opens the app at its page. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * Stays null in the tap tests, which never start the signed-in app.
     */
    private SignedInMain app;

    @After
    public void tearDown() {
        // RxJavaPlugins is process-wide, so the handler the banner test installs is cleared before
        // the next test.
        RxJavaPlugins.setErrorHandler(null);
        if (app != null) app.stop();
    }

    /**
     * Length of the JSON list kept under key. A missing key defaults to "[]" and counts 0, and
     * unparsable text also counts 0, so polling keeps waiting instead of failing.
     */
    private static int cached(Context c, String key) {
        try {
            return new JSONArray(SPUtils.getString(c, "Widget", key, "[]")).length();
        } catch (Exception e) {
            return 0;
        }
    }

    // each widget's refresh button queues its worker, which fetches and keeps the widget's list
    @Test
    public void workersFillTheMovieTrailerAndActorWidgets() throws Exception {
        app = SignedInMain.start();
        Context ctx = RuntimeEnvironment.getApplication();
        // WorkManager is one per process: under Robolectric its workers run with the application it was made for
        Context workers = WorkManagerImpl.getInstance(ctx).getApplicationContext();
        // lists kept by earlier tests' workers (refreshAll at every main screen start) are not this run's
        workers.getSharedPreferences("Widget", Context.MODE_PRIVATE).edit().clear().commit();
        // One broadcast per refresh action, each naming WidgetActionReciver explicitly.
        for (String action : new String[] {WidgetUtils.getREFRESH_KINO(ctx), WidgetUtils.getREFRESH_NEW_KINO(ctx),
                WidgetUtils.getREFRESH_TAXWIK(ctx), WidgetUtils.getREFRESH_ACTOR(ctx)}) {
            ctx.sendBroadcast(new Intent(ctx, WidgetActionReciver.class).setAction(action));
        }
        // Polls until each of the four kept lists has exactly the length asserted here.
        boolean filled = SignedInMain.await(() -> cached(workers, "KinoJson") == 6 && cached(workers, "NewKinoJson") == 6
                && cached(workers, "taxwikJson") == 4 && cached(workers, "actorJson") == 4);
        // On timeout the message shows when the kino worker last ran and which widget requests
        // reached the server, telling a worker that never ran from one whose answer was short.
        assertTrue("worker ran at " + SPUtils.getLong(workers, "Widget", "KinoTime", 0L) + ", requests "
                + app.server.requests().stream().filter(r -> r.contains("Widget")).collect(java.util.stream.Collectors.toList()), filled);
        JSONArray hot = new JSONArray(SPUtils.getString(workers, "Widget", "KinoJson", "[]"));
        // The store's first type-0 entry must be the first kept item, so the worker keeps the
        // server's order.
        long hottest = Catalog.ofType(app.server.store(), 0, null).get(0).get("id").getAsLong();
        assertEquals(hottest, hot.getJSONObject(0).getLong("id"));
    }

    // a refresh's work ends once its answer is in: when a widget's work is done, its list is kept
    @Test
    public void workersEndOnceTheirListIsKept() throws Exception {
        app = SignedInMain.start();
        Context ctx = RuntimeEnvironment.getApplication();
        Context workers = WorkManagerImpl.getInstance(ctx).getApplicationContext();
        workers.getSharedPreferences("Widget", Context.MODE_PRIVATE).edit().clear().commit();
        // keys[i] is the preference the test expects works[i] to fill.
        String[] keys = {"KinoJson", "taxwikJson", "bannerJson"};
        OneTimeWorkRequest[] works = {
                new OneTimeWorkRequest.Builder(KinoAppWidgetWorker.class).setInputData(new Data.Builder().put("isNew", false).put("isPress", true).build()).build(),
                new OneTimeWorkRequest.Builder(TaxwikAppWidgetWorker.class).setInputData(new Data.Builder().put("isTaxwik", true).put("isPress", true).build()).build(),
                new OneTimeWorkRequest.Builder(BannerAppWidgetWorker.class).setInputData(new Data.Builder().put("isPress", true).build()).build()};
        // For each work, the final state and the kept string's length, recorded at the first poll
        // that sees the work finished and never overwritten afterwards.
        String[] keptWhenDone = new String[works.length];
        for (OneTimeWorkRequest w : works) WorkManager.getInstance(ctx).enqueue(w);
        assertTrue(SignedInMain.await(() -> {
            boolean all = true;
            for (int i = 0; i < works.length; i++) {
                try {
                    // Waits on WorkManager's future. Any failure becomes an AssertionError, so it
                    // stops the test instead of reading as "not done yet".
                    WorkInfo info = WorkManager.getInstance(ctx).getWorkInfoById(works[i].getId()).get();
                    if (info.getState().isFinished() && keptWhenDone[i] == null) {
                        keptWhenDone[i] = info.getState() + " " + SPUtils.getString(workers, "Widget", keys[i], "").length();
                    }
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                // all stays true only when every work has a recorded result.
                all &= keptWhenDone[i] != null;
            }
            return all;
        }));
        for (int i = 0; i < works.length; i++) {
            // For example "SUCCEEDED 0" fails: the work succeeded but nothing was kept by the time
            // it finished.
            assertTrue(keys[i] + ": " + keptWhenDone[i], keptWhenDone[i].startsWith("SUCCEEDED") && !keptWhenDone[i].endsWith(" 0"));
        }
    }

    // error path: with no latest movie the banner worker keeps the empty answer and draws nothing (it threw before)
    @Test
    public void bannerWithoutALatestMovieDrawsNothing() throws Exception {
        // Thread-safe list, since the handler may be called off the thread that asserts.
        java.util.List<Throwable> thrown = new java.util.concurrent.CopyOnWriteArrayList<>();
        // what a callback throws on the main thread ends here (on a device: the app's crash)
        RxJavaPlugins.setErrorHandler(thrown::add);
        app = SignedInMain.start();
        // The server's widgets answer then has no banner entry.
        app.server.store().obj("widgets").remove("banner");
        Context ctx = RuntimeEnvironment.getApplication();
        Context workers = WorkManagerImpl.getInstance(ctx).getApplicationContext();
        workers.getSharedPreferences("Widget", Context.MODE_PRIVATE).edit().clear().commit();
        ctx.sendBroadcast(new Intent(ctx, WidgetActionReciver.class).setAction(WidgetUtils.getREFRESH_BANNER(ctx)));
        // Waits until the kept answer records new_movie as null.
        assertTrue(SignedInMain.await(() -> SPUtils.getString(workers, "Widget", "bannerJson", "").contains("\"new_movie\":null")));
        // The message lists whatever reached the handler.
        assertTrue(thrown.toString(), thrown.isEmpty());
    }

    /**
     * Opens the activity from an ACTION_VIEW link and runs it through create, start and resume.
     */
    private static WidgetParamsActivity tap(String link) {
        return Robolectric.buildActivity(WidgetParamsActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
    }

    // the banner's link (its url appended as it is) is kept for MainActivity.widgetParams
    @Test
    public void bannerTapStoresItsTargetAndOpensTheMainScreen() {
        // Everything after url= is kept whole, including "&from=widget", rather than split at the
        // next "&".
        WidgetParamsActivity activity = tap("post://sinzar/params?widget_type=widget_banner&open_type=1&url=detail?id=105&from=widget");
        assertEquals("widget_banner", SPUtils.getString(activity, "widget", "widget_type", ""));
        assertEquals(1, SPUtils.getInt(activity, "widget", "open_type", -1));
        assertEquals("detail?id=105&from=widget", SPUtils.getString(activity, "widget", "url", ""));
        // The activity starts MainActivity and finishes itself.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    // a movie's tap keeps its id
    @Test
    public void movieTapStoresTheMovieId() {
        WidgetParamsActivity activity = tap("post://sinzar/params?widget_type=widget_kino&id=201");
        assertEquals("widget_kino", SPUtils.getString(activity, "widget", "widget_type", ""));
        // The id is kept as a string.
        assertEquals("201", SPUtils.getString(activity, "widget", "id", ""));
    }
}
