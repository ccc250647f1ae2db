package com.dorvidor.sinzar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.dorvidor.ai.AiContext;
import com.dorvidor.ai.GptFragment;
import com.dorvidor.constants.GlobalConstants;
import com.dorvidor.server.AiApiAccess;
import com.dorvidor.server.Server;
import com.dorvidor.utils.ConstantUtil;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * A4: the assistant screen as the home "soal" button opens it: GptActivity hosts GptFragment with
 * the tips. Runs where ObjectBox's native library loads (not on Arm here).
 */
@RunWith(RobolectricTestRunner.class)
public class GptActivityTest {
    private Server server;

    @Before
    public void start() throws Exception {
        server = Server.start(0);
        System.setProperty("sinzar.server", server.url());
        System.setProperty("sinzar.server.ws", AiApiAccess.wsUrl(server));
        AiContext.init(RuntimeEnvironment.getApplication(), 5, "YOUR_ADIL_ID", "", "", "");
        AiContext.setGuoyuBaseUrl(GlobalConstants.server("https://speech-a.backend.example/"));
        ConstantUtil.isStopSplashAnim = true;
    }

    @After
    public void stop() {
        System.clearProperty("sinzar.server");
        System.clearProperty("sinzar.server.ws");
        server.stop();
    }

    @Test
    public void assistantOpensWithItsTipCategories() throws Exception {
        // The screen's history drawer opens the ObjectBox store as it is laid out.
        try {
            io.objectbox.internal.NativeLibraryLoader.ensureLoaded();
        } catch (Throwable e) {
            Assume.assumeNoException("ObjectBox's native library does not load here", e);
        }
        GptActivity activity = Robolectric.buildActivity(GptActivity.class).setup().get();
        assertTrue(activity.findFragment(GptFragment.class) != null);
        ViewGroup cats = activity.findViewById(com.dorvidor.ai.R.id.catsBox);
        for (int i = 0; i < 500 && cats.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(cats.getChildCount() > 0);
        assertTrue(server.requests().contains("GET /app/gpt/getTipsCats"));
    }
}
