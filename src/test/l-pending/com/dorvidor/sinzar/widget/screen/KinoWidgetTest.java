package com.dorvidor.sinzar.widget.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Looper;

import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.utils.SPUtils;
import com.dorvidor.sinzar.widget.screen.kino.KinoNewWidgetProvider;
import com.dorvidor.sinzar.widget.screen.kino.KinoWidgetProvider;
import com.dorvidor.server.Server;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

/** W4/W5: a movie widget placed on the home screen is filled from the server through its worker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class KinoWidgetTest {
    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(0);
        System.setProperty("sinzar.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static JSONArray cached(Context c, String key) {
        try {
            return new JSONArray(SPUtils.getString(c, "Widget", key, "[]"));
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    @Test
    public void hotAndNewWidgetsListTheirSixMovies() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(c);
        shadowOf(manager).createWidget(KinoWidgetProvider.class, R.layout.widget_kino);
        shadowOf(manager).createWidget(KinoNewWidgetProvider.class, R.layout.widget_kino);
        await(() -> cached(c, "KinoJson").length() == 6 && cached(c, "NewKinoJson").length() == 6);
        assertEquals(101, cached(c, "KinoJson").getJSONObject(0).getInt("id"));
        assertEquals(107, cached(c, "NewKinoJson").getJSONObject(0).getInt("id"));
    }
}
