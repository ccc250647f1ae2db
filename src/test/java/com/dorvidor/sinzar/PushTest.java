/*
 * Starts the app as a returning user against a stub server and then acts out a user who opens push
 * notifications while the app is in the background. The helper opened() stops MainActivity, passes
 * the push receiver a notification with the given extras, and delivers the MainActivity intent
 * that the receiver started back into the same activity. The first test checks two cases: a detail
 * link opens exactly one detail page, and a store link shows a download card whose held-back
 * download fetches the package once and asks to install it. The second test closes the card before
 * its download is released. It checks that the request still went out once and that nothing gets
 * installed. The main field must be set before opened() or count() run.
 */
package com.dorvidor.sinzar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dorvidor.lang.Tool.LangTool;
import com.dorvidor.server.Server;
import com.dorvidor.sinzar.fragment.AppLoadFragment;
import com.dorvidor.sinzar.fragment.BigFragment;
import com.dorvidor.sinzar.fragment.DetailFragment;
import com.dorvidor.sinzar.reciver.JPushReceiver;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.NotificationMessage;

/** An opened push notification's link, kept by the push receiver, opened once by the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Kept so that opened() can pause, stop, send a new intent to and resume the same MainActivity
     * instead of building a new one.
     */
    private ActivityController<MainActivity> main;

    @Test
    public void openedNotificationOpensItsLinkOnce() throws Exception {
        Server server = AppStart.server();
        // Cleared so that the later wait on it waits for this start's config request, not a flag
        // left set by an earlier test.
        Constants.ConfigRequestOk = false;
        SPUtils.saveBoolean(App.getInstance(), "xieyi", "isNow", true);
        LangTool.setLangJson("zh", "{}");
        LangTool.setLang("zh");
        // Rerun so the process starts with consent and a language pack already stored, which sends
        // InitActivity straight to the main screen.
        App.getInstance().onCreate();
        Activity init = AppStart.launch();
        // the main screen InitActivity starts, kept to take the activity's later turns
        main = Robolectric.buildActivity(MainActivity.class, AppStart.await(() -> shadowOf(init).getNextStartedActivity())).setup();
        BigFragment big = AppStart.await(() -> main.get().findFragment(BigFragment.class));
        AppStart.await(() -> Constants.ConfigRequestOk);

        opened("{\"open_type\":1,\"url\":\"com.dorvidor.sinzar.fragment.DetailFragment?id=101\"}");
        DetailFragment detail = AppStart.await(() -> big.findFragment(DetailFragment.class));
        assertNotNull(AppStart.await(() -> detail.getView() != null
                && "Tengritagh Eagle".contentEquals(((TextView) detail.getView().findViewById(R.id.titleTv)).getText())));
        // The default "-" is returned only if the key is missing, so an empty string shows that
        // the receiver wrote the link and the main screen then used it up.
        assertEquals("", SPUtils.getString(App.getInstance(), "jp_json", "jp_json", "-"));
        // A count of 1 shows the link opened once, not a second time when the activity resumed.
        assertEquals(1, count(DetailFragment.class));
        detail.pop();
        // Waits for the main page to be back on top, so the second notification opens from the
        // same state as the first.
        AppStart.await(() -> big.getTopFragment() == big);

        // the card's download (an AsyncTask) waits until the card has been seen: the card closes once it has the package
        List<Runnable> download = new ArrayList<>();
        // Queues each AsyncTask runnable instead of running it, so the download cannot finish and
        // close the card before its view is checked.
        ShadowPausedAsyncTask.overrideExecutor(download::add);
        opened("{\"open_type\":4,\"url\":\"App/store/apk?versioncode=18850\",\"name\":\"Sinzar TV\",\"icon\":\"\",\"params\":\"package=com.dorvidor.tv&code=18850\"}");
        AppLoadFragment card = AppStart.await(() -> {
            AppLoadFragment f = big.findFragment(AppLoadFragment.class);
            return f != null && f.getView() != null ? f : null;
        });
        assertNotNull(server.requests().toString(), card);
        assertEquals("Sinzar TV", ((TextView) card.getView().findViewById(R.id.tv)).getText().toString());
        assertEquals("", SPUtils.getString(App.getInstance(), "jp_json", "jp_json", "-"));
        // Each held task runs on its own thread, while the wait below keeps idling the main looper
        // so that results can arrive.
        download.forEach(task -> new Thread(task).start());
        // the card fetched its app once and asks to install it
        assertNotNull(AppStart.await(() -> {
            Intent i = shadowOf(App.getInstance()).getNextStartedActivity();
            return i != null && "application/vnd.android.package-archive".equals(i.getType()) ? i : null;
        }));
        // Across the whole test, exactly one package request was made.
        assertEquals(1, server.requests().stream().filter(r -> r.contains("/App/store/apk")).count());
    }

    // the user leaves the card while its app still downloads: the download stops, and nothing is installed
    @Test
    public void cardLeftWhileItsAppDownloadsInstallsNothing() throws Exception {
        Server server = AppStart.server();
        Constants.ConfigRequestOk = false;
        SPUtils.saveBoolean(App.getInstance(), "xieyi", "isNow", true);
        LangTool.setLangJson("zh", "{}");
        LangTool.setLang("zh");
        App.getInstance().onCreate();
        Activity init = AppStart.launch();
        main = Robolectric.buildActivity(MainActivity.class, AppStart.await(() -> shadowOf(init).getNextStartedActivity())).setup();
        BigFragment big = AppStart.await(() -> main.get().findFragment(BigFragment.class));
        AppStart.await(() -> Constants.ConfigRequestOk);
        // A baseline taken before the card opens, because the start itself may already have
        // requested the package.
        long asked = server.requests().stream().filter(r -> r.contains("/App/store/apk")).count();

        List<Runnable> download = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(download::add);
        opened("{\"open_type\":4,\"url\":\"App/store/apk?versioncode=18849\",\"name\":\"Sinzar TV\",\"icon\":\"\",\"params\":\"package=com.dorvidor.tv&code=18849\"}");
        AppLoadFragment card = AppStart.await(() -> {
            AppLoadFragment f = big.findFragment(AppLoadFragment.class);
            return f != null && f.getView() != null ? f : null;
        });
        assertNotNull(card);
        main.get().onBackPressed();
        // A null view means the card's page was torn down before its download was released.
        assertNotNull(AppStart.await(() -> card.getView() == null));
        List<Thread> running = new ArrayList<>();
        download.forEach(task -> running.add(new Thread(task)));
        for (Thread t : running) {
            t.start();
            // Waits up to 30 s for each download so that its request has finished before the
            // count.
            t.join(30000);
        }
        // Lets the results that the finished downloads posted to the main looper run.
        AppStart.settle(500);
        // the download had gone out once; its result reaches no page and installs nothing
        assertEquals(asked + 1, server.requests().stream().filter(r -> r.contains("/App/store/apk")).count());
        Intent i;
        // Drains every started activity; none of them may be a package install.
        while ((i = shadowOf(App.getInstance()).getNextStartedActivity()) != null) {
            assertNotEquals("application/vnd.android.package-archive", i.getType());
        }
    }

    /** The user left the app; the push service hands the receiver the notification the user opened. */
    private void opened(String extras) {
        // Pause and then stop, as when the user leaves the app, so the receiver acts on an app in
        // the background.
        main.pause().stop();
        NotificationMessage m = new NotificationMessage();
        m.notificationExtras = extras;
        new JPushReceiver().onNotifyMessageOpened(App.getInstance(), m);
        Intent front;
        // Skips other started activities until the receiver's MainActivity intent; if none comes,
        // front ends as null and the assert below fails.
        do {
            front = shadowOf(App.getInstance()).getNextStartedActivity();
        } while (front != null && !MainActivity.class.getName().equals(front.getComponent().getClassName()));
        assertNotNull(front);
        // Delivers the receiver's intent as a new intent and then restarts the activity, as when a
        // notification brings the running screen forward.
        main.newIntent(front).restart().resume();
    }

    /**
     * Counts only the fragments held by the activity's own fragment manager that are instances of
     * the given class.
     */
    private long count(Class<?> page) {
        return main.get().getSupportFragmentManager().getFragments().stream().filter(page::isInstance).count();
    }
}
