package com.dorvidor.sinzar.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvidor.server.Server;
import com.dorvidor.sinzar.App;
import com.dorvidor.sinzar.MainActivity;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.utils.Constants;
import com.dorvidor.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.Supplier;

/**
 * P7 from the main screen: the drawer's CC button opens the subtitle settings popup with the saved
 * style; a size chosen on its size page is saved and shown when going back.
 */
@RunWith(RobolectricTestRunner.class)
public class SubtitlePopupTest {
    private Server server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = Server.start(0);
        // no newer version on the server, so no update dialog covers the main screen
        server.store().obj("l_update").getAsJsonObject("latest").addProperty("versioncode", 18849);
        System.setProperty("sinzar.server", server.url());
        // consent given, as InitActivity's accept does, before the main screen opens
        SPUtils.saveBoolean(App.getInstance(), "xieyi", "isNow", true);
        App.getInstance().init();
        Constants.initAll();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        System.clearProperty("sinzar.server");
        server.stop();
    }

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        T v = null;
        for (int i = 0; i < 300 && (v = value.get()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        if (v == null) throw new AssertionError("timed out");
        return v;
    }

    @Test
    public void ccPopupShowsAndSavesTheSubtitleSize() throws Exception {
        SPUtils.saveInt(main, "SubTitle", "down_fontsize", 75);
        BigFragment big = await(() -> main.findFragment(BigFragment.class));
        View cc = await(() -> big.getView() == null ? null : big.getView().findViewById(R.id.btnCC));
        cc.performClick();
        View popup = await(() -> {
            PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return w != null && w.isShowing() ? w.getContentView() : null;
        });
        TextView sizeTv = popup.findViewById(R.id.fontsizeValTv);
        await(() -> "100%,75%".equals(sizeTv.getText().toString()) ? true : null);

        RecyclerView orgRec = popup.findViewById(R.id.fontSize_orgRec);
        BaseQuickAdapter<?, ?> adapter = await(() -> (BaseQuickAdapter<?, ?>) orgRec.getAdapter());
        adapter.getOnItemClickListener().onItemClick(adapter, orgRec, 5);
        popup.findViewById(R.id.fontSize_btnBack).performClick();

        assertEquals(150, SPUtils.getInt(main, "SubTitle", "org_fontsize", 100));
        assertEquals("150%,75%", sizeTv.getText().toString());
    }
}
