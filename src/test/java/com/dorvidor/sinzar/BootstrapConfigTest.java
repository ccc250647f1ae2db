/*
 * Checks what MainActivity does with the remote bootstrap config served by a local Server: base
 * URLs set and saved, a missing maintenance section ignored, a maintenance notice opening
 * WeihuActivity, and the saved URL used when the config host gives no answer. Before each test the
 * server URL goes into the "sinzar.server" system property, the ConfigRequestOk flag is reset,
 * consent is saved, and App and Constants are set up again, in that order. The await helper polls
 * by idling the Robolectric main looper, since answers arrive on other threads.
 */
package com.dorvidor.sinzar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dorvidor.constants.GlobalConstants;
import com.dorvidor.login.LoginConstants;
import com.dorvidor.server.Server;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.sinzar.utils.SPUtils;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The remote bootstrap config, the maintenance gate, and the config host not answering. */
@RunWith(RobolectricTestRunner.class)
public class BootstrapConfigTest {
    private Server server;

    @Before
    public void start() throws Exception {
        server = Server.start(0);
        System.setProperty("sinzar.server", server.url());
        // Static flag that tests wait on; reset so that only this test's config request can set
        // it.
        Constants.ConfigRequestOk = false;
        // consent given, as InitActivity's accept does, before the main screen opens
        SPUtils.saveBoolean(App.getInstance(), "xieyi", "isNow", true);
        App.getInstance().init();
        Constants.initAll();
    }

    @After
    public void stop() {
        // System properties are shared by the whole JVM, so the URL is cleared before the next
        // test starts its own server.
        System.clearProperty("sinzar.server");
        server.stop();
    }

    @Test
    public void configSetsTheBaseUrlsAndSavesThem() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for the config answer before reading the URLs it sets.
        await(() -> Constants.ConfigRequestOk);
        String api = server.url() + "/_api/";
        assertEquals(api, Constants.BASE_URL);
        assertEquals(server.url() + "/_res/", Constants.BASE_RES);
        assertEquals(api, GlobalConstants.BASE_URL);
        assertEquals(api, LoginConstants.baseUrl);
        assertEquals(api, SPUtils.getString(App.getInstance(), "URL_JSON", "BASE_URL", ""));
        // The app config request comes after the bootstrap config, so it is awaited rather than
        // checked at once.
        await(() -> server.requests().contains("POST /api/index/getAppConfigV3"));
    }

    @Test
    public void configWithoutTheMaintenanceSectionStartsTheApp() {
        // The test passes only if startup still reaches the app config request with this section
        // gone.
        server.store().obj("config").remove("weihu_conf");
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> Constants.ConfigRequestOk);
        await(() -> server.requests().contains("POST /api/index/getAppConfigV3"));
    }

    @Test
    public void configNotAnsweringTheStartGoesOnWithTheSavedUrls() {
        // no API address known in this process: the request layer restores the saved one (BaseInfo)
        Constants.BASE_URL = "";
        SPUtils.saveString(App.getInstance(), "URL_JSON", "BASE_URL", server.url() + "/_api/");
        // The server stops answering the config, so startup can only go on with the URL saved just
        // above.
        server.configAnswers(false);
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> server.requests().contains("POST /api/index/getAppConfigV3"));
        // Shows that the config file was still asked for before the saved URL was used.
        assertTrue(server.requests().contains("GET /conf/sz_android_config.json"));
    }

    @Test
    public void maintenanceOpensWeihuActivityWithItsMessage() {
        server.maintenance(true, "ug\nzh");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The started intent is null until the config answer posts it, and await keeps polling
        // while it is null.
        ShadowActivity.IntentForResult next = await(() -> shadowOf(main).getNextStartedActivityForResult());
        assertEquals(WeihuActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("ug\nzh", next.intent.getStringExtra("message"));
    }

    @Test
    public void maintenanceOverTheRetryClosesWeihuActivityWithOk() {
        Intent intent = new Intent(App.getInstance(), WeihuActivity.class).putExtra("message", "ug\nzh");
        WeihuActivity weihu = Robolectric.buildActivity(WeihuActivity.class, intent).setup().get();
        // The retry asks for the config again; the server is not in maintenance, so the activity
        // finishes with RESULT_OK and saves the API URL.
        AppStart.tap(weihu.findViewById(R.id.btnTry));
        await(weihu::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(weihu).getResultCode());
        assertEquals(server.url() + "/_api/", SPUtils.getString(App.getInstance(), "URL_JSON", "BASE_URL", ""));
    }

    /** Runs the main looper until the answer is there (the requests answer on OkHttp's threads). */
    private static <T> T await(Supplier<T> answer) {
        // Gives up after 10 seconds. Each round runs the main looper, so callbacks posted from
        // network threads run before the check.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T t = answer.get();
            // Done on any non-null answer other than Boolean.FALSE. A supplier returning false
            // keeps polling; one returning an intent returns it.
            if (t != null && !Boolean.FALSE.equals(t)) return t;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends polling early, and the last check below decides the result.
                break;
            }
        }
        // One last check after the deadline, so a timeout fails on these assertions instead of
        // returning null or false.
        T t = answer.get();
        assertNotNull(t);
        assertTrue(!Boolean.FALSE.equals(t));
        return t;
    }
}
