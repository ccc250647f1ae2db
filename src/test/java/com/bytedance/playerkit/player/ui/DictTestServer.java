package com.bytedance.playerkit.player.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorvidor.constants.GlobalConstants;
import com.dorvidor.login.LoginConstants;
import com.dorvidor.login.net.ApiSourceKt;
import com.dorvidor.server.Server;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The stub server for the dictionary tests, with the login module's request source pointed at it. */
public final class DictTestServer {
    private DictTestServer() {
    }

    public static Server start() throws Exception {
        Server server = Server.start(0);
        System.setProperty("sinzar.server", server.url());
        LoginConstants.baseUrl = GlobalConstants.server("https://api.example/");
        resetApiSource();
        return server;
    }

    public static void stop(Server server) throws Exception {
        resetApiSource();
        System.clearProperty("sinzar.server");
        server.stop();
    }

    /** ApiSourceKt keeps the base URL it was built with; a fresh one takes the current server. */
    private static void resetApiSource() throws Exception {
        Field f = ApiSourceKt.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Runs the main looper (its clock too) until the condition holds; requests run on IO threads. */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        return done.getAsBoolean();
    }
}
