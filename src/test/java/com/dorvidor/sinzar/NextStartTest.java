package com.dorvidor.sinzar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.Uri;

import androidx.viewpager2.widget.ViewPager2;

import com.dorvidor.server.Server;
import com.dorvidor.sinzar.fragment.BigFragment;
import com.dorvidor.sinzar.fragment.DetailFragment;
import com.dorvidor.sinzar.fragment.KinoBigFragment;
import com.dorvidor.sinzar.fragment.TVFragment;
import com.dorvidor.sinzar.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A returning user's next start: M3 the kept start tab, W2 and W8 a widget's tap opening its page. */
@RunWith(RobolectricTestRunner.class)
public class NextStartTest {

    private Server server;

    @Before
    public void start() throws Exception {
        server = AppStart.nextStart();
    }

    /** A widget's tap on a new start: the link its provider hands the launcher, the activity that takes it. */
    private static MainActivity tap(String link) {
        App app = App.getInstance();
        Intent tap = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        tap.setComponent(tap.resolveActivity(app.getPackageManager()));
        return (MainActivity) AppStart.next(AppStart.launch(tap));
    }

    // M3: the kino row picked in the drawer (HomeTabsTest) opens the home on its page
    @Test
    public void keptStartTabOpensItsPage() {
        SPUtils.saveString(App.getInstance(), "Settings", "deftab", "0_1");
        MainActivity main = (MainActivity) AppStart.next(AppStart.launch());
        KinoBigFragment kino = AppStart.await(() -> {
            BigFragment big = main.findFragment(BigFragment.class);
            KinoBigFragment k = big == null ? null : big.findChildFragment(KinoBigFragment.class);
            return k != null && k.getView() != null ? k : null;
        });
        assertEquals(1, ((ViewPager2) kino.getView().findViewById(R.id.vp)).getCurrentItem());
    }

    // W2
    @Test
    public void tvWidgetOpensTheTvTab() {
        // WidgetUtils.updateTvRemoteViews
        MainActivity main = tap("post://sinzar/params?widget_type=widget_tv");
        assertNotNull(AppStart.await(() -> {
            BigFragment big = main.findFragment(BigFragment.class);
            TVFragment tv = big == null ? null : big.findChildFragment(TVFragment.class);
            return tv != null && tv.isVisible() ? tv : null;
        }));
    }

    // W8: the banner's tap (BannerAppWidgetWorker's link from the server's title) opens the title's page
    @Test
    public void bannerWidgetOpensItsTitle() {
        JsonObject banner = server.store().obj("l_widgets").getAsJsonObject("banner");
        MainActivity main = tap("post://sinzar/params?widget_type=widget_banner&open_type=" + banner.get("open_type")
                + "&url=" + banner.get("url").getAsString() + "?" + banner.get("params").getAsString());
        assertNotNull(AppStart.await(() -> {
            DetailFragment d = main.findFragment(DetailFragment.class);
            return d != null && "105".equals(d.getArguments().getString("id")) ? d : null;
        }));
    }
}
