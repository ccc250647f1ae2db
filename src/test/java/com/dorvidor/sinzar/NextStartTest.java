package com.dorvidor.sinzar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvidor.server.Server;
import com.dorvidor.sinzar.bean.HomeBeanSection;
import com.dorvidor.sinzar.fragment.BigFragment;
import com.dorvidor.sinzar.fragment.CategoryFragment;
import com.dorvidor.sinzar.fragment.DetailFragment;
import com.dorvidor.sinzar.fragment.ExquisiteBigFragment;
import com.dorvidor.sinzar.fragment.ExquisiteFragment;
import com.dorvidor.sinzar.fragment.KinoBigFragment;
import com.dorvidor.sinzar.fragment.SelectDefTabFragment;
import com.dorvidor.sinzar.fragment.TVFragment;
import com.dorvidor.sinzar.fragment.TodayFragment;
import com.dorvidor.sinzar.utils.Constants;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** A returning user's next start: the kept start tab, a widget's tap opening its page. */
@RunWith(RobolectricTestRunner.class)
public class NextStartTest {

    private Server server;

    @Before
    public void start() throws Exception {
        server = AppStart.nextStart();
    }

    /** A widget's tap: the link its provider hands the launcher, to the activity that takes it (which opens the main screen). */
    private static Intent widget(String link) {
        Intent tap = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        tap.setComponent(tap.resolveActivity(App.getInstance().getPackageManager()));
        return tap;
    }

    /** A widget's tap on a new start. */
    private static MainActivity tap(String link) {
        return (MainActivity) AppStart.next(AppStart.launch(widget(link)));
    }

    private static BigFragment big(MainActivity main) {
        return AppStart.await(() -> {
            BigFragment big = main.findFragment(BigFragment.class);
            return big != null && big.getView() != null ? big : null;
        });
    }

    /** What the exquisite tab shows once checked: its pager's current page (FragmentStateAdapter tags it "f" + position). */
    private static Fragment exquisitePage(BigFragment big) {
        ExquisiteBigFragment exq = big.findChildFragment(ExquisiteBigFragment.class);
        if (exq == null || exq.getView() == null || !((RadioButton) big.getView().findViewById(R.id.tab_exquisite)).isChecked()) return null;
        Fragment f = exq.getChildFragmentManager().findFragmentByTag("f" + ((ViewPager2) exq.getView().findViewById(R.id.pager)).getCurrentItem());
        return f != null && f.isResumed() ? f : null;
    }

    /** The start-tab list (SelectDefTabFragment, the drawer's button): its row that many before the last one, picked. */
    private static void pickStartTab(BigFragment big, int beforeLast) {
        // once the splash is over (it covers the home page until its first page has come)
        assertNotNull(AppStart.await(() -> big.getView().findViewById(R.id.animBox).getVisibility() == View.GONE));
        big.getView().findViewById(R.id.btnHomeTab).performClick();
        // the rows are all there once the kept choice's row is marked (a click of its own, posted)
        ViewGroup rows = AppStart.await(() -> {
            View v = big.getTopFragment() instanceof SelectDefTabFragment ? ((SelectDefTabFragment) big.getTopFragment()).getView() : null;
            ViewGroup box = v == null ? null : v.findViewById(R.id.box);
            for (int i = 0; box != null && i < box.getChildCount(); i++) {
                if (box.getChildAt(i).findViewById(R.id.img).getVisibility() == View.VISIBLE) return box;
            }
            return null;
        });
        rows.getChildAt(rows.getChildCount() - 1 - beforeLast).performClick();
    }

    // a row picked in the start-tab list opens the next start on its page: the channels row ("qanal",
    // the last) the TV tab; a row of the exquisite page's tabs (before it) that tab of the exquisite page;
    // a home sub-tab's row (an admin's default is the same CHILD_TAB) that page of the home page
    @Test
    @SuppressWarnings("unchecked")
    public void pickedStartTabOpensItsPage() throws Exception {
        JsonArray tabs = server.store().obj("home").getAsJsonObject("jingcai").getAsJsonArray("tabs");
        pickStartTab(big((MainActivity) AppStart.next(AppStart.launch())), 0);
        AppStart.nextStart();
        BigFragment big = big((MainActivity) AppStart.next(AppStart.launch()));
        assertNotNull(AppStart.await(() -> {
            TVFragment tv = big.findChildFragment(TVFragment.class);
            return ((RadioButton) big.getView().findViewById(R.id.tab_tv)).isChecked() && tv != null && tv.isVisible() ? tv : null;
        }));

        pickStartTab(big, tabs.size() - 2);
        AppStart.nextStart();
        BigFragment next = big((MainActivity) AppStart.next(AppStart.launch()));
        Fragment page = AppStart.await(() -> exquisitePage(next) instanceof ExquisiteFragment ? exquisitePage(next) : null);
        assertEquals(tabs.get(2).getAsJsonObject().get("type").getAsString(), page.getArguments().getString("type"));

        // the films (the config's TAB_LIST 1): the home page's current page (currentPageType), its top card plays
        JsonArray sub = server.store().obj("app_config").getAsJsonObject("config").getAsJsonArray("TAB_LIST");
        pickStartTab(next, sub.size() + tabs.size() - 1);
        AppStart.nextStart();
        BigFragment films = big((MainActivity) AppStart.next(AppStart.launch()));
        assertNotNull(AppStart.await(() -> {
            KinoBigFragment kino = films.findChildFragment(KinoBigFragment.class);
            Fragment feed = kino == null ? null : kino.getChildFragmentManager().findFragmentByTag("f1");
            RecyclerView rows = feed == null || feed.getView() == null ? null : feed.getView().findViewById(R.id.mRec);
            List<HomeBeanSection> cards = rows == null || rows.getAdapter() == null ? null : ((BaseQuickAdapter<HomeBeanSection, ?>) rows.getAdapter()).getData();
            return cards != null && !cards.isEmpty() && "1".equals(kino.currentPageType) && cards.get(0).data.data.get(0).isPlaying;
        }));
    }

