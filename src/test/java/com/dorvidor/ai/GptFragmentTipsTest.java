package com.dorvidor.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvidor.ai.planet.view.PlanetView;
import com.dorvidor.constants.GlobalConstants;
import com.dorvidor.server.Server;
import com.dorvidor.utils.ConstantUtil;
import com.weikaiyun.fragmentation.SupportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A4/A5: the assistant screen (GptFragment, as GptActivity hosts it) shows the tips host's
 * categories as chips and its short tips as planet stars.
 */
@RunWith(RobolectricTestRunner.class)
public class GptFragmentTipsTest {
    private Server server;

    public static class Host extends SupportActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            content.setId(R.id.content_frame);
            setContentView(content);
            loadRootFragment(R.id.content_frame, new GptFragment());
        }
    }

    @Before
    public void start() throws Exception {
        server = AiTestSupport.startServer();
        AiContext.init(RuntimeEnvironment.getApplication(), 5, "YOUR_ADIL_ID", "", "", "");
        AiContext.setGuoyuBaseUrl(GlobalConstants.server("https://speech-a.backend.example/"));
        ConstantUtil.isStopSplashAnim = true;
    }

    @After
    public void stop() {
        AiTestSupport.stop(server);
    }

    private static List<String> texts(ViewGroup box, Class<?> type) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < box.getChildCount(); i++) {
            if (type.isInstance(box.getChildAt(i))) {
                out.add(box.getChildAt(i) instanceof TextView ? ((TextView) box.getChildAt(i)).getText().toString()
                        : ((PlanetView) box.getChildAt(i)).getSign());
            }
        }
        return out;
    }

    @Test
    public void categoriesBecomeChipsAndShortTipsBecomeStars() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ViewGroup cats = host.findViewById(R.id.catsBox);
        ViewGroup planet = host.findViewById(R.id.planetView);
        assertTrue(server.requests() + " " + cats.getChildCount() + " " + planet.getChildCount(),
                AiTestSupport.await(() -> cats.getChildCount() > 0 && planet.getChildCount() > 0, 10000));
        assertEquals(List.of("电影推荐", "学习", "生活"), texts(cats, TextView.class));
        List<String> stars = texts(planet, PlanetView.class);
        assertEquals(6, stars.size());
        assertTrue(stars.contains("科幻电影"));
        assertTrue(server.requests().contains("GET /app/gpt/getTipsCats"));
    }
}
