/*
 * Before each test, a stub server starts on a port the system picks and its URL goes into the
 * "sinzar.server" property. The app's API and CDN bases are saved, repointed through
 * GlobalConstants.server, and xUtils is set up on the Robolectric application. After each test the
 * saved bases come back, the property is cleared and the server stops. Subclasses call await to
 * pump the main looper while replies arrive on other threads.
 */
package com.dorvidor.netdiag;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorvidor.constants.GlobalConstants;
import com.dorvidor.server.Server;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import java.time.Duration;
import java.util.function.BooleanSupplier;


/** The stub server on a free port, with the app's API and CDN URLs pointed at it. */
public abstract class NetDiagTestBase {
    protected Server server;
    private String baseUrl, baseCdn;

    @Before
    public void startServer() throws Exception {
        server = Server.start(0);
        System.setProperty("sinzar.server", server.url());
        // The old bases are kept so stopServer can put them back; these are static fields, so
        // without the restore a later test in the same process would still reach this test's
        // addresses.
        baseUrl = GlobalConstants.BASE_URL;
        baseCdn = GlobalConstants.BASE_CDN;
        GlobalConstants.BASE_URL = GlobalConstants.server("https://api.service.example");
        GlobalConstants.BASE_CDN = GlobalConstants.server("https://cdn.service.example/media/");
        x.Ext.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        GlobalConstants.BASE_URL = baseUrl;
        GlobalConstants.BASE_CDN = baseCdn;
        System.clearProperty("sinzar.server");
        server.stop();
    }

    /** Runs the main looper until the condition holds (the probes and requests answer from other threads). */
    protected static void await(String what, long millis, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            // The deadline is checked only between rounds, so a wait can run about 30 ms past
            // millis before it fails.
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            // Each round moves the paused main looper's clock on by 20 ms and runs the tasks that
            // fall due, then sleeps 10 ms of real time so the other threads can answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }
}