    // the TV widget's tap on a new start checks the exquisite tab on its channels page ("qanal", a
    // TVFragment), also where the server's default tab (def_tab_id) is another; tapped again after the user
    // moved to another of its tabs (the exquisite tab still checked), then also to the home tab, it shows the
    // channels page again
    @Test
    public void tvWidgetOpensTheExquisiteChannels() {
        String link = "post://sinzar/params?widget_type=widget_tv";
        JsonObject jingcai = server.store().obj("home").getAsJsonObject("jingcai");
        JsonElement def = jingcai.get("def_tab_id");
        jingcai.add("def_tab_id", jingcai.getAsJsonArray("tabs").get(2).getAsJsonObject().get("id"));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, AppStart.await(() ->
                shadowOf(AppStart.launch(widget(link))).getNextStartedActivity())).setup();
        BigFragment big = big(main.get());
        assertNotNull(AppStart.await(() -> exquisitePage(big) instanceof TVFragment));

        ExquisiteBigFragment exq = big.findChildFragment(ExquisiteBigFragment.class);
        for (boolean home : new boolean[]{false, true}) {
            exq.getView().findViewById(R.id.exquisiteTab).findViewById(1).performClick();
            assertNotNull(AppStart.await(() -> exquisitePage(big) instanceof ExquisiteFragment));
            if (home) {
                big.getView().findViewById(R.id.tab_kino).performClick();
                assertNotNull(AppStart.await(() -> exq.isHidden()));
            }
            main.pause().stop();
            main.newIntent(shadowOf(AppStart.open(widget(link))).getNextStartedActivity()).restart().resume();
            assertNotNull(AppStart.await(() -> exquisitePage(big) instanceof TVFragment));
        }
        jingcai.add("def_tab_id", def);
    }

    // the actions widget's category and today buttons open pages whose titles read the words those
    // buttons show (the titles were empty)
    @Test
    public void actionsWidgetPagesNameThemselves() {
        MainActivity main = tap("post://sinzar/params?widget_type=widget_actions&page=menu");
        TextView category = AppStart.top(main, CategoryFragment.class).getView().findViewById(R.id.title_tv);
        assertEquals("分类", category.getText().toString());
        // the next start's splash plays again (closing, the first screen's onDestroy clears the flag its splash set)
        Constants.isStopSplashAnim = false;
        main = tap("post://sinzar/params?widget_type=widget_actions&page=today");
        TextView today = AppStart.top(main, TodayFragment.class).getView().findViewById(R.id.title_tv);
        assertEquals("今天", today.getText().toString());
        // and the today page's date mark (TabLineSlider's selectView, which was 0 high) stands under today's date
        View date = today.getRootView().findViewById(R.id.dateSlider).findViewById(0), mark = today.getRootView().findViewById(R.id.selectView);
        Rect day = new Rect(), line = new Rect();
        assertNotNull(AppStart.await(() -> mark.getGlobalVisibleRect(line) && date.getGlobalVisibleRect(day)
                && line.centerX() > day.left && line.centerX() < day.right && line.top >= day.bottom ? line : null));
    }

    // the banner's tap (BannerAppWidgetWorker's link from the server's title) opens the title's page
    @Test
    public void bannerWidgetOpensItsTitle() {
        JsonObject banner = server.store().obj("widgets").getAsJsonObject("banner");
        MainActivity main = tap("post://sinzar/params?widget_type=widget_banner&open_type=" + banner.get("open_type")
                + "&url=" + banner.get("url").getAsString() + "?" + banner.get("params").getAsString());
        assertNotNull(AppStart.await(() -> {
            DetailFragment d = main.findFragment(DetailFragment.class);
            return d != null && "105".equals(d.getArguments().getString("id")) ? d : null;
        }));
    }
}
