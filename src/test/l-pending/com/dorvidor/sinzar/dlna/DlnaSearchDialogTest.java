package com.dorvidor.sinzar.dlna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.dlna.dialog.DlnaSearchDialog;
import com.dorvidor.sinzar.dlna.service.ClingUpnpService;
import com.dorvidor.sinzar.dlna.service.LoopbackRenderer;
import com.dorvidor.server.Server;

import org.fourthline.cling.support.model.TransportState;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

/** L1: the cast sheet finds the TV, and picking it casts the episode's address to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DlnaSearchDialogTest {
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

    @Test
    public void pickingTheFoundTvCastsTheEpisode() throws Exception {
        ClingUpnpService service = Robolectric.setupService(ClingUpnpService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ClingUpnpService.class), service.onBind(null));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        DlnaSearchDialog dialog = new DlnaSearchDialog(activity);
        dialog.setOnToupingCallListener(new DlnaSearchDialog.ToupingCallListener() {
            public void playSuccess() { }
            public void playFail() { }
            public void playUpdate(int p, int d) { }
            public void startTouping(StartToupingCall call) { call.callVideoInfo("102", 1, 2, 0); }
            public void shangyiji() { }
            public void xiayiji() { }
            public void toupingStop() { }
        });
        dialog.show();
        dialog.onstart();
        LinearLayout box = dialog.findViewById(R.id.dlnaBox);
        await(() -> box.getChildCount() == 2);
        assertEquals("Loopback TV", ((TextView) box.getChildAt(1).findViewById(R.id.tv)).getText().toString());

        box.getChildAt(1).performClick();
        await(() -> LoopbackRenderer.get().getTransportState() == TransportState.PLAYING);
        assertTrue(LoopbackRenderer.get().getUrl().contains("/media/hls/102/1/"));
        assertEquals(30_000, LoopbackRenderer.get().getDurationMs());
        dialog.stopTouping();
        dialog.onstop();
    }
}
