package com.dorvidor.ai;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorvidor.server.Server;

import io.objectbox.BoxStore;

import java.util.function.BooleanSupplier;

/**
 * Starts the stub server and points the AI module at it; waits while running the main looper; holds a store in
 * ObjectBox's place (its native library is served for x86_64 only).
 */
public final class AiTestSupport {
    private AiTestSupport() {
    }

    static Server startServer() throws Exception {
        Server server = Server.start(0);
        System.setProperty("sinzar.server", server.url());
        return server;
    }

    static void stop(Server server) {
        System.clearProperty("sinzar.server");
        if (server != null) server.stop();
    }

    /** Puts store in ObjectBox's place (null: ObjectBox opens its own again). */
    public static void holdStore(BoxStore store) throws Exception {
        java.lang.reflect.Field held = ObjectBox.class.getDeclaredField("boxStore");
        held.setAccessible(true);
        held.set(null, store);
    }

    static boolean await(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }
}
