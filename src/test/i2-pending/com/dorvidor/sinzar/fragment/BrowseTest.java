package com.dorvidor.sinzar.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvidor.server.Catalog;
import com.dorvidor.server.Server;
import com.dorvidor.sinzar.MainActivity;
import com.dorvidor.sinzar.R;
import com.dorvidor.sinzar.bean.CatListBean;
import com.dorvidor.sinzar.bean.RecommentListBean;
import com.weikaiyun.fragmentation.SupportFragment;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Part I browsing (C1-C12): each screen opened from the main screen as its caller opens it, against the stub server's catalogue. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    private Server server;
    private BigFragment big;

    @Before
    public void start() throws Exception {
        server = Server.start(0);
        System.setProperty("sinzar.server", server.url());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        big = await(() -> main.findFragment(BigFragment.class));
    }

    @After
    public void stop() {
        System.clearProperty("sinzar.server");
        server.stop();
    }

    // C1: the home menu's category link (NewKinoFragment.goCategory): the movies tab, its filter rows, a filter picked
    @Test
    public void categoryShowsTheTypeAndNarrowsByAFilter() {
        CategoryFragment f = open(new CategoryFragment(), "id", "-2", "type", "1");
        assertEquals("Tengritagh Eagle", BrowseTest.<CatListBean>items(f, 8).get(0).name);
        CategoryFragment g = open(new CategoryFragment(), "id", "-2", "type", "1", "tag_type_1", "11");
        items(g, 3);
    }

    // C1/C2 error paths: a filter with no match is an empty grid; a page past the last ends load-more
    @Test
    public void noMatchAndLastPage() {
        CategoryFragment f = open(new CategoryFragment(), "id", "-2", "type", "5", "tag_type_1", "13");
        // the type's first page, then the argument's filter picked in its row
        await(() -> server.requests().stream().filter("GET /api/index/filterMovieV3"::equals).count() == 2 ? true : null);
        items(f, 0);
        CategoryFragment all = open(new CategoryFragment(), "id", "-2", "type", "-1");
        items(all, 12);
        all.refreshView.autoLoadMore();
        items(all, 16);
        all.refreshView.autoLoadMore();
        await(() -> all.footerBox.getVisibility() == View.VISIBLE ? true : null);
        assertEquals(16, items(all).size());
    }

    // C3: the actor directory (server path), filtered by gender
    @Test
    public void actorDirectory() {
        ActorCategoryFragment f = path("com.dorvidor.sinzar.fragment.ActorCategoryFragment");
        items(f, 4);
    }

    // C4: a home section's "more" link (its raw query as m_params)
    @Test
    public void moreListOfASection() {
        MoreListFragment f = path("com.dorvidor.sinzar.fragment.MoreListFragment?title=Hot&type=hot&m_type=1");
        assertEquals("Tengritagh Eagle", BrowseTest.<CatListBean>items(f, 8).get(0).name);
    }

    // C5, C6: the ranked list (server path) and the ranking cards
    @Test
    public void rankingsByScore() {
        RecommentFragment f = path("com.dorvidor.sinzar.fragment.RecommentFragment?title=Top&type=1");
        List<RecommentListBean> items = items(f, 8);
        assertEquals("The Last Caravan", items.get(0).name);
        RankingListFragment cards = path("com.dorvidor.sinzar.fragment.RankingListFragment");
        ViewPager2 pager = cards.getView().findViewById(R.id.viewPager2);
        await(() -> pager.getAdapter().getItemCount() == 8 ? true : null);
    }

    // C7: movie groups: the tabs, the chosen group's detail and its titles
    @Test
    public void movieGroups() {
        RankingListFragment2 f = path("com.dorvidor.sinzar.fragment.RankingListFragment2?id=701");
        RankingListChildFragment child = await(() -> f.getChildFragmentManager().getFragments().isEmpty() ? null
                : (RankingListChildFragment) f.getChildFragmentManager().getFragments().get(0));
        await(() -> child.detailModel);
        assertEquals("Films of the desert", child.detailModel.name);
        await(() -> child.listAdapter.getData().size() == 12 ? true : null);
    }

    // C8: today's updates, as the widget's "today" action opens them
    @Test
    public void todaysUpdates() {
        JsonObject title = Catalog.title(server.store(), 103);
        title.addProperty("added", LocalDate.now().toString());
        TodayFragment f = new TodayFragment();
        big.start(f);
        await(() -> items(f).stream().anyMatch(b -> "Kashgar Laughs".equals(((RecommentListBean) b).name)) ? true : null);
    }

    // C9: the time machine from a drawer item (key=year): the default year's titles
    @Test
    public void timeMachine() {
        TimesFragment f = path("com.dorvidor.sinzar.fragment.TimesFragment?key=year");
        await(() -> f.getMyAdapter() != null && f.getMyAdapter().getItemCount() == 3 ? true : null);
        assertTrue(server.requests().contains("GET /api/MovieTimeMachine/movieGalleryList"));
    }

    // C10, C11: an actor's page (the widget's actor action), its works and its photo gallery
    @Test
    public void actorPageAndGallery() {
        StudioFragment f = open(new StudioFragment(), "type", "actor", "id", "903");
        items(f, 2);
        ActorPicsListFragment pics = new ActorPicsListFragment();
        Bundle b = new Bundle();
        b.putInt("id", 903);
        b.putString("title", "Erkin Abdulla");
        f.goFragment(f, pics, b);
        items(pics, 7);
    }

    // C12: a collection (album) page: its parts' titles
    @Test
    public void collectionPage() {
        CollectionFragment f = open(new CollectionFragment(), "id", "501");
        assertEquals("Desert Star", BrowseTest.<CatListBean>items(f, 2).get(1).name);
    }

    /** The screen's list (R.id.mRec) once it holds count items. */
    private static <T> List<T> items(SupportFragment f, int count) {
        return await(() -> {
            List<T> data = items(f);
            return data.size() == count ? data : null;
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> items(SupportFragment f) {
        View v = f.getView();
        RecyclerView rec = v == null ? null : v.findViewById(R.id.mRec);
        if (rec == null || !(rec.getAdapter() instanceof BaseQuickAdapter)) return new java.util.ArrayList<>();
        return ((BaseQuickAdapter<T, ?>) rec.getAdapter()).getData();
    }

    private <F extends SupportFragment> F open(F f, String... args) {
        Bundle b = new Bundle();
        for (int i = 0; i + 1 < args.length; i += 2) b.putString(args[i], args[i + 1]);
        big.goFragment(big, f, b);
        await(() -> f.getView());
        return f;
    }

    @SuppressWarnings("unchecked")
    private <F extends SupportFragment> F path(String path) {
        big.intentFragment(big, 1, path);
        String name = path.contains("?") ? path.substring(0, path.indexOf('?')) : path;
        return (F) await(() -> {
            Object top = big.getTopFragment();
            return top != null && top.getClass().getName().equals(name) && ((SupportFragment) top).getView() != null ? top : null;
        });
    }

    /** Runs the main looper until the answer is there (requests answer on OkHttp's threads). */
    private static <T> T await(Supplier<T> answer) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T t = answer.get();
            if (t != null) return t;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        T t = answer.get();
        assertNotNull(t);
        return t;
    }
}
